/*
 * Collects throughput deltas into fixed time intervals keyed by timestamp divided by
 * samplingGranularity, and reports rates per second for each interval and overall. addDeltaValue
 * fills the interval of its timestamp. addTimestamp, driven by ticks from the sampling thread
 * through receiveSamplingGranularityTimestamp, publishes the interval that ended one granularity
 * earlier to registered listeners. The samplesMap lock guards the map together with totalDeltaSum
 * and the min/max timestamps. listenersList has its own lock, which is taken inside the samplesMap
 * lock during notification. Instances can also be copied, merged from cluster members, and written
 * to or read from JSON in long or short key form.
 */
package com.galnemex.server.product;

import com.galnemex.tools.lib.KeyValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class TestResultRealtimeThroughputTimeSamples implements TestResultRealtimeSamplingGranularityInterface {
	//
	// Number of ms used to combine recorded arriving timestamps of delta values in
	// discrete sub ranges of this size
	//
	private final long statisticId;
	/**
	 * Interval length in ms; every key in samplesMap is a timestamp divided by this value.
	 */
	private final long samplingGranularity;  // ms
	/**
	 * Sum of every delta added across all intervals; together with the min/max timestamps it gives
	 * getAverageThroughputPerSecond.
	 */
	private double totalDeltaSum = 0;
	/**
	 * -1 means no timestamp seen yet; the first timestamp passed to addDeltaValue or addTimestamp
	 * replaces it.
	 */
	private long minTimestamp = -1;
	private long maxTimestamp = -1;
	/**
	 * Maps interval index (timestamp / samplingGranularity) to the merged values of that interval.
	 * It is also the lock object for the totals and the min/max fields.
	 */
	private HashMap<Long, MergedSummaryDoubleValue> samplesMap =
			new HashMap<Long, MergedSummaryDoubleValue>(2048);

	//
	// Helper values
	//
	private final double samplingGranularitySeconds;
	/**
	 * Source of the sampling thread and of the concurrent user count stored with each new
	 * interval.
	 */
	private TestResultSummaryStatistic testResultSummaryStatistic = null;
	/**
	 * True only while registered with a running sampling thread; setMeasuringCompleted clears it,
	 * and toJsonObject requires it cleared.
	 */
	private volatile boolean isRealtime = false;

	//
	// Real-time statistic support
	//
	private final ArrayList<TestResultRealtimeThroughputTimeSamplesListenerInterface> listenersList =
			new ArrayList<TestResultRealtimeThroughputTimeSamplesListenerInterface>();
	/**
	 * Rate per second of the most recently published interval, written by addTimestamp; -1 until
	 * the first one is computed.
	 */
	private volatile double latestMergedThroughput = -1L;

	public TestResultRealtimeThroughputTimeSamples(long statisticId, long samplingGranularity,
			TestResultSummaryStatistic testResultSummaryStatistic)
	{
		this.statisticId = statisticId;
		this.samplingGranularity = samplingGranularity;
		samplingGranularitySeconds = samplingGranularity/1000.0;
		this.testResultSummaryStatistic = testResultSummaryStatistic;

		//
		// Sign up for getting sampling granularity timestamps if a sub thread is available
		//
		TestResultRealtimeSamplingGranularityThread samplingGranularityThread =
				testResultSummaryStatistic.getSamplingGranularityThread();
		// Registration happens only if the thread exists and is running. Otherwise the instance
		// stays non-real-time, and listeners hear of intervals only through direct addTimestamp
		// calls.
		if (samplingGranularityThread != null &&
				samplingGranularityThread.isAlive()) {
			isRealtime = true;
			samplingGranularityThread.registerReceiver(this);
		}
	};

	/**
	 * In the copy, isRealtime keeps its false default, so the copy can be serialised; listeners
	 * are not copied.
	 */
	public TestResultRealtimeThroughputTimeSamples(TestResultRealtimeThroughputTimeSamples instanceToClone)
	{
		statisticId = instanceToClone.statisticId;
		samplingGranularity = instanceToClone.samplingGranularity;
		totalDeltaSum = instanceToClone.totalDeltaSum;
		minTimestamp = instanceToClone.minTimestamp;
		maxTimestamp = instanceToClone.maxTimestamp;

		// DEEP clone samplesMap
		for (Map.Entry<Long, MergedSummaryDoubleValue> entry : instanceToClone.samplesMap.entrySet()) {
			long memberGranularityTimestamp = entry.getKey();
			MergedSummaryDoubleValue memberMergedSummaryDoubleValue = entry.getValue();

			samplesMap.put(memberGranularityTimestamp, new MergedSummaryDoubleValue(memberMergedSummaryDoubleValue));
		} // for

		samplingGranularitySeconds = samplingGranularity/1000.0;
	}

	/**
	 * Rebuilds an instance from toJsonObject output. useShortNames selects which key set is read,
	 * and a missing version key throws TestResultInvalidDataException.
	 */
	public TestResultRealtimeThroughputTimeSamples(JsonObject statisticObject, boolean useShortNames)
			throws TestResultInvalidDataException
	{
		if (!useShortNames) {
			String productVersion = statisticObject.getString("productVersion", "");
			if (productVersion.length() == 0)
				throw new TestResultInvalidDataException("productVersion missing");

			this.statisticId = statisticObject.getLong("statisticId", -1L);
			this.samplingGranularity = statisticObject.getLong("samplingGranularity", -1L);
			this.samplingGranularitySeconds = this.samplingGranularity/1000.0;
			this.totalDeltaSum = statisticObject.getDouble("totalDeltaSum", 0);
			this.minTimestamp = statisticObject.getLong("minTimestamp", -1);
			this.maxTimestamp = statisticObject.getLong("maxTimestamp", -1);
			JsonArray jsonSamplesArray = statisticObject.get("samplesArray").asArray();
			for (JsonValue jsonValue : jsonSamplesArray) {
				JsonObject jsonObject = jsonValue.asObject();
				MergedSummaryDoubleValue mergedSummaryDoubleValue =
						new MergedSummaryDoubleValue(jsonObject, false);

				//
				// The sampling granularity timestamp may not be unique - merge samples of the same interval
				//
				long granularityTimestamp = mergedSummaryDoubleValue.getTimestamp()/this.samplingGranularity;
				if (samplesMap.containsKey(granularityTimestamp)) {
					samplesMap.get(granularityTimestamp).mergeData(mergedSummaryDoubleValue);
				}
				else {
					samplesMap.put(granularityTimestamp, mergedSummaryDoubleValue);
				}
			} // for
		}
		else {
			// Accept the key written by toJsonObject() as well as the lower-case variant
			String productVersion = statisticObject.getString("pV", statisticObject.getString("pv", ""));
			if (productVersion.length() == 0)
				throw new TestResultInvalidDataException("productVersion missing");

			this.statisticId = statisticObject.getLong("sI", -1L);
			this.samplingGranularity = statisticObject.getLong("sG", -1L);
			this.samplingGranularitySeconds = this.samplingGranularity/1000.0;
			this.totalDeltaSum = statisticObject.getDouble("tS", 0);
			this.minTimestamp = statisticObject.getLong("minT", -1);
			this.maxTimestamp = statisticObject.getLong("maxT", -1);
			JsonArray jsonSamplesArray = statisticObject.get("sA").asArray();
			for (JsonValue jsonValue : jsonSamplesArray) {
				JsonObject jsonObject = jsonValue.asObject();
				MergedSummaryDoubleValue mergedSummaryDoubleValue =
						new MergedSummaryDoubleValue(jsonObject, true);
				// Unlike the long-name branch, a second sample for the same interval is rejected
				// rather than merged.
				long granularityTimestamp = mergedSummaryDoubleValue.getTimestamp()/this.samplingGranularity;
				if (samplesMap.containsKey(granularityTimestamp))
					throw new TestResultInvalidDataException("Duplicated"
							+ " granularityTimestamp : " + granularityTimestamp);
				samplesMap.put(granularityTimestamp, mergedSummaryDoubleValue);
			} // for
		}
	}

	/**
	 * Adds another node's data for the same statistic. Ids and granularities must match or a
	 * RuntimeException is thrown. Intervals present on both sides are combined through
	 * mergeClusterMemberData; the others are inserted.
	 */
	public void mergeClusterMemberData(TestResultRealtimeThroughputTimeSamples memberData)
	{
		if (memberData.statisticId != this.statisticId)
			throw new RuntimeException("statisticId mismatch of cluster member");

		if (memberData.samplingGranularity != this.samplingGranularity)
			throw new RuntimeException("inconsistent samplingGranularity of cluster member");

		this.totalDeltaSum += memberData.totalDeltaSum;

		for (Map.Entry<Long, MergedSummaryDoubleValue> entry : memberData.samplesMap.entrySet()) {
			long memberGranularityTimestamp = entry.getKey();
			MergedSummaryDoubleValue memberMergedSummaryDoubleValue = entry.getValue();
			if (this.samplesMap.containsKey(memberGranularityTimestamp)) {
				this.samplesMap.get(memberGranularityTimestamp).mergeClusterMemberData(memberMergedSummaryDoubleValue);
			}
			else {
				this.samplesMap.put(memberGranularityTimestamp, memberMergedSummaryDoubleValue);
			}
		} // for
	}

	public void setMeasuringCompleted()
	{
		isRealtime = false;
	}

	public long getStatisticId()
	{
		return statisticId;
	}

	public long getSamplingGranularity()
	{
		return samplingGranularity;
	}

	/**
	 * Records a delta in the interval of its ms timestamp. With 1000 ms, timestamp 12345 gives key
	 * 12, and a newly created interval gets end timestamp 12*1000+1000 = 13000.
	 */
	public void addDeltaValue(double deltaValue, long timestamp)
	{
		long granularityTimestamp = timestamp/samplingGranularity;

		synchronized (samplesMap) {
			totalDeltaSum += deltaValue;
			// Both bounds start at -1, so the first timestamp sets them and later ones can only
			// widen the range.
			if (minTimestamp == -1)
				minTimestamp = timestamp;
			else if (timestamp < minTimestamp)
				minTimestamp = timestamp;
			if (maxTimestamp == -1)
				maxTimestamp = timestamp;
			else if (timestamp > maxTimestamp)
				maxTimestamp = timestamp;

			MergedSummaryDoubleValue oldMergedSample = samplesMap.get(granularityTimestamp);
			if (oldMergedSample == null) {
				MergedSummaryDoubleValue newMergedSample = new MergedSummaryDoubleValue();
				newMergedSample.addValue(deltaValue);

				// Retrieve the end timestamp of the sampling granularity interval
				newMergedSample.setTimestamp((granularityTimestamp * samplingGranularity) + samplingGranularity);
				// The concurrent user count is taken once, when the interval is created; later
				// deltas do not update it.
				newMergedSample.setConcurrentUsers(testResultSummaryStatistic.getNumberOfConcurrentUsers());

				samplesMap.put(granularityTimestamp, newMergedSample);
			}
			else {
				oldMergedSample.addValue(deltaValue);
			}
		}
	}

	/**
	 * Ensures the interval of this timestamp exists without adding a value, then publishes the
	 * interval that ended one granularity earlier.
	 */
	public void addTimestamp(long timestamp)
	{
		long granularityTimestamp = timestamp/samplingGranularity;

		synchronized (samplesMap) {
			if (minTimestamp == -1)
				minTimestamp = timestamp;
			else if (timestamp < minTimestamp)
				minTimestamp = timestamp;
			if (maxTimestamp == -1)
				maxTimestamp = timestamp;
			else if (timestamp > maxTimestamp)
				maxTimestamp = timestamp;

			MergedSummaryDoubleValue oldMergedSample = samplesMap.get(granularityTimestamp);
			if (oldMergedSample == null) {
				MergedSummaryDoubleValue newMergedSample = new MergedSummaryDoubleValue();

				// Retrieve the end timestamp of the sampling granularity interval
				newMergedSample.setTimestamp((granularityTimestamp * samplingGranularity) + samplingGranularity);
				newMergedSample.setConcurrentUsers(testResultSummaryStatistic.getNumberOfConcurrentUsers());

				samplesMap.put(granularityTimestamp, newMergedSample);
			}

			//
			// Real-time statistic processing
			//
			long realtimeGranularityTimestamp = (timestamp - samplingGranularity)/samplingGranularity;
			MergedSummaryDoubleValue realtimeSample = samplesMap.get(realtimeGranularityTimestamp);
			if (realtimeSample != null) {
				// Rate = interval sum / interval seconds; a sum of 40 over 1000 ms gives 40.0 per
				// second.
				latestMergedThroughput = realtimeSample.getSumValue()/(samplingGranularity/1000.0);

				// Runs under the samplesMap lock. A listener exception comes back as a
				// RuntimeException and leaves this method.
				notifyRealtimeSampleListeners(realtimeSample);
			}
		}
	}

	/**
	 * Sampling-thread callback; each tick acts as addTimestamp with the wall-clock time.
	 */
	@Override
	public void receiveSamplingGranularityTimestamp(long timestamp)
	{
		addTimestamp(timestamp);
	}

	private double getSampleThroughputPerSecond(MergedSummaryDoubleValue sample)
	{
		return sample.getSumValue()/samplingGranularitySeconds;
	}

	/**
	 * Each listener receives the interval's end timestamp paired with its rate, plus the overall
	 * average. The first listener that throws ends the loop with a RuntimeException, so later
	 * listeners miss this sample.
	 */
	private void notifyRealtimeSampleListeners(MergedSummaryDoubleValue sample)
	{
		KeyValuePair<Long,Double> keyValuePair = new KeyValuePair<Long,Double>(sample.getTimestamp(),
				getSampleThroughputPerSecond(sample));

		synchronized(listenersList) {
			Iterator<TestResultRealtimeThroughputTimeSamplesListenerInterface> iter = listenersList.iterator();
			while(iter.hasNext()) {
				TestResultRealtimeThroughputTimeSamplesListenerInterface entry = iter.next();
				try {
					entry.newThroughputTimeSample(statisticId, keyValuePair, getAverageThroughputPerSecond());
				} catch(Exception ex) {
					throw new RuntimeException("Error in implementation of"
							+ " TestResultRealtimeThroughputTimeSamplesListenerInterface"
							+ ".newThroughputTimeSample(..)", ex);
				}
			} // while()
		}
	}

	/**
	 * Average rate over the whole observed span. totalDeltaSum 500 with min 1000 ms and max 11000
	 * ms gives 500/10.0 = 50.0 per second. Returns 0.0 when there are no timestamps or the span is
	 * zero.
	 */
	public double getAverageThroughputPerSecond()
	{
		synchronized (samplesMap) {
			if (minTimestamp == -1 || maxTimestamp == -1)
				return 0.0;

			if (maxTimestamp - minTimestamp <= 0)
				return 0.0;

			double totalSeconds = (maxTimestamp - minTimestamp)/1000.0;
			return totalDeltaSum/totalSeconds;
		}
	}

	public double getLatestMergedThroughput()
	{
		return latestMergedThroughput;
	}

	public double getTotalDeltaSum()
	{
		synchronized (samplesMap) {
			return totalDeltaSum;
		}
	}

	public long getMinTimestamp()
	{
		synchronized (samplesMap) {
			return minTimestamp;
		}
	}

	public long getMaxTimestamp()
	{
		synchronized (samplesMap) {
			return maxTimestamp;
		}
	}

	/**
	 * Returns every interval as (end timestamp, rate per second) in sorted order. With
	 * excludeLatestSample, the last entry after sorting, the interval still being filled, is
	 * dropped.
	 */
	public List<KeyValuePair<Long,Double>> getThroughputSamples(boolean excludeLatestSample)
	{
		ArrayList<MergedSummaryDoubleValue> allSamplesList =
				new ArrayList<MergedSummaryDoubleValue>(512);
		synchronized (samplesMap) {
			allSamplesList.addAll(samplesMap.values());

			// Sort by timestamp in ascending order
			Collections.sort(allSamplesList);

			if (excludeLatestSample && allSamplesList.size() > 0)
				allSamplesList.remove(allSamplesList.size() - 1); // Remove real-time sample
		}
		ArrayList<KeyValuePair<Long,Double>> resultList =
				new ArrayList<KeyValuePair<Long, Double>>(allSamplesList.size());
		for (MergedSummaryDoubleValue sample : allSamplesList) {
			KeyValuePair<Long, Double> keyValuePair = new KeyValuePair<Long, Double>(sample.getTimestamp(),
					getSampleThroughputPerSecond(sample));
			resultList.add(keyValuePair);
		} // for
		return resultList;
	}

	/**
	 * Writes every interval in sorted order under the long or short key set that the JsonObject
	 * constructor reads; refused while isRealtime is true.
	 */
	public JsonObject toJsonObject(boolean useShortNames)
	{
		if (isRealtime)
			throw new RuntimeException("Method " + getClass().getSimpleName()
					+ ".toJsonObject(..) not supported at real-time");

		ArrayList<MergedSummaryDoubleValue> allSamplesList =
				new ArrayList<MergedSummaryDoubleValue>(512);
		synchronized (samplesMap) {
			allSamplesList.addAll(samplesMap.values());
		}

		// Sort by timestamp in ascending order
		Collections.sort(allSamplesList);

		JsonArray jsonArray = new JsonArray();
		for (MergedSummaryDoubleValue sample : allSamplesList) {
			jsonArray.add(sample.toJsonObject(useShortNames));
		}
		JsonObject resultObject = new JsonObject();
		if (!useShortNames) {
			resultObject.add("productVersion", "4.7.4");
			resultObject.add("statisticId", statisticId);
			resultObject.add("samplingGranularity", samplingGranularity);
			resultObject.add("totalDeltaSum", totalDeltaSum);
			resultObject.add("minTimestamp", minTimestamp);
			resultObject.add("maxTimestamp", maxTimestamp);
			resultObject.add("samplesArray", jsonArray);
		}
		else {
			resultObject.add("pV", "4.7.4");
			resultObject.add("sI", statisticId);
			resultObject.add("sG", samplingGranularity);
			resultObject.add("tS", totalDeltaSum);
			resultObject.add("minT", minTimestamp);
			resultObject.add("maxT", maxTimestamp);
			resultObject.add("sA", jsonArray);
		}
		return resultObject;
	}

	/**
	 * Prints the scalar fields, then each interval's key and sum to standard output in map
	 * iteration order.
	 */
	public void dump()
	{
		System.out.println("--- vvv --- " + getClass().getSimpleName() + " --- vvv ---");
		System.out.println("statisticId = " + statisticId);
		System.out.println("samplingGranularity = " + samplingGranularity);
		synchronized (samplesMap) {
			System.out.println("totalDeltaSum = " + totalDeltaSum);
			System.out.println("minTimestamp = " + minTimestamp);
			System.out.println("maxTimestamp = " + maxTimestamp);

			int entryIndex = -1;
			for (Map.Entry<Long, MergedSummaryDoubleValue> entry : samplesMap.entrySet()) {
				entryIndex++;
				long granularityTimestamp = entry.getKey();
				MergedSummaryDoubleValue mergedSummaryDoubleValue = entry.getValue();
				System.out.println("[" + entryIndex + "]"
						+ " granularityTimestamp = " + granularityTimestamp
						+ ", mergedSummaryDoubleValue = " + mergedSummaryDoubleValue.getSumValue());
			} // for
		}
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + " --- ^^^ ---");
	}

	/**
	 * When includeAllAlreadyAddedSamples is set, the history without the open interval goes
	 * through oldThroughputTimeSamplesList before the listener joins listenersList. A failure
	 * there throws a RuntimeException, and the listener is not added.
	 */
	public void registerRealtimeListener(
			TestResultRealtimeThroughputTimeSamplesListenerInterface listenerInterface,
			boolean includeAllAlreadyAddedSamples)
	{
		ArrayList<MergedAverageLongValue> alreadyAddedSamplesList = null;
		if (includeAllAlreadyAddedSamples) {
			try {
				listenerInterface.oldThroughputTimeSamplesList(statisticId, getThroughputSamples(true),
						getAverageThroughputPerSecond());
			} catch(Exception ex) {
				throw new RuntimeException("Error in implementation of"
						+ " TestResultRealtimeThroughputTimeSamplesListenerInterface"
						+ ".oldThroughputTimeSamplesList(..)", ex);
			}
		}
		synchronized (listenersList) {
			listenersList.add(listenerInterface);
		}
	}

	public void deregisterRealtimeListener(TestResultRealtimeThroughputTimeSamplesListenerInterface listenerInterface)
	{
		synchronized (listenersList) {
			listenersList.remove(listenerInterface);
		}
	}

	/**
	 * After this, notifications reach no listener until a new one registers.
	 */
	public void deregisterAllRealtimeListeners()
	{
		synchronized (listenersList) {
			listenersList.clear();
		}
	}

}
