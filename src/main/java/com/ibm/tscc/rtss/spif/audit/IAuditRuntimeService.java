package com.ibm.tscc.rtss.spif.audit;

import com.ibm.tscc.rtss.exception.RTSSException;
import com.ibm.tscc.rtss.spif.IRuntimeService;

/**
 * The audit service as other components of the framework use it.
 */
public interface IAuditRuntimeService extends IRuntimeService
{
	public void audit( IAuditEvent anEvent ) throws RTSSException;

	public IAuditEvent createAuditEvent( EAuditEventType anID );

	public Boolean isAuditing();

	/**
	 * @return the reporter component id to set on every event that this process audits
	 */
	public IAuditComponentId getRTSSInstanceInfo();

	/**
	 * Rereads the audit settings and restarts the service with them.
	 */
	public void reloadConfiguration();
}
