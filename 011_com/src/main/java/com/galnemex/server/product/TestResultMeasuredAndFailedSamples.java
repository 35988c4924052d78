package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

/**
 * <p>
 * Stores measured samples and failed samples of a test result (this includes the data for the
 * historic diagram in the product GUI) adding all samples of all its samplers.
 * <p>
 * The samples are merged per sampling granularity interval.
 * <p>
 * Please note: all classes (sampler statistic, suite statistic) using this data store have just one timestamp, not the start
 * and end timestamp of the interval.
 * 
 */
public class TestResultMeasuredAndFailedSamples implements TestResultRealtimeSamplingGranularityInterface
{
    private final long samplingGranularity;
    private HashMap<Long, MergedMeasuredAndFailedSample> samplesMap = new HashMap<>(512);
    private final AtomicLong totalPassedSamples = new AtomicLong();
    private final AtomicLong totalFailedSamples = new AtomicLong();
    private TestResultSummaryStatistic testResultSummaryStatistic;

    private final ArrayList<TestResultMeasuredAndFailedSamplesListenerInterface> listenerList = new ArrayList<>();

    /**
     * -1 means that no interval has been passed to the listeners yet.
     */
    private volatile long lastRealtimeGranularityTimestamp = -1;

    /**
     * Create a new, empty statistic class.
     * 
     * @param samplingGranularity 
     * @param testResultSummaryStatistic
     *            Statistic with the pending samples, concurrent users and CPU load.
     */
    public TestResultMeasuredAndFailedSamples(long samplingGranularity, TestResultSummaryStatistic testResultSummaryStatistic)
    {
        // The granularity is used as a divisor, so it must be at least 1.
        if (samplingGranularity < 1)
        {
            // parameter error
            throw new IllegalArgumentException("Invalid sampling granularity: " + samplingGranularity);
        }

        this.samplingGranularity = samplingGranularity;
        this.testResultSummaryStatistic = testResultSummaryStatistic;
    }

    /**
     * Create a new statistic class based on existing data.
     * 
     * @param samplingGranularity 
     * @param totalPassedSamples
     * @param totalFailedSamples
     * @param mergedMeasuredAndFailedSampleList
     * @param testResultSummaryStatistic 
     */
    public TestResultMeasuredAndFailedSamples(long samplingGranularity, long totalPassedSamples, long totalFailedSamples,
            ArrayList<MergedMeasuredAndFailedSample> mergedMeasuredAndFailedSampleList, TestResultSummaryStatistic testResultSummaryStatistic)
    {
        if (samplingGranularity < 1)
        {
            // parameter error
            throw new IllegalArgumentException("Invalid sampling granularity: " + samplingGranularity);
        }

        if (totalPassedSamples < 0)
        {
            // parameter error
            throw new IllegalArgumentException("Invalid total passed samples: " + totalPassedSamples);
        }
        if (totalFailedSamples < 0)
        {
            // parameter error
            throw new IllegalArgumentException("Invalid total failed samples: " + totalFailedSamples);
        }

        this.samplingGranularity = samplingGranularity;
        this.totalPassedSamples.set(totalPassedSamples);
        this.totalFailedSamples.set(totalFailedSamples);

        // create MergedMeasuredAndFailedSample entries for the Hashmap
        MergedMeasuredAndFailedSample newMergedSample;
        long granularityTimestamp;
        for (MergedMeasuredAndFailedSample mss : mergedMeasuredAndFailedSampleList)
        {
            // The list elements are put into the map as they are and their timestamps are changed
            // in place. Two elements in the same interval keep only the last one.
            granularityTimestamp = mss.getOriginalTimestamp() / samplingGranularity;

            // use the timestamp at the end of the samples time granularity interval
            newMergedSample = mss;
            // The stored timestamp is moved to the end of the interval, while the original
            // timestamp keeps the value used to find the key. Example: granularity 1000 and
            // original 4200 give key 4 and timestamp 5000.
            newMergedSample.setTimestamp(granularityTimestamp * samplingGranularity + samplingGranularity);
            // newMergedSample.originalTimestamp NOT changed
            samplesMap.put(granularityTimestamp, newMergedSample);
        }

        this.testResultSummaryStatistic = testResultSummaryStatistic;
    }

    /**
     * Create a new statistic class based on existing data.
     * 
     * @param statisticObject
     *            JSON object of the saved samples.
     * @param useShortNames
     *            false=normal export, true=export the samples using short names for all member keys of the JSON
     *            objects.
     * @throws TestResultInvalidDataException
     *             Saved data is invalid.
     */
    public TestResultMeasuredAndFailedSamples(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException
    {
        JsonArray mergedMeasuredAndFailedSamplesArray;
        JsonObject jsonObject;
        MergedMeasuredAndFailedSample mergedMeasuredAndFailedSample;
        long granularityTimestamp;
        // The two branches differ only in the key names and must stay in step with toJsonObject.
        if (useShortNames == false)
        {
            String productVersion = statisticObject.getString("productVersion", "");
            if (productVersion.length() == 0)
            {
                throw new TestResultInvalidDataException("productVersion missing");
            }

            samplingGranularity = statisticObject.getLong("samplingGranularity", -1);
            if (samplingGranularity < 1)
            {
                // parameter error
                throw new TestResultInvalidDataException("Invalid sampling granularity: " + samplingGranularity);
            }

            // read measured samples array
            mergedMeasuredAndFailedSamplesArray = statisticObject.get("mergedMeasuredAndFailedSamplesArray").asArray();
            for (JsonValue jsonValue : mergedMeasuredAndFailedSamplesArray)
            {
                // ITERATION over MergedMeasuredAndFailedSample
                jsonObject = jsonValue.asObject();
                mergedMeasuredAndFailedSample = new MergedMeasuredAndFailedSample(jsonObject, false);
                // The key comes from the saved timestamp, which is already the end of an interval,
                // so it is one higher than the key the live methods would give for the same
                // sample. Example: granularity 1000 and saved timestamp 5000 give key 5, while the
                // live key was 4.
                granularityTimestamp = mergedMeasuredAndFailedSample.getTimestamp() / samplingGranularity;
                samplesMap.put(granularityTimestamp, mergedMeasuredAndFailedSample);
            }

            // Missing totals default to 0, while a missing product version or granularity makes
            // the data invalid.
            totalPassedSamples.set(statisticObject.getLong("totalPassedSamples", 0));

            totalFailedSamples.set(statisticObject.getLong("totalFailedSamples", 0));
        }
        else
        {
            String productVersion = statisticObject.getString("pV", "");
            if (productVersion.length() == 0)
            {
                throw new TestResultInvalidDataException("productVersion missing");
            }

            samplingGranularity = statisticObject.getLong("sG", -1);
            if (samplingGranularity < 1)
            {
                // parameter error
                throw new TestResultInvalidDataException("Invalid sampling granularity: " + samplingGranularity);
            }

            // read measured samples array
            mergedMeasuredAndFailedSamplesArray = statisticObject.get("samplesArray").asArray();
            for (JsonValue jsonValue : mergedMeasuredAndFailedSamplesArray)
            {
                // ITERATION
                jsonObject = jsonValue.asObject();
                mergedMeasuredAndFailedSample = new MergedMeasuredAndFailedSample(jsonObject, true);
                granularityTimestamp = mergedMeasuredAndFailedSample.getTimestamp() / samplingGranularity;
                samplesMap.put(granularityTimestamp, mergedMeasuredAndFailedSample);
            }

            totalPassedSamples.set(statisticObject.getLong("tpS", 0));

            totalFailedSamples.set(statisticObject.getLong("tfS", 0));
        }
    }

    /**
     * Merge the samples of a cluster member into the samples of this object.
     * <p>
     * The cluster members samples are not saved separately, only "merged" in the existing samples.
     * 
     * @param clusterMemberMeasuredAndFailedSamples
     *            The saved samples of the cluster member.
     */
    public void mergeClusterMemberData(TestResultMeasuredAndFailedSamples clusterMemberMeasuredAndFailedSamples)
    {
        long clusterMemberGranularityTimestamp;
        MergedMeasuredAndFailedSample clusterMemberMergedMeasuredAndFailedSample;

        MergedMeasuredAndFailedSample oldMergedMeasuredAndFailedSample;
        // Reads the member's map without locking it, so the member object should not be changed
        // while this runs.
        for (Map.Entry<Long, MergedMeasuredAndFailedSample> entry : clusterMemberMeasuredAndFailedSamples.samplesMap.entrySet())
        {
            // get the timestamp of the sample in the cluster member
            clusterMemberGranularityTimestamp = entry.getKey();
            clusterMemberMergedMeasuredAndFailedSample = entry.getValue();

            // Matching intervals are merged. New intervals get a copy, so later merges into this
            // object do not change the member's sample.
            if (samplesMap.containsKey(clusterMemberGranularityTimestamp))
            {
                // there is already a merged sample for this time interval

                // get the existing sample
                oldMergedMeasuredAndFailedSample = samplesMap.get(clusterMemberGranularityTimestamp);

                // merge the new sample from the cluster member
                // the timestamp of this sample remains unchanged
                oldMergedMeasuredAndFailedSample.mergeClusterMemberData(clusterMemberMergedMeasuredAndFailedSample);
            }
            else
            {
                // the current sample is the first one in the merged samples list
                // clone the sample from the cluster member
                oldMergedMeasuredAndFailedSample = new MergedMeasuredAndFailedSample(clusterMemberMergedMeasuredAndFailedSample);
                oldMergedMeasuredAndFailedSample.setNumMergedClusterMembers(1);
                samplesMap.put(clusterMemberGranularityTimestamp, oldMergedMeasuredAndFailedSample);
            }
        }

        // sum all passed samples and failed samples of all cluster members;
        totalPassedSamples.addAndGet(clusterMemberMeasuredAndFailedSamples.totalPassedSamples.get());
        totalFailedSamples.addAndGet(clusterMemberMeasuredAndFailedSamples.totalFailedSamples.get());
    }

    /**
     * Add a new real-time sample from a cluster member.
     * <p>
     * The total passed samples and failed samples are set to the given values.
     * A sample whose interval already exists is merged into the existing sample, unless it has the same original timestamp.
     * 
     * @param totalPassedSamples
     * @param totalFailedSamples
     * @param newMergedSample
     */
    public void addClusterMemberRealtimeSample(long totalPassedSamples, long totalFailedSamples, MergedMeasuredAndFailedSample newMergedSample)
    {
        if (totalPassedSamples < 0)
        {
            // parameter error
            throw new IllegalArgumentException("Invalid total passed samples: " + totalPassedSamples);
        }
        if (totalFailedSamples < 0)
        {
            // parameter error
            throw new IllegalArgumentException("Invalid total failed samples: " + totalFailedSamples);
        }

        // We can set the value instead adding all samples
        this.totalPassedSamples.set(totalPassedSamples);
        this.totalFailedSamples.set(totalFailedSamples);

        // there should be only sample object for each timestamp laying in the sampling granularity
        long granularityTimestamp = newMergedSample.getOriginalTimestamp() / samplingGranularity;

        // use the timestamp at the end of the samples time granularity interval
        newMergedSample.setTimestamp(granularityTimestamp * samplingGranularity + samplingGranularity);

        MergedMeasuredAndFailedSample oldMergedSample;
        // Held across the check and the put so that two threads cannot both create an entry for
        // the same interval.
        synchronized (samplesMap)
        {
            if (samplesMap.containsKey(granularityTimestamp))
            {
                oldMergedSample = samplesMap.get(granularityTimestamp);
                // A sample with the same original timestamp is taken as the one already stored and
                // is dropped, so it is not counted twice.
                if (oldMergedSample.getOriginalTimestamp() != newMergedSample.getOriginalTimestamp())
                {
                    // merge data from samples of several cluster members within the interval of this timestamp
                    oldMergedSample.mergeWithOtherSample(newMergedSample);
                }
            }
            else
            {
                samplesMap.put(granularityTimestamp, newMergedSample);
            }
        }
    }

    /**
     * Get the sampling granularity.
     * 
     * @return Sampling granularity value.
     */
    public long getSamplingGranularity()
    {
        return samplingGranularity;
    }

    /**
     * Increment passed samples counter for the sample with the given timestamp.
     * <p>
     * Stored is only the timestamp from the <b>end</b> of the interval, mapped to the granularity into a hashmap
     * to merge samples that occur in the same granularity interval.
     * 
     * @param timestamp
     *            The timestamp the sample was "created".
     */
    public void addPassedSample(long timestamp)
    {
        // total test result sums all samples
        totalPassedSamples.incrementAndGet();

        // there should be only sample object for each timestamp laying in the sampling granularity
        long granularityTimestamp = timestamp / samplingGranularity;

        MergedMeasuredAndFailedSample oldMergedSample;
        MergedMeasuredAndFailedSample newMergedSample;

        synchronized (samplesMap)
        {
            oldMergedSample = samplesMap.get(granularityTimestamp);
            if (oldMergedSample == null)
            {
                // no sample entry exists now

                // create MergedMeasuredAndFailedSample for the current interval
                newMergedSample = new MergedMeasuredAndFailedSample();
                // mark sample as passed
                newMergedSample.incPassedSamples();

                // Pending samples, users and CPU load are taken only when the first sample of an
                // interval creates its entry. Later samples in the same interval do not update
                // them.
                newMergedSample.setPendingSamples(testResultSummaryStatistic.getPendingSamples());
                // use the timestamp at the end of the samples time granularity interval
                newMergedSample.setTimestamp(granularityTimestamp * samplingGranularity + samplingGranularity);
                newMergedSample.setOriginalTimestamp(timestamp);
                newMergedSample.setConcurrentUsers(testResultSummaryStatistic.getNumberOfConcurrentUsers());
                newMergedSample.setOsCpuLoadPercent(testResultSummaryStatistic.getOsCpuLoadPercent());
                samplesMap.put(granularityTimestamp, newMergedSample);
            }
            else
            {
                // there is already a sample for this time interval
                // mark sample as passed
                oldMergedSample.incPassedSamples();
            }
        }
    }

    /**
     * Increment failed samples counter for the sample with the given timestamp.
     * <p>
     * Stored is only the timestamp from the <b>end</b> of the interval, mapped to the granularity into a hashmap
     * to merge samples that occur in the same granularity interval.
     * 
     * @param timestamp
     *            The timestamp the sample was "created".
     */
    public void addFailedSample(long timestamp)
    {
        // total test result sums all samples
        totalFailedSamples.incrementAndGet();

        // there should be only sample object for each timestamp laying in the sampling granularity
        long granularityTimestamp = timestamp / samplingGranularity;

        MergedMeasuredAndFailedSample oldMergedSample;
        MergedMeasuredAndFailedSample newMergedSample;

        synchronized (samplesMap)
        {
            oldMergedSample = samplesMap.get(granularityTimestamp);
            if (oldMergedSample == null)
            {
                // no sample entry exists now

                // create MergedMeasuredAndFailedSample for the current interval
                newMergedSample = new MergedMeasuredAndFailedSample();

                // mark sample as failed
                newMergedSample.incFailedSamples();

                newMergedSample.setPendingSamples(testResultSummaryStatistic.getPendingSamples());

                // use the timestamp at the end of the samples time granularity interval
                newMergedSample.setTimestamp(granularityTimestamp * samplingGranularity + samplingGranularity);
                newMergedSample.setOriginalTimestamp(timestamp);
                newMergedSample.setConcurrentUsers(testResultSummaryStatistic.getNumberOfConcurrentUsers());
                newMergedSample.setOsCpuLoadPercent(testResultSummaryStatistic.getOsCpuLoadPercent());
                samplesMap.put(granularityTimestamp, newMergedSample);
            }
            else
            {
                // there is already a sample for this time interval

                // mark sample as failed
                oldMergedSample.incFailedSamples();
            }
        }
    }

    /**
     * A timestamp only was received: ensures that a sample exists for the interval of the timestamp, even if no
     * sample has arrived in this interval.
     * <p>
     * Afterwards the sample of an earlier interval (1.25 sampling granularities before the timestamp) is passed to
     * the real-time listeners, if it has not yet been passed.
     * <p>
     * Stored is only the timestamp from the <b>end</b> of the interval, mapped to the granularity into a hashmap
     * to merge samples that occur in the same granularity interval.
     * 
     * @param timestamp
     *            The timestamp.
     */
    public void addTimestamp(long timestamp)
    {
        // there should be only sample object for each timestamp laying in the sampling granularity
        long granularityTimestamp = timestamp / samplingGranularity;

        MergedMeasuredAndFailedSample oldMergedSample;

        MergedMeasuredAndFailedSample newTimestampMergedSample;
        synchronized (samplesMap)
        {
            oldMergedSample = samplesMap.get(granularityTimestamp);
            if (oldMergedSample == null)
            {
                // no entry exists now

                // create a new MergedMeasuredAndFailedSample for the current interval but only for the timestamp,
                // passed samples and failed samples are not incremented
                newTimestampMergedSample = new MergedMeasuredAndFailedSample();
                // use the timestamp at the end of the samples time granularity interval
                newTimestampMergedSample.setTimestamp(granularityTimestamp * samplingGranularity + samplingGranularity);
                newTimestampMergedSample.setOriginalTimestamp(timestamp);
                newTimestampMergedSample.setPendingSamples(testResultSummaryStatistic.getPendingSamples());
                newTimestampMergedSample.setConcurrentUsers(testResultSummaryStatistic.getNumberOfConcurrentUsers());
                newTimestampMergedSample.setOsCpuLoadPercent(testResultSummaryStatistic.getOsCpuLoadPercent());
                samplesMap.put(granularityTimestamp, newTimestampMergedSample);
            }

            // pass the sample of an earlier interval to the real-time listeners
            long realtimeGranularityTimestamp = (timestamp - Math.round(this.samplingGranularity * 1.25f)) / samplingGranularity;
            // Each interval is passed to the listeners at most once, and only in rising order; an
            // older interval that shows up later is never sent.
            if (realtimeGranularityTimestamp > lastRealtimeGranularityTimestamp)
            {
                MergedMeasuredAndFailedSample realtimeMergeSample = samplesMap.get(realtimeGranularityTimestamp);
                if (realtimeMergeSample != null)
                {
                    // update realtime listeners
                    notifyRealtimeSampleListeners(realtimeMergeSample);

                    // Updated only when a sample was found, so an interval with no entry is
                    // skipped for good once a later one has been sent.
                    lastRealtimeGranularityTimestamp = realtimeGranularityTimestamp;
                }
            }
        }
    }

    /**
     * TestResultRealtimeSamplingGranularityInterface
     */
    @Override
    public void receiveSamplingGranularityTimestamp(long timestamp)
    {
        addTimestamp(timestamp);
    }
    
    /**
     * Runs while the caller holds the map lock. A listener that blocks therefore stops all sample
     * recording.
     */
    private void notifyRealtimeSampleListeners(MergedMeasuredAndFailedSample latestMergedSample)
    {
        // notify listeners about the new sample
        synchronized (listenerList)
        {
            for (TestResultMeasuredAndFailedSamplesListenerInterface listenerInterface : listenerList)
            {
                try
                {
                    listenerInterface.receiveNewMeasuredAndFailedSample(latestMergedSample, totalPassedSamples.get(),
                            totalFailedSamples.get());
                }
                catch (Exception ex)
                {
                    // this case should never occur: the implementation of TestResultMeasuredAndFailedSamplesListenerInterface can influence the 
                    // execution of this product!
                    throw new RuntimeException("Error in implementation of " + TestResultMeasuredAndFailedSamplesListenerInterface.class.getSimpleName() + ".receiveNewMeasuredAndFailedSample(..)", ex);
                }
            }
        }
    }

    /**
     * Get the total number of passed samples over all samplers in this statistic.
     * 
     * @return Total number of passed samples.
     */
    public long getTotalPassedSamples()
    {
        return totalPassedSamples.get();
    }

    /**
     * Get the total number of failed samples over all samplers in this statistic.
     * 
     * @return Total number of failed samples.
     */
    public long getTotalFailedSamples()
    {
        return totalFailedSamples.get();
    }

    /**
     * Get all measured samples currently stored for the samplers.
     * 
     * @return Sorted list of all stored samples.
     */
    public ArrayList<MergedMeasuredAndFailedSample> getAllMergedSamples()
    {
        // The size is read without the lock and is only used as the starting capacity.
        ArrayList<MergedMeasuredAndFailedSample> resultList = new ArrayList<>(samplesMap.size());
        synchronized (samplesMap)
        {
            resultList.addAll(samplesMap.values());
        }
        // Sorts by the natural order of MergedMeasuredAndFailedSample, so both the export and the
        // listeners get the samples in the order defined there.
        Collections.sort(resultList);
        return resultList;
    }

    public MergedMeasuredAndFailedSample getSampleByGranularityTimestamp(long granularityTimestamp)
    {
        MergedMeasuredAndFailedSample sample;
        synchronized (samplesMap)
        {
            sample = samplesMap.get(granularityTimestamp);
        }
        return sample;
    }

    /**
     * Get the highest counted concurrent users value over all samples.
     * 
     * @return Max concurrent user count value, -1 if there are no samples.
     */
    public long getPeakConcurrentUsers()
    {
        // -1 is returned when the map is empty.
        long maxConcurrentUsers = -1;
        MergedMeasuredAndFailedSample mergedMeasuredAndFailedSample;
        long concurrentUsers;
        synchronized (samplesMap)
        {
            for (Iterator<MergedMeasuredAndFailedSample> iter = samplesMap.values().iterator(); iter.hasNext();)
            {
                // ITERATION over samples
                mergedMeasuredAndFailedSample = iter.next();
                concurrentUsers = mergedMeasuredAndFailedSample.getConcurrentUsers();
                if (concurrentUsers > maxConcurrentUsers)
                {
                    maxConcurrentUsers = concurrentUsers;
                }
            }
        }
        return maxConcurrentUsers;
    }

    public long getPeakPendingSamples()
    {
        // -1 is returned when the map is empty, which tells it apart from a real peak of 0.
        long maxPendingSamples = -1;
        MergedMeasuredAndFailedSample mergedMeasuredAndFailedSample;
        long pendingSamples;
        synchronized (samplesMap)
        {
            for (Iterator<MergedMeasuredAndFailedSample> iter = samplesMap.values().iterator(); iter.hasNext();)
            {
                // ITERATION over samples
                mergedMeasuredAndFailedSample = iter.next();
                pendingSamples = mergedMeasuredAndFailedSample.getPendingSamples();
                if (pendingSamples > maxPendingSamples)
                {
                    maxPendingSamples = pendingSamples;
                }
            }
        }
        return maxPendingSamples;
    }

    /**
     * Get the average over all valid CPU load percent values of all samples.
     * 
     * @return Average, -1 if there are no valid values.
     */
    public int getAverageOsCpuLoadPercent()
    {
        MergedMeasuredAndFailedSample mergedMeasuredAndFailedSample;
        long validSamples = 0;
        long sumCpu = 0;
        int osCpuLoadPercent;
        synchronized (samplesMap)
        {
            for (Iterator<MergedMeasuredAndFailedSample> iter = samplesMap.values().iterator(); iter.hasNext();)
            {
                // ITERATION over samples
                mergedMeasuredAndFailedSample = iter.next();
                osCpuLoadPercent = mergedMeasuredAndFailedSample.getOsCpuLoadPercent();
                // A negative CPU load marks a sample without a valid value and is left out of the
                // average.
                if (osCpuLoadPercent >= 0)
                {
                    validSamples++;
                    sumCpu += osCpuLoadPercent;
                }
            }
        }

        if (validSamples == 0)
        {
            // no valid data
            return -1;
        }

        // Rounds to the nearest whole percent. Example: a sum of 151 over 2 samples gives 76.
        return Math.round((float) sumCpu / validSamples);
    }

    /**
     * Get a complete JSON object of all samples stored in this {@link TestResultMeasuredAndFailedSamples} object.
     * 
     * @param useShortNames
     *            true=use a shortcut for the name of the object keys.
     * @return JSON object containing all samples stored in this {@link TestResultMeasuredAndFailedSamples} object.
     */
    public JsonObject toJsonObject(boolean useShortNames)
    {
        JsonObject resultObject = new JsonObject();

        // save samples array
        JsonArray mergedMeasuredAndFailedSamplesArray = new JsonArray();
        for (MergedMeasuredAndFailedSample mergedMeasuredAndFailedSample : getAllMergedSamples())
        {
            // ITERATION over samples
            mergedMeasuredAndFailedSamplesArray.add(mergedMeasuredAndFailedSample.toJsonObject(useShortNames));
        }

        // The key names must match those read by the JSON constructor for the same useShortNames
        // value.
        if (useShortNames == false)
        {
            resultObject.add("productVersion", "4.7.4");
            resultObject.add("samplingGranularity", samplingGranularity);
            resultObject.add("mergedMeasuredAndFailedSamplesArray", mergedMeasuredAndFailedSamplesArray);
            resultObject.add("totalPassedSamples", totalPassedSamples.get());
            resultObject.add("totalFailedSamples", totalFailedSamples.get());
        }
        else
        {
            resultObject.add("pV", "4.7.4");
            resultObject.add("sG", samplingGranularity);
            resultObject.add("samplesArray", mergedMeasuredAndFailedSamplesArray);
            resultObject.add("tpS", totalPassedSamples.get());
            resultObject.add("tfS", totalFailedSamples.get());
        }

        return resultObject;
    }

    /**
     * Register a new listener that will be called everytime a new sample arrives.
     * 
     * @param listenerInterface
     *            Implementation of the listener interface.
     * @param includeOldSampleList
     *            false = The listener will only receive samples that arrive later
     * @throws RuntimeException
     *             An error occurred in the implementation of the listener.
     */
    public void registerRealtimeListener(TestResultMeasuredAndFailedSamplesListenerInterface listenerInterface,
            boolean includeOldSampleList) throws RuntimeException
    {
        // The map lock is held through the replay and the registration. No interval can be passed
        // on in between, so the listener neither misses a sample nor gets one twice.
        synchronized (samplesMap)
        {
            if (includeOldSampleList)
            {
                // create sorted list of all samples that have arrived until now, without the latest sample
                ArrayList<MergedMeasuredAndFailedSample> oldSamplesList = new ArrayList<>(samplesMap.size());
                synchronized (samplesMap)
                {
                    oldSamplesList.addAll(samplesMap.values());
                    Collections.sort(oldSamplesList);
                    if (oldSamplesList.size() > 0)
                    {
                        // The newest sample is left out because its interval may still be filling
                        // up, and the real-time listener path will send it later.
                        oldSamplesList.remove(oldSamplesList.size() - 1);
                    }
                }

                // notify the new listener about all current samples
                try
                {
                    listenerInterface.receiveOldMeasuredAndFailedSamplesList(oldSamplesList,
                            getTotalPassedSamples(), getTotalFailedSamples());
                }
                catch (Exception ex)
                {
                    // this case should never occur: the implementation of TestResultMeasuredAndFailedSamplesListenerInterface can influence the execution of this product!
                    throw new RuntimeException("Error in implementation of " + TestResultMeasuredAndFailedSamplesListenerInterface.class.getSimpleName() + ".receiveOldMeasuredAndFailedSamplesList(..)", ex);
                }

            }

            // add the listener to the list of listeners that are notified about the arrival of a new sample
            synchronized (listenerList)
            {
                listenerList.add(listenerInterface);
            }
        }
    }

    /**
     * De-register a listener.
     * 
     * @param listenerInterface The listener interface instance to be de-registered.
     * @throws RuntimeException The listener interface was not registered.
     */
    public void deregisterRealtimeListener(TestResultMeasuredAndFailedSamplesListenerInterface listenerInterface)
    {
        synchronized (listenerList)
        {
            // Throws when the listener was not registered, so a second deregistration of the same
            // listener fails.
            if (listenerList.remove(listenerInterface) == false)
            {
                throw new RuntimeException("Listener not previously registered");
            }
        }
    }
}
