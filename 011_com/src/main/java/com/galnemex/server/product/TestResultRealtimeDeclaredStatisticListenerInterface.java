package com.galnemex.server.product;

/**
* 
* Listener notified when a declared statistic is added real-time to the test result.
* 
*/
public interface TestResultRealtimeDeclaredStatisticListenerInterface {
	
	/**
	 * Sends the added declared statistic to the listener.
	 * @param testResultDeclaredStatistic The declared statistic
	 * @param updateDisplays Whether displays need to be updated
	 * @throws Exception if necessary
	 */
	public void testResultRealtimeDeclaredStatisticAdded(TestResultDeclaredStatistic testResultDeclaredStatistic, boolean updateDisplays) throws Exception;

}
