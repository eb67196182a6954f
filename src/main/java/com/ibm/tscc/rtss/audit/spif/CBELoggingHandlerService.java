/*
 * Builds a rotating java.util.logging FileHandler for audit output. The constructor checks or
 * creates the target directory, opens the handler on a numbered file pattern and gives it a
 * formatter that writes only the raw message and an error manager that turns handler errors into
 * exceptions. Any setup failure is logged at SEVERE and thrown as AuditException.
 */
package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.audit.exception.AuditException;
import com.ibm.tscc.rtss.exception.RTSSRuntimeException;
import com.ibm.tscc.rtss.resources.MsgUtil;

import java.io.File;
import java.util.logging.ErrorManager;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class CBELoggingHandlerService 
{
	// static final variables ---------------------------------------------------------------------
	private final static String CBELoggingHandlerService_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";
	public final static String CBELoggingHandlerService_java_copyright = "Licensed Materials - Property of ExampleCorp\n5724-S24\n(C) Copyright ExampleCorp 2008. All Rights Reserved.\nU.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleCorp.\n";
	
	public static final Logger log = Logger.getLogger( CBELoggingHandlerService.class.getName() );
	
	private final String _fileSeparator = System.getProperty("file.separator");
	
	private Handler _logHandler         = null;

	// Constructors -------------------------------------------------------------------------------
	public CBELoggingHandlerService( String _logName, 
									 int    _maxFileSize, 
									 int    _maxNumberOfFiles,
									 String _auditDirectoryLocation )
			throws AuditException
	{	
		// verify if the directory location provided for this handler is a file
		// or a directory
		File auditDir = new File( _auditDirectoryLocation );
		
		// A path that exists as a plain file cannot hold the logs, so construction stops here
		// before any handler is opened.
		if ( auditDir.exists() && ! auditDir.isDirectory() )
		{	
			String msg = MsgUtil.getString( "com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_directory_create_failure" );
			log.severe( msg );
			throw new AuditException( msg );
		}
		else if( ! auditDir.exists() ){
			
			// create the directory and its parents
			try{				
				auditDir.mkdirs();
			}
			catch( Exception e ){
				String msg = MsgUtil.getString( "com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_directory_create_failure" );
				log.severe( msg );
				throw new AuditException( msg, e );		
			}
			
			
		}
		// create the complete filename pattern
		String logFilenamePattern = auditDir.getAbsolutePath() + _fileSeparator + _logName + "%g";

		Formatter logFormatter = new RTSSMessageLogFormatter();
		
		try
		{
			// %g is the rotation generation. With directory /var/audit and name audit, the files
			// are /var/audit/audit0, audit1 and so on, up to _maxNumberOfFiles - 1. A file rotates
			// after _maxFileSize bytes, where 0 means no limit, and true appends to an existing
			// file. A count below 1 throws, and the catch reports it.
			_logHandler = new FileHandler( logFilenamePattern, _maxFileSize, _maxNumberOfFiles, true );

			_logHandler.setFormatter( logFormatter );
			_logHandler.setErrorManager( new RTSSMessageLogErrorManager() );
			_logHandler.setEncoding( "UTF-8" );
		}
		catch( Exception e )
		{
			String msg = MsgUtil.getString( "com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_handler_create_failure" );
			log.severe( msg );
			throw new AuditException( msg, e );		
		}
	}
	
	
	
	
	
	// instance methods ---------------------------------------------------------------------------
	public Handler getHandler()
	{
		return _logHandler;
	}
	
	
	// internal classes ---------------------------------------------------------------------------
	
	public static class RTSSMessageLogFormatter 
			extends Formatter
	{
		@Override
		public String format( LogRecord record )
		{
			// No timestamp, level or line separator is added, and message parameters are not
			// substituted, so each message must already be the full text to write.
			return record.getMessage();
		}
	}	
	
	public static class RTSSMessageLogErrorManager 
			extends ErrorManager
	{
		@Override
		public void error( String msg_unused, 
						   Exception ex, 
						   int code_unused )
		{	
			String msg = MsgUtil.getString( "com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_handler_exception" );
			log.severe( msg );
			// The handler's own message and error code give way to a localized message, and the
			// exception escapes from the failing handler call, such as publish, to whoever logged.
			throw new RTSSRuntimeException( msg, ex );	
		}
	}
}
