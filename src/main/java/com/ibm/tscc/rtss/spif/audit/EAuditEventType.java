package com.ibm.tscc.rtss.spif.audit;

/**
 * The kinds of audit event that the audit runtime creates.
 */
public enum EAuditEventType
{
	POLICY_UPDATE,
	POLICY_UPDATE_NOTIFICATION,
	POLICY_REMOVE_NOTIFICATION,
	ADMIN_COMMAND,
	AUTHORIZATION
}
