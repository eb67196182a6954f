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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Test helper that plays the host: writes a preferences file, starts the services through
 * SecurityServiceFactory and fills events as a caller does.
 */
class AuditHost
{
	/**
	 * Writes the preferences file in the folder, logging to folder/logs/audit.log0; each setting
	 * given as "component.category.name.key=value" is added after the defaults.
	 */
	static File writePrefs( File folder, String... settings ) throws IOException
	{
		List<String> lines = new ArrayList<String>( Arrays.asList(
				"Audit.Configuration.CBELogger.log.directory.location=" + new File( folder, "logs" ).getPath().replace( '\\', '/' ),
				"Audit.Configuration.CBELogger.log.name=audit.log",
				"Audit.Configuration.CBELogger.log.file.enabled=true",
				"Audit.Configuration.CBELogger.log.max.file.size=5",
				"Audit.Configuration.CBELogger.log.max.number.files=5" ) );
		lines.addAll( Arrays.asList( settings ) );
		File prefs = new File( folder, "prefs.properties" );
		Files.write( prefs.toPath(), lines, StandardCharsets.UTF_8 );
		return prefs;
	}

	/**
	 * Adds the preferences service and the audit service as the host does.
	 */
	static IAuditRuntimeService start( File prefs )
	{
		ServicesInfo info = new ServicesInfo( prefs );
		SecurityServiceFactory.addSecurityService( new PrefsSecurityServiceImpl(), info );
		AuditSecurityServiceImpl audit = new AuditSecurityServiceImpl();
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
