package com.ibm.tscc.rtss.audit.spif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.tscc.rtss.audit.events.AdminHandlerEvent;
import com.ibm.tscc.rtss.audit.events.AuthorizationEvent;
import com.ibm.tscc.rtss.audit.events.PolicyUpdateEvent;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.EAuditLoggerType;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;

import java.util.Locale;

import org.junit.Test;

public class CreateAuditEventTest
{
	@Test
	public void createsTheEventClassForEachTypeWithTheCbeLoggerType()
	{
		AuditRuntimeServiceImpl runtime = new AuditRuntimeServiceImpl();
		Object[][] expected =
		{
			{ EAuditEventType.POLICY_UPDATE, PolicyUpdateEvent.class },
			{ EAuditEventType.POLICY_UPDATE_NOTIFICATION, PolicyUpdateEvent.class },
			{ EAuditEventType.POLICY_REMOVE_NOTIFICATION, PolicyUpdateEvent.class },
			{ EAuditEventType.ADMIN_COMMAND, AdminHandlerEvent.class },
			{ EAuditEventType.AUTHORIZATION, AuthorizationEvent.class },
		};
		for ( Object[] row : expected )
		{
			IAuditEvent event = runtime.createAuditEvent( (EAuditEventType) row[0] );
			assertSame( row[1], event.getClass() );
			assertSame( row[0], event.getEventType() );
			assertSame( EAuditLoggerType.WASCBE, event.getLoggerType() );
		}
	}

	@Test
	public void authorizationMessageNamesTheSubjectKindAndResource()
	{
		IAuditEvent event = new AuditRuntimeServiceImpl().createAuditEvent( EAuditEventType.AUTHORIZATION );
		event.setResourceInfoNameInPolicy( "/payroll" );
		event.setSubject( "alice" );
		event.setUserSubject( true );
		event.setGroupSubject( true );
		assertEquals( "User alice asked for access to resource /payroll.", event.auditMessage( Locale.ENGLISH ) );

		event.setUserSubject( false );
		assertEquals( "Group alice asked for access to resource /payroll.", event.auditMessage( Locale.ENGLISH ) );

		event.setSubject( "unauthenticated user" );
		assertEquals( "An unauthenticated user asked for access to resource /payroll.", event.auditMessage( Locale.ENGLISH ) );
	}
}
