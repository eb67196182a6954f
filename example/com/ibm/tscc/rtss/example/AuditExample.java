/*
 * Plays the host from the command line. It registers the preferences service and then the audit
 * service in SecurityServiceFactory, both built from one ServicesInfo, so the preferences runtime
 * is registered and started first. It then hands the audit runtime one authorization event per
 * resource argument, all sharing one source id, shuts that runtime down, and prints where the
 * CBELogger settings put the log file.
 */
package com.ibm.tscc.rtss.example;

import com.ibm.tscc.rtss.audit.spif.AuditSecurityServiceImpl;
import com.ibm.tscc.rtss.config.ComponentInfo;
import com.ibm.tscc.rtss.prefs.PrefsSecurityServiceImpl;
import com.ibm.tscc.rtss.spif.SecurityServiceFactory;
import com.ibm.tscc.rtss.spif.ServicesInfo;
import com.ibm.tscc.rtss.spif.audit.AuditComponentIdFactory;
import com.ibm.tscc.rtss.spif.audit.EAuditComponentIdType;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditComponentId;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;
import com.ibm.tscc.rtss.spif.prefs.IPreferencesRuntimeService;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Does the host's part: starts the preferences and audit services, audits that a user was
 * permitted each resource, and shuts the audit service down.
 * Arguments: the preferences file, a user name, and one or more resource names.
 */
public class AuditExample
{
	public static void main( String[] args ) throws Exception
	{
		if ( args.length < 3 )
		{
			System.err.println( "Usage: AuditExample <preferences file> <user> <resource>..." );
			// Exit status 2 when the preferences file, the user or at least one resource is
			// missing.
			System.exit( 2 );
		}
		ServicesInfo servicesInfo = new ServicesInfo( new File( args[0] ) );
		SecurityServiceFactory.addSecurityService( new PrefsSecurityServiceImpl(), servicesInfo );
		SecurityServiceFactory.addSecurityService( new AuditSecurityServiceImpl(), servicesInfo );
		// getRuntimeService returns null for an ID that nothing registered, so this string must
		// equal the audit service's getServiceID.
		IAuditRuntimeService audit = (IAuditRuntimeService) SecurityServiceFactory.getRuntimeService( "com.ibm.tscc.rtss.audit.Audit" );

		IAuditComponentId source = AuditComponentIdFactory.createAuditComponentId( EAuditComponentIdType.SOURCE );
		source.setComponent( AuditExample.class.getName() );
		// Resources start at index 2: the arguments prefs.properties alice /a /b give two events,
		// one for /a and one for /b.
		for ( int i = 2; i < args.length; i++ )
		{
			IAuditEvent event = audit.createAuditEvent( EAuditEventType.AUTHORIZATION );
			event.setReporterComponentId( audit.getRTSSInstanceInfo() );
			event.setSourceComponentId( source );
			event.setContextsMap( new HashMap<String, Object>() );
			TreeMap<String, String> outcome = new TreeMap<String, String>();
			outcome.put( "result", "SUCCESSFUL" );
			event.setOutcomeMap( outcome );
			event.setSubject( args[1] );
			event.setUserAppUserName( args[1] );
			event.setUserSubject( true );
			event.setResourceInfoNameInPolicy( args[i] );
			event.setAccessDecision( "Permit" );
			audit.audit( event );
		}
		// Shut down after the last audit call; the lifecycle test expects every event queued
		// before shutdown to reach the log.
		audit.shutdown();

		IPreferencesRuntimeService prefs = (IPreferencesRuntimeService) SecurityServiceFactory.getRuntimeService( "com.ibm.tscc.rtss.prefs.Prefs" );
		Properties logger = prefs.getProperties( new ComponentInfo( "Audit", "Configuration", "CBELogger" ) );
		// With neither setting present the path is logs/rtss.audit.log0 under the working
		// directory; AuditHost.logLines adds the same 0 suffix to the log name.
		File log = new File( logger.getProperty( "log.directory.location", "logs" ), logger.getProperty( "log.name", "rtss.audit.log" ) + "0" );
		System.out.println( "Audit log: " + log.getAbsolutePath() );
	}
}
