package com.ibm.tscc.rtss.common.util;

import com.ibm.websphere.management.AdminServiceFactory;

/**
 * Resolves the names of the WebSphere cell, node and server that this process runs in.
 */
public class WasVariableResolver
{
	public String getCellName()
	{
		return AdminServiceFactory.getAdminService().getCellName();
	}

	public String getNodeName()
	{
		return AdminServiceFactory.getAdminService().getNodeName();
	}

	public String getServerName()
	{
		return AdminServiceFactory.getAdminService().getProcessName();
	}
}
