/*
 * Callback contract for throughput listeners: newThroughputTimeSample receives each published
 * interval as end timestamp and rate per second; oldThroughputTimeSamplesList receives earlier
 * history once.
 */
package com.galnemex.server.product;

import com.galnemex.tools.lib.KeyValuePair;

import java.util.List;

public interface TestResultRealtimeThroughputTimeSamplesListenerInterface {
	public abstract void newThroughputTimeSample(long statisticId, KeyValuePair<Long, Double> throughputTimeSample,
			double averageThroughputPerSecond) throws Exception;
	public abstract void oldThroughputTimeSamplesList(long statisticId, List<KeyValuePair<Long, Double>> throughputTimeSamples,
			double averageThroughputPerSecond) throws Exception;
}
