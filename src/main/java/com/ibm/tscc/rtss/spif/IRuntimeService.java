package com.ibm.tscc.rtss.spif;

/**
 * The running part of a security service, started and stopped by the framework.
 */
public interface IRuntimeService
{
	public void startup();

	public void shutdown();
}
