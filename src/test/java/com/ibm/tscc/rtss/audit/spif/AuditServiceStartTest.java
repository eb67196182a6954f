/*
 * Checks what start takes from its environment and settings. It fills the reporter component id
 * from the server name system properties and the local host. Switching auditing off stops both
 * auditing and the creation of any log.
 */
package com.ibm.tscc.rtss.audit.spif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditComponentId;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;

import java.io.File;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AuditServiceStartTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	/**
	 * System properties are process-wide, so they are cleared to keep later tests from seeing
	 * these server names.
	 */
	@After
	public void clearServerNames()
	{
		System.clearProperty( "was.cell.name" );
		System.clearProperty( "was.node.name" );
		System.clearProperty( "was.process.name" );
	}

	@Test
	public void startFillsTheReporterIdFromTheServerAndHost() throws Exception
	{
		// The expected subComponent ends with these three values joined by slashes after " @ ".
		System.setProperty( "was.cell.name", "cell1" );
		System.setProperty( "was.node.name", "node1" );
		System.setProperty( "was.process.name", "server1" );
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( _folder.getRoot() ) );
		try
		{
			assertTrue( runtime.isAuditing() );
			IAuditComponentId id = runtime.getRTSSInstanceInfo();
			assertEquals( "ExampleCorp Runtime Security Services", id.getComponentAppName() );
			assertEquals( "ExampleCorp Runtime Security Services Policy Decision Point", id.getComponent() );
			assertEquals( "Policy Decision Point", id.getComponentType() );
			assertEquals( "Application Policy Decision Point", id.getComponentIdType() );
			assertEquals( "ExampleCorp Runtime Security Services Policy Decision Point @ cell1/node1/server1", id.getSubComponent() );
			// The location is computed here the same way, so the check holds on any machine.
			assertEquals( InetAddress.getLocalHost().getCanonicalHostName(), id.getComponentLocation() );
			assertEquals( "hostname", id.getComponentLocationType() );
		}
		finally
		{
			runtime.shutdown();
		}
	}

	@Test
	public void auditingOffDropsEventsAndWritesNoLog() throws Exception
	{
		File prefs = AuditHost.writePrefs( _folder.getRoot(), "Audit.Configuration.AuditService.enabled=false" );
		IAuditRuntimeService runtime = AuditHost.start( prefs );
		assertFalse( runtime.isAuditing() );
		runtime.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/payroll" ) );
		runtime.shutdown();
		// No logs folder at all shows that no log handler was created, not merely that nothing was
		// written.
		assertFalse( new File( _folder.getRoot(), "logs" ).exists() );
	}
}
