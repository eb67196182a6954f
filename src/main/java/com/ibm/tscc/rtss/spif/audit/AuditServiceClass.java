package com.ibm.tscc.rtss.spif.audit;

import com.ibm.tscc.rtss.spif.IServiceClass;

/**
 * The class of service that the audit service provides.
 */
public class AuditServiceClass implements IServiceClass
{
}
