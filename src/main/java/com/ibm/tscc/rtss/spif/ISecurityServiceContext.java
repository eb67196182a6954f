package com.ibm.tscc.rtss.spif;

/**
 * The context that the framework hands a runtime service when it refreshes it.
 */
public interface ISecurityServiceContext
{
}
