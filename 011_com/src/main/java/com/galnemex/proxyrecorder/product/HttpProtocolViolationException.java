/*
 * Checked exception with no fields or logic of its own; its four constructors hand message and
 * cause straight to Exception.
 */
package com.galnemex.proxyrecorder.product;

public class HttpProtocolViolationException
extends Exception
{
	public HttpProtocolViolationException()
	{
		super();
	}
	
	public HttpProtocolViolationException(String msg)
	{
		super(msg);
	}
	
	public HttpProtocolViolationException(String msg, Throwable t)
	{
		super(msg, t);
	}
	
	public HttpProtocolViolationException(Throwable t)
	{
		super(t);
	}
}
