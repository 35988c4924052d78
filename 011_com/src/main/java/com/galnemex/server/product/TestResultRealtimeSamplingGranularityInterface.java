/*
 * Contract for receivers of periodic timestamp ticks from a granularity thread.
 */
package com.galnemex.server.product;

public interface TestResultRealtimeSamplingGranularityInterface
{
  public void receiveSamplingGranularityTimestamp(long timestamp) throws Exception;

}
