package com.ibm.tscc.rtss.spif;

/**
 * Marks the class of service that a security service provides.
 */
public interface IServiceClass
{
}
