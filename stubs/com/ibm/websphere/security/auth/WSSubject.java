/*
 * Stand-in for WebSphere Application Server's security subject access, which no registry here
 * serves. Outside the application server no caller has been authenticated, so there is no caller
 * subject.
 */
package com.ibm.websphere.security.auth;

import javax.security.auth.Subject;

public class WSSubject
{
	/**
	 * @return null: no caller subject exists outside the application server
	 */
	public static Subject getCallerSubject()
	{
		return null;
	}
}
