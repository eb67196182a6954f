package com.ibm.tscc.rtss.spif.audit;

/**
 * The roles a component id plays in an audit event: the component that reports the event, or the
 * one the event comes from.
 */
public enum EAuditComponentIdType
{
	REPORTER,
	SOURCE
}
