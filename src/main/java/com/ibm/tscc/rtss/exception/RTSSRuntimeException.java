package com.ibm.tscc.rtss.exception;

/**
 * Unchecked exception of the runtime security services.
 */
public class RTSSRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public RTSSRuntimeException( String message, Exception cause )
	{
		super( message, cause );
	}
}
