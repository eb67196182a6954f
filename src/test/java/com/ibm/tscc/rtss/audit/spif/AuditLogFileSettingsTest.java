/*
 * Starts the audit service from a preferences file written into a temporary folder, audits
 * authorization events, and counts the lines in the log file to check how the file logger and
 * batch settings decide whether, where and when records are written. auditOneWith runs one full
 * start, audit and shutdown cycle in its own fresh folder, so no case sees another's log. The
 * later tests reach the running service through WebSphereCBEAuditServiceImpl to check batching,
 * handler replacement and locking directly.
 */
package com.ibm.tscc.rtss.audit.spif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.tscc.rtss.audit.exception.AuditException;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Audit.Configuration.CBELogger and AuditBatch settings, as the started service applies them.
 */
public class AuditLogFileSettingsTest
{
	/**
	 * Each test gets a new root that is deleted after it; newFolder gives a single test several
	 * independent log locations.
	 */
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	/**
	 * Each setting is one preferences line passed to AuditHost.writePrefs. The lines of the named
	 * log are read only after shutdown, so records that shutdown still flushes are counted.
	 */
	private List<String> auditOneWith( File folder, String log, String... settings ) throws Exception
	{
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( folder, settings ) );
		runtime.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/payroll" ) );
		runtime.shutdown();
		return AuditHost.logLines( folder, log );
	}

	@Test
	public void directoryAndNameDecideTheFileAndAMissingNameTakesTheDefault() throws Exception
	{
		assertEquals( 1, auditOneWith( _folder.newFolder(), "audit.log" ).size() );
		// When the name key is given with no value, the record is expected in rtss.audit.log. With
		// no name setting at all, it goes to audit.log.
		assertEquals( 1, auditOneWith( _folder.newFolder(), "rtss.audit.log", "Audit.Configuration.CBELogger.log.name" ).size() );
	}

	@Test
	public void badNumbersAndFileLoggingOffWriteNothing() throws Exception
	{
		// Each of these must leave audit.log empty: a size with a unit suffix, a size of 2001, a
		// file count of zero or a non-numeric one, and file logging switched off.
		String[] settings =
		{
			"Audit.Configuration.CBELogger.log.max.file.size=5MB",
			"Audit.Configuration.CBELogger.log.max.file.size=2001",
			"Audit.Configuration.CBELogger.log.max.number.files=0",
			"Audit.Configuration.CBELogger.log.max.number.files=many",
			"Audit.Configuration.CBELogger.log.file.enabled=false",
		};
		for ( String setting : settings )
		{
			File folder = _folder.newFolder();
			// The setting is the assertion message, so a failure names the line that was wrongly
			// accepted.
			assertEquals( setting, 0, auditOneWith( folder, "audit.log", setting ).size() );
		}
		// Unlike a file count of 0, a file size of 0 is accepted and the record is written.
		assertEquals( 1, auditOneWith( _folder.newFolder(), "audit.log", "Audit.Configuration.CBELogger.log.max.file.size=0" ).size() );
	}

	@Test
	public void aDirectoryPathThatIsAFileIsRefused() throws Exception
	{
		File file = _folder.newFile();
		try
		{
			// The last argument is the directory. An existing plain file there must make the
			// constructor throw AuditException with exactly the message below.
			new CBELoggingHandlerService( "audit.log", 1024, 1, file.getPath() );
			fail( "a plain file was taken as the log directory" );
		}
		catch ( AuditException e )
		{
			assertEquals( "The audit log directory could not be created, or its path names a file.", e.getMessage() );
		}
		// The refused path must still be a file afterwards, neither replaced nor deleted.
		assertTrue( file.isFile() );
	}

	@Test
	public void batchWritesEveryNRecordsTogetherAndTheRestAtShutdown() throws Exception
	{
		File folder = _folder.getRoot();
		// With a batch size of 2, the first record stays buffered, the second writes both, and the
		// third waits until shutdown.
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( folder, "AuditBatch.Configuration.AuditBatch.log.batch.size=2" ) );
		// getInstance is expected to return the service that start configured, so these audits use
		// the batch size above.
		WebSphereCBEAuditServiceImpl service = WebSphereCBEAuditServiceImpl.getInstance();
		service.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/r1" ) );
		assertEquals( 0, AuditHost.logLines( folder, "audit.log" ).size() );
		service.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/r2" ) );
		assertEquals( 2, AuditHost.logLines( folder, "audit.log" ).size() );
		service.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/r3" ) );
		assertEquals( 2, AuditHost.logLines( folder, "audit.log" ).size() );
		runtime.shutdown();
		List<String> lines = AuditHost.logLines( folder, "audit.log" );
		assertEquals( 3, lines.size() );
		// The third line, written only at shutdown, is the /r3 record, so batching keeps the order
		// of records.
		assertTrue( lines.get( 2 ).contains( "resource /r3." ) );
	}

	@Test
	public void aNewInstanceClosesTheOldHandlerSoEachRecordIsWrittenOnce() throws Exception
	{
		File folder = _folder.getRoot();
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( folder ) );
		// getNewInstance builds a second service while the started one is live. The test expects
		// the old handler to be closed, so the one record appears only once.
		WebSphereCBEAuditServiceImpl service = WebSphereCBEAuditServiceImpl.getNewInstance();
		service.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/payroll" ) );
		runtime.shutdown();
		service.destroy();
		int lines = 0;
		// Lines are counted across every file in the logs folder, not just audit.log, so a record
		// written twice to different files is still caught.
		for ( File log : new File( folder, "logs" ).listFiles() )
		{
			lines += Files.readAllLines( log.toPath() ).size();
		}
		assertEquals( 1, lines );
	}

	@Test
	public void auditGoesOnWhileAnotherThreadHoldsTheServiceToRecreateItsHandler() throws Exception
	{
		File folder = _folder.getRoot();
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( folder ) );
		final WebSphereCBEAuditServiceImpl service = WebSphereCBEAuditServiceImpl.getInstance();
		final IAuditEvent event = AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/payroll" );
		Thread auditing = new Thread()
		{
			public void run()
			{
				try
				{
					service.audit( event );
				}
				catch ( AuditException e )
				{
					throw new IllegalStateException( e );
				}
			}
		};
		// createAuditHandler holds the service's monitor while it waits for the write lock, which
		// an auditing thread holds the read lock of.
		synchronized ( service )
		{
			// While this thread holds the service's monitor, audit must finish without needing it.
			// Otherwise the auditing thread would still be alive after the 5 second join.
			auditing.start();
			auditing.join( 5000 );
			assertFalse( auditing.isAlive() );
		}
		runtime.shutdown();
		assertEquals( 1, AuditHost.logLines( folder, "audit.log" ).size() );
	}
}
