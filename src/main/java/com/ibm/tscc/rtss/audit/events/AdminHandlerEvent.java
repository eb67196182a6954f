/*
 * Audit event for an administrative command: its text is the "audit_admin_command" entry of the
 * SecurityAuditMessages bundle, filled with the action string stored on the event.
 */
package com.ibm.tscc.rtss.audit.events;

import com.ibm.tscc.rtss.resources.MsgUtil;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;

import java.util.Locale;
import java.util.logging.Logger;

public class AdminHandlerEvent extends AbstractAuditEvent
{
	final String AdminHandlerEvent_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";

	public static final String AdminHandlerEvent_java_copyright =
		"Licensed Materials - Property of Example Vendor\n" +
		"5724-S24\n" +
		"(C) Copyright Example Vendor 2008. All Rights Reserved.\n" +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.\n";

	public final static Logger _logger = Logger.getLogger (AdminHandlerEvent.class.getName ());

	public AdminHandlerEvent (EAuditEventType et)
	{
		super (et);
	}

	public void addEventSpecificContent (Object logEvent)
	{
	}

	@Override
	public String auditMessage (Locale locale)
	{
		String auditString = null;
		String msgKey = null;
		String defaultMsg = null;
		Object[] args = null;

		// The action is the only message argument, so an unset action shows as its default
		// "Unknown"; the key itself is also passed as the default text.
		msgKey = "audit_admin_command";
		args = new Object[] {getAction ()};
		defaultMsg = "audit_admin_command";

		auditString = MsgUtil.getString ("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", msgKey, args, defaultMsg, locale);
		return auditString;
	}
}
