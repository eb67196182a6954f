package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.prefs.PrefsSecurityServiceImpl;
import com.ibm.tscc.rtss.spif.SecurityServiceFactory;
import com.ibm.tscc.rtss.spif.ServicesInfo;
import com.ibm.tscc.rtss.spif.audit.AuditComponentIdFactory;
import com.ibm.tscc.rtss.spif.audit.EAuditComponentIdType;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Test helper that plays the host: writes a preferences file, starts the services through
 * SecurityServiceFactory and fills events as a caller does.
 */
class AuditHost
{
	/**
	 * Writes the preferences file in the folder, logging to folder/logs/audit.log0. Each setting
	 * "component.category.name.key=value" replaces or adds to the defaults, and a setting without
	 * "=" removes that key.
	 */
	static File writePrefs( File folder, String... settings ) throws IOException
	{
		Properties prefs = new Properties();
		prefs.setProperty( "Audit.Configuration.CBELogger.log.directory.location", new File( folder, "logs" ).getPath() );
		prefs.setProperty( "Audit.Configuration.CBELogger.log.name", "audit.log" );
		for ( String setting : settings )
		{
			String[] keyValue = setting.split( "=", 2 );
			if ( keyValue.length == 1 )
			{
				prefs.remove( setting );
			}
			else
			{
				prefs.setProperty( keyValue[0], keyValue[1] );
			}
		}
		File file = new File( folder, "prefs.properties" );
		try ( OutputStream out = new FileOutputStream( file ) )
		{
			prefs.store( out, null );
		}
		return file;
	}

	/**
	 * Adds the preferences service and the audit service as the host does.
	 */
	static IAuditRuntimeService start( File prefs )
	{
		return start( prefs, new AuditSecurityServiceImpl() );
	}

	static IAuditRuntimeService start( File prefs, AuditSecurityServiceImpl audit )
	{
		ServicesInfo info = new ServicesInfo( prefs );
		SecurityServiceFactory.addSecurityService( new PrefsSecurityServiceImpl(), info );
		SecurityServiceFactory.addSecurityService( audit, info );
		return (IAuditRuntimeService) SecurityServiceFactory.getRuntimeService( audit.getServiceID() );
	}

	/**
	 * @return an event of the type with the caller's part filled: ids, contexts, outcome, user
	 *         subject and resource
	 */
	static IAuditEvent event( IAuditRuntimeService runtime, EAuditEventType type, String user, String resource )
	{
		IAuditEvent event = runtime.createAuditEvent( type );
		event.setReporterComponentId( runtime.getRTSSInstanceInfo() );
		event.setSourceComponentId( AuditComponentIdFactory.createAuditComponentId( EAuditComponentIdType.SOURCE ) );
		event.setContextsMap( new HashMap<String, Object>() );
		event.setOutcomeMap( new TreeMap<String, String>( Collections.singletonMap( "result", "SUCCESSFUL" ) ) );
		event.setSubject( user );
		event.setUserAppUserName( user );
		event.setUserSubject( true );
		event.setResourceInfoNameInPolicy( resource );
		event.setAccessDecision( "Permit" );
		return event;
	}

	/**
	 * @return the lines of the audit log folder/logs/name0, none if it does not exist
	 */
	static List<String> logLines( File folder, String name ) throws IOException
	{
		File log = new File( new File( folder, "logs" ), name + "0" );
		return log.exists() ? Files.readAllLines( log.toPath(), StandardCharsets.UTF_8 ) : Collections.<String>emptyList();
	}
}
