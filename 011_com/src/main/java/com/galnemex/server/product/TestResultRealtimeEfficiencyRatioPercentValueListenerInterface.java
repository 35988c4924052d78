package com.galnemex.server.product;

/**
 * 
 * Listener of calculated efficiency percent values with equal interval notifications.
 * 
 */
public interface TestResultRealtimeEfficiencyRatioPercentValueListenerInterface {
	
	/**
	 * Sends the calculated efficiency percent value to the listener.
	 * @param statisticId The unique ID of the test statistic.
	 * @param percentValue The calculated efficiency-inefficiency value ratio in percent
	 * @throws Exception if necessary
	 */
	public void updateEfficiencyPercentValue(long statisticId, long percentValue) throws Exception;

}
