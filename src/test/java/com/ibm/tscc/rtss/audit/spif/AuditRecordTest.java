/*
 * Starts the audit service in a fresh temporary folder before each test, audits events of one
 * kind, shuts it down and checks the lines of audit.log. Each line is one XML record.
 * assertInOrder checks that expected fragments appear in the given order, and the admin command
 * line is also parsed as XML to check a namespaced attribute. Together the tests pin down the
 * exact element names, types, nesting and order written for authorization, policy update, policy
 * notification and admin command events.
 */
package com.ibm.tscc.rtss.audit.spif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.tscc.rtss.spif.audit.AuditAttribute;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Each kind of event, audited through the started service, as its line in the audit log.
 */
public class AuditRecordTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	/**
	 * Set by startService before each test. auditAndShutdown shuts it down, so a test can call
	 * that helper only once.
	 */
	private IAuditRuntimeService _runtime;

	@Before
	public void startService() throws Exception
	{
		_runtime = AuditHost.start( AuditHost.writePrefs( _folder.getRoot() ) );
	}

	/**
	 * Shuts down before reading, so any records still held back are written. Then it returns every
	 * line of audit.log.
	 */
	private List<String> auditAndShutdown( IAuditEvent... events ) throws Exception
	{
		for ( IAuditEvent event : events )
		{
			_runtime.audit( event );
		}
		_runtime.shutdown();
		return AuditHost.logLines( _folder.getRoot(), "audit.log" );
	}

	/**
	 * Builds a map of AuditAttribute objects from id and value pairs. Keys are key0, key2, key4
	 * and so on because i steps by 2, and the TreeMap orders them as strings: with six pairs,
	 * key10 sorts before key2. An odd number of arguments throws ArrayIndexOutOfBoundsException.
	 */
	private static TreeMap<String, Object> attributes( String... idsAndValues )
	{
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		for ( int i = 0; i < idsAndValues.length; i += 2 )
		{
			map.put( "key" + i, new AuditAttribute( idsAndValues[i], idsAndValues[i + 1] ) );
		}
		return map;
	}

	/**
	 * Each part's first occurrence must come after the previous part's. at starts at -1, so a
	 * missing part, whose indexOf is -1, fails. Only first occurrences count, so a part that also
	 * appears earlier in the line fails even if a later copy is in order.
	 */
	private static void assertInOrder( String line, String... parts )
	{
		int at = -1;
		for ( String part : parts )
		{
			int next = line.indexOf( part );
			assertTrue( part + " missing or out of order in " + line, next > at );
			at = next;
		}
	}

	@Test
	public void authorizationLineCarriesTheDecisionInOrder() throws Exception
	{
		// The subject admins, with the user flag false and the group flag true, makes the message
		// start with Group.
		IAuditEvent event = AuditHost.event( _runtime, EAuditEventType.AUTHORIZATION, "admins", "/payroll" );
		event.setUserSubject( false );
		event.setGroupSubject( true );
		event.setUserAppGroupName( "admins" );
		TreeMap<String, Object> action = new TreeMap<String, Object>();
		action.put( "method", "GET" );
		event.setActionAttrs( action );
		event.setRuleObligationsList( new ArrayList<TreeMap<String, Object>>( Arrays.asList( attributes( "ruleId", "r1" ) ) ) );
		event.setDenied( true );
		event.setAccessDecision( "Deny" );
		event.setAccessDecisionReason( "No rule permits it" );
		event.setEventTrailId( "trail-7" );
		// The two attribute maps are expected as children of a single attributes element under
		// resourceInfo, in list order: owner before level.
		event.setResourcesList( new ArrayList<TreeMap<String, Object>>( Arrays.asList( attributes( "owner", "hr" ), attributes( "level", "3" ) ) ) );

		// Nearly nothing is set on this event. Even though a reason is given, its line must not
		// carry accessDecisionReason. Only the Permit decision and the subject bob are expected.
		IAuditEvent permitted = AuditHost.event( _runtime, EAuditEventType.AUTHORIZATION, "bob", "/wiki" );
		permitted.setAccessDecisionReason( "not written" );

		List<String> lines = auditAndShutdown( event, permitted );
		assertEquals( 2, lines.size() );
		// Expected order in the record: message, actionInfo, outcome, policyInfo, accessDecision,
		// accessDecisionReason, eventTrailId, permissionInfo, resourceInfo, userInfoList. The rule
		// obligation map becomes effectiveRuleInfo inside policyInfo.
		assertInOrder( lines.get( 0 ),
				"msg=\"Group admins asked for access to resource /payroll.\"",
				"<extendedDataElements name=\"actionInfo\" type=\"noValue\"><children name=\"method\" type=\"string\"><values>GET</values></children></extendedDataElements>",
				"<extendedDataElements name=\"outcome\" type=\"noValue\"><children name=\"result\" type=\"string\"><values>SUCCESSFUL</values></children></extendedDataElements>",
				"<extendedDataElements name=\"policyInfo\" type=\"noValue\"><children name=\"effectiveRuleInfo\" type=\"noValue\"><children name=\"ruleId\" type=\"string\"><values>r1</values></children></children></extendedDataElements>",
				"<extendedDataElements name=\"accessDecision\" type=\"string\"><values>Deny</values></extendedDataElements>",
				"<extendedDataElements name=\"accessDecisionReason\" type=\"string\"><values>No rule permits it</values></extendedDataElements>",
				"<extendedDataElements name=\"eventTrailId\" type=\"string\"><values>trail-7</values></extendedDataElements>",
				"<extendedDataElements name=\"permissionInfo\"><children name=\"permissionsChecked\" type=\"string\"><values>Access</values></children></extendedDataElements>",
				"<extendedDataElements name=\"resourceInfo\" type=\"protectedResource\"><children name=\"nameInPolicy\" type=\"string\"><values>/payroll</values></children>"
						+ "<children name=\"attributes\" type=\"noValue\"><children name=\"owner\" type=\"string\"><values>hr</values></children>"
						+ "<children name=\"level\" type=\"string\"><values>3</values></children></children></extendedDataElements>",
				"<extendedDataElements name=\"userInfoList\" type=\"noValue\"><children name=\"appGroupName\" type=\"string\"><values>admins</values></children></extendedDataElements>" );

		String line = lines.get( 1 );
		assertInOrder( line, "msg=\"User bob asked for access to resource /wiki.\"", "<values>Permit</values>", "<values>bob</values>" );
		// These elements must be absent when their data is unset. Matching on name="..." keeps the
		// check from hitting the same words in the message text.
		for ( String left : new String[] { "actionInfo", "policyInfo", "accessDecisionReason", "eventTrailId", "resourceInfo" } )
		{
			assertTrue( left + " in " + line, !line.contains( "name=\"" + left + "\"" ) );
		}
	}

	@Test
	public void policyUpdateAndNotificationLines() throws Exception
	{
		// A TreeMap, so the notice entries come out in key order, policyId before version, as the
		// expected XML shows.
		TreeMap<String, String> notice = new TreeMap<String, String>();
		notice.put( "version", "2" );
		// The ampersand must appear in the record escaped as &amp;.
		notice.put( "policyId", "p&1" );
		EAuditEventType[] types = { EAuditEventType.POLICY_UPDATE, EAuditEventType.POLICY_UPDATE_NOTIFICATION, EAuditEventType.POLICY_REMOVE_NOTIFICATION };
		// POLICY_UPDATE gets no action. For the two notifications, the action becomes the extended
		// data element's name and XACML its type.
		String[] actions = { null, "policyUpdated", "policyRemoved" };
		IAuditEvent[] events = new IAuditEvent[3];
		for ( int i = 0; i < 3; i++ )
		{
			events[i] = AuditHost.event( _runtime, types[i], "alice", "/payroll" );
			events[i].setPolInfoType( "XACML" );
			events[i].setAction( actions[i] );
			// All three events share this same map.
			events[i].setNotificationMap( notice );
		}

		List<String> lines = auditAndShutdown( events );
		assertEquals( 3, lines.size() );
		// A plain update carries policyDistribution naming the protected resource instead of the
		// notice entries.
		assertInOrder( lines.get( 0 ), "msg=\"The policy for resource /payroll was updated.\"",
				"<extendedDataElements name=\"policyDistribution\" type=\"XACML\"><children name=\"protectedResource\" type=\"string\"><values>/payroll</values></children></extendedDataElements>" );
		String children = " type=\"XACML\"><children name=\"policyId\" type=\"string\"><values>p&amp;1</values></children>"
				+ "<children name=\"version\" type=\"string\"><values>2</values></children></extendedDataElements>";
		assertInOrder( lines.get( 1 ), "msg=\"Notice received that the policy for resource /payroll was updated.\"",
				"<extendedDataElements name=\"policyUpdated\"" + children );
		assertInOrder( lines.get( 2 ), "msg=\"Notice received that the policy for resource /payroll was removed.\"",
				"<extendedDataElements name=\"policyRemoved\"" + children );
	}

	@Test
	public void adminCommandLine() throws Exception
	{
		IAuditEvent event = AuditHost.event( _runtime, EAuditEventType.ADMIN_COMMAND, "alice", "/payroll" );
		event.setAction( "deployPolicy" );
		TreeMap<String, Object> command = new TreeMap<String, Object>();
		command.put( "target", "cell1" );
		command.put( "name", "deploy" );
		// TreeMap order puts name before target in the expected adminCommand children.
		event.setAdminCommandMap( command );

		List<String> lines = auditAndShutdown( event );
		assertEquals( 1, lines.size() );
		assertInOrder( lines.get( 0 ), "msg=\"Administrative command deployPolicy was run.\"",
				"<extendedDataElements name=\"adminCommand\" type=\"noValue\"><children name=\"name\" type=\"string\"><values>deploy</values></children>"
						+ "<children name=\"target\" type=\"string\"><values>cell1</values></children></extendedDataElements>",
				"<reporterComponentId application=\"ExampleCorp Runtime Security Services\"",
				"<situation categoryName=\"ReportSituation\"><situationType xsi:type=\"ReportSituation\" reasoningScope=\"INTERNAL\"" );

		// Namespace awareness lets getAttributeNS resolve the xsi prefix. The check therefore also
		// shows that the single line parses as XML with xsi bound to the XML Schema instance
		// namespace.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware( true );
		Element situationType = (Element) factory.newDocumentBuilder()
				.parse( new InputSource( new StringReader( lines.get( 0 ) ) ) ).getElementsByTagName( "situationType" ).item( 0 );
		assertEquals( "ReportSituation", situationType.getAttributeNS( "http://www.w3.org/2001/XMLSchema-instance", "type" ) );
	}
}
