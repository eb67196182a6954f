/*
 * Stand-in for WebSphere Application Server's log level class, which no registry here serves:
 * only the AUDIT level that the audit service writes its records at.
 */
package com.ibm.websphere.logging;

import java.util.logging.Level;

public class WsLevel extends Level
{
	private static final long serialVersionUID = 1L;

	/**
	 * Between INFO (800) and WARNING (900).
	 */
	public static final Level AUDIT = new WsLevel( "AUDIT", 850 );

	protected WsLevel( String name, int value )
	{
		super( name, value );
	}
}
