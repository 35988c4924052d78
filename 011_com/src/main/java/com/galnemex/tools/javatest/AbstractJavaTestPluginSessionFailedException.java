package com.galnemex.tools.javatest;

/**
 * Exception class that can be used to indicate an error of an implementation of an abstractJavaTest Plugin
 * that fails the current session.
 */
public class AbstractJavaTestPluginSessionFailedException extends RuntimeException
{
	/**
	 * constructor
	 */
	public AbstractJavaTestPluginSessionFailedException()
	{
		// This exception is unchecked because it extends RuntimeException. The plugin interfaces
		// list it in throws clauses only to document it, so callers are not forced to catch it.
		super();
	}




	/**
	 * constructor
	 *
	 * @param message	error message describing the failure
	 */
	public AbstractJavaTestPluginSessionFailedException(final String message)
	{
		super(message);
	}




	/**
	 * constructor
	 *
	 * @param message	error message describing the failure
	 * @param cause		internal error that caused the failure
	 */
	public AbstractJavaTestPluginSessionFailedException(final String message,
																										 final Throwable cause)
	{
		// The cause is kept, so getCause returns it for logging.
		super(message,
			  cause);
	}




	/**
	 * constructor
	 *
	 * @param cause					internal error that caused the failure
	 */
	public AbstractJavaTestPluginSessionFailedException(final Throwable cause)
	{
		super(cause);
	}
}
