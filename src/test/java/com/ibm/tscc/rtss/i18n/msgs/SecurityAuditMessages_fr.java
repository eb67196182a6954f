package com.ibm.tscc.rtss.i18n.msgs;

import java.util.ListResourceBundle;

/**
 * Test data: French text for the event messages, so a test can tell which locale built a message.
 */
public class SecurityAuditMessages_fr extends ListResourceBundle
{
	private static final Object[][] _contents =
	{
		{ "audit_admin_command", "Commande d''administration {0} lancee." },
		{ "audit_authorization_request", "L''utilisateur {0} demande la ressource {1}." },
		{ "audit_policy_update", "La regle de la ressource {0} a change." },
	};

	@Override
	protected Object[][] getContents()
	{
		return _contents;
	}
}
