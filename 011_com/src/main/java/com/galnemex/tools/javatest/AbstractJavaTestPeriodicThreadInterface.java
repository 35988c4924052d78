package com.galnemex.tools.javatest;

/**
 * Interface description for an implementation of a periodic task thread with {@link AbstractJavaTest} (MM measuring method)
 * <br><br>
 *
 */
public interface AbstractJavaTestPeriodicThreadInterface
{
	/**
	 * This method is called in the set interval.
	 * <br><br>
	 *
	 * @param abstractJavaTest	the {@link AbstractJavaTest} object of the current execution thread
	 *
	 * @throws Exception		if the method is not executed because of an error.
	 *
	 */
	public void onPeriodicInterval(AbstractJavaTest abstractJavaTest) throws Exception;
}
