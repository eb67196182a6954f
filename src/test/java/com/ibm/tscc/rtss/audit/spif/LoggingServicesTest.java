/*
 * Covers two ways to log an event without the service's queue. A LoggingWorker is run on the
 * calling thread and writes to the started service's file log. The default log service writes to
 * java.util.logging. The second test captures records with a handler added to the logger named
 * after DefaultAuditLogServiceImpl.
 */
package com.ibm.tscc.rtss.audit.spif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two ways to log an event outside the queue: LoggingWorker and the default log service.
 */
public class LoggingServicesTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void loggingWorkerWritesItsEventStraightThrough() throws Exception
	{
		File folder = _folder.getRoot();
		IAuditRuntimeService runtime = AuditHost.start( AuditHost.writePrefs( folder ) );
		// run() is called directly, so the record must already be in audit.log before shutdown.
		// That is why the lines are read first.
		new LoggingWorker( AuditHost.event( runtime, EAuditEventType.AUTHORIZATION, "alice", "/worker" ) ).run();
		List<String> lines = AuditHost.logLines( folder, "audit.log" );
		runtime.shutdown();
		assertEquals( 1, lines.size() );
		assertTrue( lines.get( 0 ).contains( "msg=\"User alice asked for access to resource /worker.\"" ) );
	}

	@Test
	public void defaultLogServiceLogsTheSecurityAuditMapAsOneInfoLine() throws Exception
	{
		final List<LogRecord> records = new ArrayList<LogRecord>();
		// Collects records in memory; flush and close have nothing to do.
		Handler handler = new Handler()
		{
			public void publish( LogRecord record )
			{
				records.add( record );
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		// The handler is removed in finally so later tests do not feed this list.
		Logger logger = Logger.getLogger( DefaultAuditLogServiceImpl.class.getName() );
		logger.addHandler( handler );
		try
		{
			IAuditEvent event = new AuditRuntimeServiceImpl().createAuditEvent( EAuditEventType.ADMIN_COMMAND );
			// This first call has no security audit map set. Since only one record is expected in
			// total, it must log nothing.
			DefaultAuditLogServiceImpl.getInstance().audit( event );
			TreeMap<String, String> map = new TreeMap<String, String>();
			map.put( "b", "2" );
			// The entries are put in reverse order; the TreeMap sorts a before b to give "a=1,
			// b=2".
			map.put( "a", "1" );
			event.setSecurityAuditMap( map );
			DefaultAuditLogServiceImpl.getInstance().audit( event );
		}
		finally
		{
			logger.removeHandler( handler );
		}
		assertEquals( 1, records.size() );
		assertEquals( "INFO", records.get( 0 ).getLevel().getName() );
		assertEquals( "Audit event: a=1, b=2", records.get( 0 ).getMessage() );
	}
}
