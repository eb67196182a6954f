package com.ibm.tscc.rtss.spif;

/**
 * A security service that the framework loads: it is initialized once, registered under its ID,
 * and then hands out its runtime service.
 */
public abstract class AbstractSecurityService
{
	public abstract void initialize( ServicesInfo servicesInfo );

	public abstract IRuntimeService getRuntimeService();

	public abstract String getServiceID();
}
