/*
 * Checked exception raised when search input fails validation, such as the invalid text conversion
 * or found-in location codes rejected by the search result constructors; every constructor passes
 * its message and cause straight to Exception.
 */
package com.galnemex.server.httpsession.search;

/**
 *******************************************************
 * Exception for text search in HTTPSession
 *
 *******************************************************
 */
public class SearchTextInHttpSessionException extends Exception
{
	public SearchTextInHttpSessionException()
	{
		super();
	}

	public SearchTextInHttpSessionException(String message)
	{
		super(message);
	}

	public SearchTextInHttpSessionException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SearchTextInHttpSessionException(Throwable cause)
	{
		super(cause);
	}
}
