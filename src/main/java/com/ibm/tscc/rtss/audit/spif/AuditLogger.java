/*
 * Keeps one process-wide logger wrapper that audit code writes through, and a flag recording
 * whether a handler is attached. Callers get it from getInstance and attach a handler with
 * addHandler, which also stops records from reaching parent loggers, before calling log.
 */
package com.ibm.tscc.rtss.audit.spif;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AuditLogger
{
	private static final String AuditLogger_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";
	public static final String AuditLogger_java_copyright = "Licensed Materials - Property of ExampleCorp\n5724-S24\n(C) Copyright ExampleCorp 2008. All Rights Reserved.\nU.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleCorp.\n";
	Logger _thisLogger = Logger.getLogger(this.getClass().getName());
	
	private static AuditLogger singleton = null;
	
	boolean _hasHandler = false;
	
	public static synchronized AuditLogger getInstance()
	{
    	
		// if we havent created a singleton object, create it
		if ( singleton == null )
		{
			singleton = new AuditLogger();
		}
		return singleton;
	}
	
	public void clearHandler( Handler CBEHandler )
	{
		_thisLogger.removeHandler( CBEHandler );
		// The flag reflects only the latest add or clear call, not a count, so clearing one of two
		// handlers still reports none, and parent handlers stay switched off.
		_hasHandler = false;
	}
	
	public void addHandler( Handler CBEHandler )
	{
		_thisLogger.addHandler( CBEHandler );
		// this ensures that the message will not be sent to the parent handlers
		_thisLogger.setUseParentHandlers( false );
		_hasHandler = true; 
	}
	
	public void log( Level level, String msg )
	{
			_thisLogger.log( level, msg );    		
	}
	
	public boolean hasHandler()
	{
		return _hasHandler;
	}

}
