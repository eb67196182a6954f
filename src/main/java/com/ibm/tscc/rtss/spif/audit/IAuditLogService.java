package com.ibm.tscc.rtss.spif.audit;

import com.ibm.tscc.rtss.exception.RTSSException;

/**
 * Writes audit events to a log.
 */
public interface IAuditLogService
{
	public void audit( IAuditEvent event ) throws RTSSException;

	/**
	 * Writes whatever is held and closes the log.
	 */
	public void destroy();

	/**
	 * @return whether events handed to audit are written
	 */
	public boolean auditingEnabled();
}
