/*
 * Checked exception with no fields or logic of its own; its four constructors hand message and
 * cause straight to Exception.
 */
package com.galnemex.proxyrecorder.product;

public class ProxyBackEndProcessorException
extends Exception
{
	public ProxyBackEndProcessorException()
	{
		super();
	}
	
	public ProxyBackEndProcessorException(String msg)
	{
		super(msg);
	}
	
	public ProxyBackEndProcessorException(String msg, Throwable t)
	{
		super(msg, t);
	}
	
	public ProxyBackEndProcessorException(Throwable t)
	{
		super(t);
	}
}
