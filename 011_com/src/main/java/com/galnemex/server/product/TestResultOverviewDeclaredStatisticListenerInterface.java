/*
 * Receives each declared statistic; alreadyAddedStatistic is true only when replayed at
 * registration.
 */
package com.galnemex.server.product;

public interface TestResultOverviewDeclaredStatisticListenerInterface
{
   public void testResultOverviewDeclaredStatisticAdded(TestResultDeclaredStatistic declaredStatistic, boolean alreadyAddedStatistic) throws Exception;
}
