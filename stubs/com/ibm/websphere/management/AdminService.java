/*
 * Stand-in for WebSphere Application Server's admin service, which no registry here serves. It
 * answers the names of the cell, node and process that this process runs as from the system
 * properties was.cell.name, was.node.name and was.process.name, or null where one is not set.
 */
package com.ibm.websphere.management;

public class AdminService
{
	public String getCellName()
	{
		return System.getProperty( "was.cell.name" );
	}

	public String getNodeName()
	{
		return System.getProperty( "was.node.name" );
	}

	public String getProcessName()
	{
		return System.getProperty( "was.process.name" );
	}
}
