/*
 * Checks createAuditEvent without starting the service: which event class each event type yields,
 * and how each event builds its message for a given locale. The French expectations come from the
 * SecurityAuditMessages_fr test bundle, so they show that the locale argument, not the default
 * locale, picks the text.
 */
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
		// All three policy types share PolicyUpdateEvent. Each event must still report the exact
		// type it was created for and the WASCBE logger type.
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
			// assertSame on the class requires that exact class, not a subclass.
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
		// With both flags true, the user flag wins and the message starts with User.
		event.setUserSubject( true );
		event.setGroupSubject( true );
		assertEquals( "User alice asked for access to resource /payroll.", event.auditMessage( Locale.ENGLISH ) );

		event.setUserSubject( false );
		assertEquals( "Group alice asked for access to resource /payroll.", event.auditMessage( Locale.ENGLISH ) );

		// The subject unauthenticated user gets its own wording even though the flags are now user
		// false and group true.
		event.setSubject( "unauthenticated user" );
		assertEquals( "An unauthenticated user asked for access to resource /payroll.", event.auditMessage( Locale.ENGLISH ) );
	}

	@Test
	public void eachEventBuildsItsMessageInTheCallersLocale()
	{
		AuditRuntimeServiceImpl runtime = new AuditRuntimeServiceImpl();
		IAuditEvent policy = runtime.createAuditEvent( EAuditEventType.POLICY_UPDATE );
		policy.setResourceInfoNameInPolicy( "/payroll" );
		assertEquals( "La regle de la ressource /payroll a change.", policy.auditMessage( Locale.FRENCH ) );

		IAuditEvent admin = runtime.createAuditEvent( EAuditEventType.ADMIN_COMMAND );
		admin.setAction( "reload" );
		// The doubled apostrophe in the bundle is MessageFormat quoting and comes out as a single
		// one.
		assertEquals( "Commande d'administration reload lancee.", admin.auditMessage( Locale.FRENCH ) );

		IAuditEvent authorization = runtime.createAuditEvent( EAuditEventType.AUTHORIZATION );
		authorization.setResourceInfoNameInPolicy( "/payroll" );
		authorization.setSubject( "alice" );
		authorization.setUserSubject( true );
		// In this French text, {0} is the subject and {1} the resource.
		assertEquals( "L'utilisateur alice demande la ressource /payroll.", authorization.auditMessage( Locale.FRENCH ) );
	}
}
