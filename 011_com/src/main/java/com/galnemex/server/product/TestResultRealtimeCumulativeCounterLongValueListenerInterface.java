package com.galnemex.server.product;

/**
 * 
 * Listener of counter long values with equal interval notifications.
 * 
 */
public interface TestResultRealtimeCumulativeCounterLongValueListenerInterface {
	
	/**
	 * Sends the cumulative long value to the listener.
	 * @param statisticId The unique ID of the test statistic.
	 * @param cumulativeValue The current cumulative value of the statistic.
	 * @throws Exception if necessary
	 */
	public void updateCounterValue(long statisticId, long cumulativeValue) throws Exception;

}
