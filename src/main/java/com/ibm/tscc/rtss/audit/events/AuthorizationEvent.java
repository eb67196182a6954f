/*
 * Audit event for an authorization request. Its message comes from one of three keys in the
 * SecurityAuditMessages bundle, chosen by the subject text and then by the user and group flags,
 * and the policy-side resource name is always the last argument.
 */
package com.ibm.tscc.rtss.audit.events;

import com.ibm.tscc.rtss.resources.MsgUtil;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;

import java.util.Locale;
import java.util.logging.Logger;

public class AuthorizationEvent extends AbstractAuditEvent
{
	private final String AuthorizationEvent_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";

	private static final String AuthorizationEvent_java_copyright =
		"Licensed Materials - Property of Example Vendor\n" +
		"5724-S24\n" +
		"(C) Copyright Example Vendor 2008, 2009. All Rights Reserved.\n" +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.\n";

	private static final Logger _logger = Logger.getLogger (AuthorizationEvent.class.getName ());

	public AuthorizationEvent (EAuditEventType et)
	{
		super (et);
	}

	@Override
	public String auditMessage (Locale locale)
	{
		String auditString = null;
		String msgKey = null;
		String defaultMsg = null;
		Object[] args = null;

		// The subject text is checked before the flags, so the flags are ignored for an
		// unauthenticated user. equals is called on getSubject(), so a subject that was set to
		// null throws here.
		if (getSubject ().equals ("unauthenticated user"))
		{
			msgKey = "audit_unauthenticated_authorization_request";
			args = new Object[] {getResourceInfoNameInPolicy ()};
			defaultMsg = "audit_unauthenticated_authorization_request";
		}
		else
		{
			if (isUserSubject ())
			{
				msgKey = "audit_authorization_request";
				args = new Object[] {getSubject (), getResourceInfoNameInPolicy ()};
				defaultMsg = "audit_authorization_request";
			}
			else if (isGroupSubject ())
			{
				msgKey = "audit_group_authorization_request";
				args = new Object[] {getSubject (), getResourceInfoNameInPolicy ()};
				defaultMsg = "audit_group_authorization_request";
			}
		}

		// If the subject is not the unauthenticated one and neither flag is true, msgKey, args and
		// defaultMsg are all still null when passed here. For example, this happens with the
		// defaults "Unknown" and both flags false.
		auditString = MsgUtil.getString ("com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", msgKey, args, defaultMsg, locale);

		return auditString;
	}
}
