package com.galnemex.proxyrecorder.product;

/**
 * Checked exception with no fields of its own; the four constructors only forward message and
 * cause to Exception.
 */
public class ProxyBackEndServerException
extends Exception
{
	public ProxyBackEndServerException()
	{
		super();
	}
	
	public ProxyBackEndServerException(String msg)
	{
		super(msg);
	}
	
	public ProxyBackEndServerException(String msg, Throwable t)
	{
		super(msg, t);
	}
	
	public ProxyBackEndServerException(Throwable t)
	{
		super(t);
	}
}
