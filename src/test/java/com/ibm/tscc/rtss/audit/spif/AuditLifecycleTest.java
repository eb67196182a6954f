/*
 * Checks the started audit service through AuditHost: each test writes a preferences file, starts
 * both services, and reads back either the queue capacity or the log lines. The expected results
 * fix how the queue settings are parsed. They also require that shutdown writes every queued event
 * in order and closes the log, and that a reload switches to the file the rewritten preferences
 * name.
 */
package com.ibm.tscc.rtss.audit.spif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The queue, shutdown and reload of the started service.
 */
public class AuditLifecycleTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	/**
	 * Each call uses a fresh folder and re-registers both services in place of the earlier ones.
	 * It then reads the private _eventQueue by reflection before anything is audited; an empty
	 * BlockingQueue's remaining capacity equals its capacity, and is Integer.MAX_VALUE when it has
	 * no limit.
	 */
	private int queueCapacity( String... settings ) throws Exception
	{
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( _folder.newFolder(), settings ) );
		Field queue = AuditRuntimeServiceImpl.class.getDeclaredField( "_eventQueue" );
		queue.setAccessible( true );
		int capacity = ( (BlockingQueue<?>) queue.get( runtime ) ).remainingCapacity();
		runtime.shutdown();
		return capacity;
	}

	@Test
	public void queueTypeAndSizeSetTheCapacity() throws Exception
	{
		assertEquals( Integer.MAX_VALUE, queueCapacity() );
		// Expected: type bounded ignores size 7 and leaves the queue unlimited, Limited in any
		// letter case uses the size, and a size of 5k or no size falls back to 20000.
		assertEquals( Integer.MAX_VALUE, queueCapacity( "Audit.Configuration.AuditingQueue.queue.type=bounded", "Audit.Configuration.AuditingQueue.queue.size=7" ) );
		assertEquals( 7, queueCapacity( "Audit.Configuration.AuditingQueue.queue.type=Limited", "Audit.Configuration.AuditingQueue.queue.size=7" ) );
		assertEquals( 20000, queueCapacity( "Audit.Configuration.AuditingQueue.queue.type=limited", "Audit.Configuration.AuditingQueue.queue.size=5k" ) );
		assertEquals( 20000, queueCapacity( "Audit.Configuration.AuditingQueue.queue.type=limited" ) );
	}

	@Test
	public void shutdownWritesEveryEventQueuedBeforeItThroughAFullLimitedQueue() throws Exception
	{
		File folder = _folder.getRoot();
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( folder,
				"Audit.Configuration.AuditingQueue.queue.type=limited", "Audit.Configuration.AuditingQueue.queue.size=1" ) );
		for ( int i = 0; i < 50; i++ )
		{
			runtime.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/r" + i ) );
		}
		runtime.shutdown();
		List<String> lines = AuditHost.logLines( folder, "audit.log" );
		assertEquals( 50, lines.size() );
		for ( int i = 0; i < 50; i++ )
		{
			// The period and quote after the resource stop /r1 from matching the line for /r10.
			assertTrue( lines.get( i ).contains( "resource /r" + i + ".\"" ) );
		}
		// No .lck file left beside the log means the log was closed, not just written.
		assertTrue( new File( folder, "logs/audit.log0" ).exists() && !new File( folder, "logs/audit.log0.lck" ).exists() );
	}

	@Test
	public void reloadWritesQueuedEventsToTheOldFileAndLaterOnesToTheNew() throws Exception
	{
		File folder = _folder.getRoot();
		AuditSecurityServiceImpl service = new AuditSecurityServiceImpl();
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( folder ), service );
		for ( int i = 0; i < 5; i++ )
		{
			runtime.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/before" ) );
		}
		// PrefsRuntimeServiceImpl rereads the file on every call, so the reload sees the new
		// log.name.
		AuditHost.writePrefs( folder, "Audit.Configuration.CBELogger.log.name=new.log" );
		service.reloadConfiguration();
		runtime.audit( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/after" ) );
		runtime.shutdown();

		List<String> before = AuditHost.logLines( folder, "audit.log" );
		List<String> after = AuditHost.logLines( folder, "new.log" );
		assertEquals( 5, before.size() );
		// Index 4 is the fifth and last event queued before the reload.
		assertTrue( before.get( 4 ).contains( "/before." ) );
		assertEquals( 1, after.size() );
		assertTrue( after.get( 0 ).contains( "/after." ) );
	}
}
