/*
 * Checked exception with no fields or logic of its own; its four constructors hand message and
 * cause straight to Exception.
 */
package com.galnemex.proxyrecorder.product;

public class HttpContentTooLargeException
extends Exception
{
	public HttpContentTooLargeException()
	{
		super();
	}
	
	public HttpContentTooLargeException(String msg)
	{
		super(msg);
	}
	
	public HttpContentTooLargeException(String msg, Throwable t)
	{
		super(msg, t);
	}
	
	public HttpContentTooLargeException(Throwable t)
	{
		super(t);
	}
}
