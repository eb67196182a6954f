package com.ibm.tscc.rtss.exception;

import com.ibm.tscc.rtss.resources.MsgUtil;

/**
 * Base of the checked exceptions of the runtime security services. The bundle constructors take
 * their message from a resource bundle, formatted with the given arguments.
 */
public class RTSSException extends Exception
{
	private static final long serialVersionUID = 1L;

	public RTSSException()
	{
		super();
	}

	public RTSSException( Exception cause )
	{
		super( cause );
	}

	public RTSSException( String message )
	{
		super( message );
	}

	public RTSSException( String message, Exception cause )
	{
		super( message, cause );
	}

	public RTSSException( String bundle, String mkey, Object[] objects )
	{
		super( MsgUtil.getString( bundle, mkey, objects ) );
	}

	public RTSSException( String bundle, String mkey, Object[] objects, Exception cause )
	{
		super( MsgUtil.getString( bundle, mkey, objects ), cause );
	}
}
