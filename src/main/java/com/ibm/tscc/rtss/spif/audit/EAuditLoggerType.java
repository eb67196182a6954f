package com.ibm.tscc.rtss.spif.audit;

/**
 * The log services that audit events can be written through.
 */
public enum EAuditLoggerType
{
	WASCBE
}
