/*
 * Stand-in for WebSphere Application Server's admin service factory, which no registry here
 * serves: it hands out the AdminService stand-in beside it.
 */
package com.ibm.websphere.management;

public class AdminServiceFactory
{
	private static final AdminService _adminService = new AdminService();

	public static AdminService getAdminService()
	{
		return _adminService;
	}
}
