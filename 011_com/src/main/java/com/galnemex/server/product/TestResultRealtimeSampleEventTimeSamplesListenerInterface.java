/*
 * Callback contract for listeners: one method receives each newly completed bucket, the other
 * receives the history of completed buckets when the listener registers.
 */
package com.galnemex.server.product;

import java.util.ArrayList;

public interface TestResultRealtimeSampleEventTimeSamplesListenerInterface
{
  public void newSampleEventTimeSample(long statisticId, MergedAverageLongValue mergedAverageLongValue, long totalAddedSamples) throws Exception;
  public void oldSampleEventTimeSamplesList(long statisticId, ArrayList<MergedAverageLongValue> mergedAverageLongValueList, long totalAddedSamples) throws Exception;
}
