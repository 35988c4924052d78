package com.galnemex.server.product;

/**
* 
* Listener that retrieves up-to-date average and current values of a statistic with equal interval notifications.
* 
*/
public interface TestResultRealtimeAverageAndCurrentValueListenerInterface {
	
	/**
	 * Sends the average value and the current value to the listener.
	 * @param statisticId ID of the statistic
	 * @param averageValue The current cumulative average value of the statistic
	 * @param currentValue The current value set by a statistic
	 * @param currentValueTimestamp The last timestamp of the current value set
	 * @throws Exception Application specific error
	 */
	public void updateAverageAndCurrentValue(long statisticId, long averageValue, long currentValue, long currentValueTimestamp) throws Exception;

}
