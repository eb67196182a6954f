package com.ibm.tscc.rtss.spif.audit;

/**
 * Creates the component ids that audit events carry.
 */
public class AuditComponentIdFactory
{
	/**
	 * @param type whether the id will name the reporter or the source of events; both carry the
	 *             same fields, which the caller fills
	 * @return a new, empty component id
	 */
	public static IAuditComponentId createAuditComponentId( EAuditComponentIdType type )
	{
		return new AuditComponentId();
	}
}
