package com.galnemex.tools.javatest;

/**
 * Exception class that can be used to indicate an error of an implementation of an abstractJavaTest Plugin
 * that fails the whole test.
 */
public class AbstractJavaTestPluginTestFailedException extends RuntimeException
{
	/**
	 * constructor
	 */
	public AbstractJavaTestPluginTestFailedException()
	{
		// This exception is unchecked because it extends RuntimeException. Listing it in throws
		// clauses only documents it, and the standalone launchers treat it like any other
		// exception, with exit code 1.
		super();
	}




	/**
	 * constructor
	 *
	 * @param message	error message describing the failure
	 */
	public AbstractJavaTestPluginTestFailedException(final String message)
	{
		super(message);
	}




	/**
	 * constructor
	 *
	 * @param message	error message describing the failure
	 * @param cause		internal error that caused the failure
	 */
	public AbstractJavaTestPluginTestFailedException(final String message,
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
	public AbstractJavaTestPluginTestFailedException(final Throwable cause)
	{
		super(cause);
	}
}
