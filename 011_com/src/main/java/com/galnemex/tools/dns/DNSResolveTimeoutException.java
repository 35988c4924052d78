package com.galnemex.tools.dns;

import java.io.IOException;

/**
 * 
 * Thrown when DNS resolve times out because of timeout when querying DNS server
 * (if DNS server does not provide any answer for resolve timeout is raised instead
 * of UnknownHostException!)
 * see super class documentation for details.
 *
 */
public class DNSResolveTimeoutException extends IOException
{
	
	/**
	 * Extends IOException so callers catching IOException also catch a DNS timeout.
	 */
	public DNSResolveTimeoutException()
	{
	}
	
	
	public DNSResolveTimeoutException(String message)
	{
		super(message);
	}
	
	
	public DNSResolveTimeoutException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	
	/**
	 * Lets the wrapped cause be kept when converting a lower-level exception.
	 */
	public DNSResolveTimeoutException(Throwable cause)
	{
		super(cause);
	}
	
}
