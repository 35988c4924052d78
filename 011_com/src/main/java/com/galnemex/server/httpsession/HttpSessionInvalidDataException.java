package com.galnemex.server.httpsession;

/**
* This exception is thrown if there is invalid input for a session's data element.
*/

public class HttpSessionInvalidDataException extends RuntimeException
{

	/**
	* Constructs an HttpSessionInvalidDataException without a detail message.
	*/
	public HttpSessionInvalidDataException()
	{
		// Being a RuntimeException, callers need not declare or catch it, so invalid session data
		// can surface from constructors and setters without a throws clause.
		super();
	}

	/**
	* Constructs an HttpSessionInvalidDataException with a detail message.
	*/
	public HttpSessionInvalidDataException(String message)
	{
		super(message);
	}


	/**
	* Constructs an HttpSessionInvalidDataException with a detail message and a cause.
	*/
	public HttpSessionInvalidDataException(String message, Throwable cause)
	{
		super(message, cause);
	}

	
	/**
	* Constructs an HttpSessionInvalidDataException with a cause.
	*/
	public HttpSessionInvalidDataException(Throwable cause)
	{
		super(cause);
	}

}
