/*
 * Stand-in for WebSphere Application Server's asynchronous beans Work interface, which no registry
 * here serves: a unit of work that the server runs on one of its threads.
 */
package com.ibm.websphere.asynchbeans;

public interface Work extends Runnable
{
	/**
	 * Asks the work to stop as soon as it can.
	 */
	public void release();
}
