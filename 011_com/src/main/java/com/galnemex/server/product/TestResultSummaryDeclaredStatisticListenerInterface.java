package com.galnemex.server.product;

/**
 * Callback told when a declared statistic is added, with a real-time flag.
 */
public interface TestResultSummaryDeclaredStatisticListenerInterface {
	public abstract void testResultSummaryDeclaredStatisticAdded(
			TestResultDeclaredStatistic declaredStatistic, boolean isRealtime) throws Exception;
}
