/*
 * Collects timed values into fixed-width buckets of samplingGranularity and keeps a running count,
 * sum, latest, minimum and maximum value plus a percentile map. Values arrive through addSample.
 * When a live granularity thread exists, the instance registers with it, and each tick adds an
 * empty bucket if none exists and pushes the latest finished bucket to the listeners. Instances
 * can also be built from a sample list, a copy or JSON, and merged with cluster member data. The
 * samplesMap monitor guards the map and the statistics. getSamples and toJsonObject refuse to run
 * until setMeasuringCompleted ends real-time mode.
 */
package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class TestResultRealtimeSampleEventTimeSamples implements TestResultRealtimeSamplingGranularityInterface
{
  private final long statisticId;
  private final long samplingGranularity;

  /**
   * Atomic so that getTotalAddedSamples and the listener calls can read the count without taking
   * the samplesMap lock.
   */
  private final AtomicLong totalAddedSamples = new AtomicLong();
  private long totalAddedSum = 0;
  /**
   * A value of -1 in this field and the three below marks "nothing recorded yet"; the min/max
   * updates and the cluster merge test for this marker before comparing.
   */
  private long latestValue = - 1;
  private long latestValueTimestamp = - 1;
  private long minValue = - 1;
  private long maxValue = - 1;

  /**
   * The key is the bucket index timestamp / samplingGranularity. The same object is also the lock
   * for every scalar statistic above.
   */
  private HashMap<Long, MergedAverageLongValue> samplesMap = new HashMap<Long, MergedAverageLongValue>(2048);

  private TestResultPercentileLongValueMap percentileValueMap = new TestResultPercentileLongValueMap();

  private TestResultSummaryStatistic testResultSummaryStatistic = null;
  private volatile boolean isRealtime = false;

  private final ArrayList<TestResultRealtimeSampleEventTimeSamplesListenerInterface> listenersList = new ArrayList<TestResultRealtimeSampleEventTimeSamplesListenerInterface>();
  /**
   * Holds the bucket index last pushed to listeners, so that each bucket is announced at most once
   * and only in ascending order.
   */
  private volatile long lastRealtimeGranularityTimestamp = - 1;

  public TestResultRealtimeSampleEventTimeSamples(long statisticId,
                                                  long samplingGranularity,
                                                  TestResultSummaryStatistic testResultSummaryStatistic)
  {
    // The granularity is a divisor in every bucket calculation, so zero or negative values are
    // rejected.
    if(samplingGranularity < 1) { throw new IllegalArgumentException("Invalid sampling granularity: " + samplingGranularity); }
    // --- //

    this.statisticId = statisticId;
    this.samplingGranularity = samplingGranularity;

    this.testResultSummaryStatistic = testResultSummaryStatistic;

    TestResultRealtimeSamplingGranularityThread samplingGranularityThread = testResultSummaryStatistic.getSamplingGranularityThread();
    // Real-time mode and tick delivery are enabled only while the summary statistic's granularity
    // thread is running. Otherwise the instance stays in offline mode, where getSamples and
    // toJsonObject are allowed.
    if(samplingGranularityThread != null && samplingGranularityThread.isAlive())
    {
      this.isRealtime = true;
      samplingGranularityThread.registerReceiver(this);
    }
  }

  /**
   * Builds an offline instance from already merged samples. The sample objects themselves are
   * stored and have their timestamps rewritten; they are not copied.
   */
  public TestResultRealtimeSampleEventTimeSamples(long statisticId,
                                                  long samplingGranularity,
                                                  ArrayList<MergedAverageLongValue> mergedAverageLongValueList)
  {
    if(samplingGranularity < 1) { throw new IllegalArgumentException("Invalid sampling granularity: " + samplingGranularity); }
    // --- //

    this.statisticId = statisticId;
    this.samplingGranularity = samplingGranularity;

    for(MergedAverageLongValue sample : mergedAverageLongValueList)
    {
      this.totalAddedSamples.addAndGet(sample.getNumberOfAddedValues());
      this.totalAddedSum += sample.getSumOfAddedValues();
      // Samples with no added values still pass through the two totals above (adding zero), but
      // they do not affect min/max and are not stored as buckets.
      if(sample.getNumberOfAddedValues() > 0)
      {
        if(this.minValue == - 1) { this.minValue = sample.getMinValue(); }
        else if(sample.getMinValue() < this.minValue) { this.minValue = sample.getMinValue(); }
        if(this.maxValue == - 1) { this.maxValue = sample.getMaxValue(); }
        else if(sample.getMaxValue() > this.maxValue) { this.maxValue = sample.getMaxValue(); }

        long granularityTimestamp = sample.getOriginalTimestamp() / samplingGranularity;
        // The reported timestamp is the end of the bucket. For example, with granularity 1000, an
        // original timestamp of 12345 gives index 12 and a timestamp of 13000.
        sample.setTimestamp((granularityTimestamp * samplingGranularity) + samplingGranularity);
        this.samplesMap.put(granularityTimestamp, sample);
      }
    }
  }

  /**
   * Deep-copies the statistics, each bucket and the percentile map. Listeners, the summary
   * statistic and the real-time flag are not taken over, so the copy starts in offline mode.
   */
  public TestResultRealtimeSampleEventTimeSamples(TestResultRealtimeSampleEventTimeSamples instanceToClone)
  {
    this.statisticId = instanceToClone.statisticId;
    this.samplingGranularity = instanceToClone.samplingGranularity;

    this.totalAddedSamples.set(instanceToClone.totalAddedSamples.get());
    this.totalAddedSum = instanceToClone.totalAddedSum;
    this.latestValue = instanceToClone.latestValue;
    this.latestValueTimestamp = instanceToClone.latestValueTimestamp;
    this.minValue = instanceToClone.minValue;
    this.maxValue = instanceToClone.maxValue;
    for(Map.Entry<Long, MergedAverageLongValue> entry : instanceToClone.samplesMap.entrySet())
    {
      long memberGranularityTimestamp = entry.getKey().longValue();
      MergedAverageLongValue memberMergedAverageLongValue = entry.getValue();

      this.samplesMap.put(memberGranularityTimestamp, new MergedAverageLongValue(memberMergedAverageLongValue));
    }

    this.percentileValueMap = new TestResultPercentileLongValueMap(instanceToClone.percentileValueMap);
  }

  /**
   * Restores an instance from JSON written by toJsonObject, using either the long or the short key
   * set. A missing product version raises TestResultInvalidDataException.
   */
  public TestResultRealtimeSampleEventTimeSamples(JsonObject statisticObject,
                                                  boolean useShortNames) throws TestResultInvalidDataException
  {
    if(useShortNames == false)
    {
      String productVersion = statisticObject.getString("productVersion", "");
      if(productVersion.length() == 0) { throw new TestResultInvalidDataException("productVersion missing"); }

      this.statisticId = statisticObject.getLong("statisticId", - 1);
      this.samplingGranularity = statisticObject.getLong("samplingGranularity", - 1);

      this.totalAddedSamples.set(statisticObject.getLong("totalAddedSamples", 0));
      this.totalAddedSum = statisticObject.getLong("totalAddedSum", 0);
      this.latestValue = statisticObject.getLong("latestValue", - 1);
      this.latestValueTimestamp = statisticObject.getLong("latestValueTimestamp", - 1);
      this.minValue = statisticObject.getLong("minValue", - 1);
      this.maxValue = statisticObject.getLong("maxValue", - 1);

      // --- //

      JsonArray jsonSamplesArray = statisticObject.get("samplesArray").asArray();
      for(JsonValue jsonValue : jsonSamplesArray)
      {
        JsonObject jsonObject = jsonValue.asObject();
        MergedAverageLongValue mergedAverageLongValue = new MergedAverageLongValue(jsonObject, useShortNames);

        long granularityTimestamp = mergedAverageLongValue.getOriginalTimestamp() / this.samplingGranularity;
        mergedAverageLongValue.setTimestamp((granularityTimestamp * this.samplingGranularity) + this.samplingGranularity);
        // When two stored samples fall into the same bucket, they are combined, and the stored
        // product version is passed along to mergeSampleData.
        if(this.samplesMap.containsKey(granularityTimestamp))
        {
          this.samplesMap.get(granularityTimestamp).mergeSampleData(productVersion, mergedAverageLongValue);
        }
        else
        {
          this.samplesMap.put(granularityTimestamp, mergedAverageLongValue);
        }
      }

      // --- //

      JsonObject percentileValueMapObject = statisticObject.get("percentileValueMap").asObject();
      // The percentile map is read from its own nested object under the matching key.
      this.percentileValueMap = new TestResultPercentileLongValueMap(percentileValueMapObject, useShortNames);
    }
    else
    {
      // --- toJsonObject() writes "pV", older data may carry "pv"
      String productVersion = statisticObject.getString("pV", statisticObject.getString("pv", ""));
      if(productVersion.length() == 0) { throw new TestResultInvalidDataException("productVersion missing"); }

      this.statisticId = statisticObject.getLong("sI", - 1);
      this.samplingGranularity = statisticObject.getLong("sG", - 1);

      this.totalAddedSamples.set(statisticObject.getLong("tA", 0));
      this.totalAddedSum = statisticObject.getLong("tS", 0);
      this.latestValue = statisticObject.getLong("lV", - 1);
      this.latestValueTimestamp = statisticObject.getLong("lVt", - 1);
      this.minValue = statisticObject.getLong("miV", - 1);
      this.maxValue = statisticObject.getLong("maV", - 1);

      // --- //

      JsonArray jsonSamplesArray = statisticObject.get("sA").asArray();
      for(JsonValue jsonValue : jsonSamplesArray)
      {
        JsonObject jsonObject = jsonValue.asObject();
        MergedAverageLongValue mergedAverageLongValue = new MergedAverageLongValue(jsonObject, useShortNames);

        long granularityTimestamp = mergedAverageLongValue.getOriginalTimestamp() / this.samplingGranularity;
        mergedAverageLongValue.setTimestamp((granularityTimestamp * this.samplingGranularity) + this.samplingGranularity);
        if(this.samplesMap.containsKey(granularityTimestamp))
        {
          this.samplesMap.get(granularityTimestamp).mergeSampleData(productVersion, mergedAverageLongValue);
        }
        else
        {
          this.samplesMap.put(granularityTimestamp, mergedAverageLongValue);
        }
      }

      // --- //

      JsonObject percentileValueMapObject = statisticObject.get("pMap").asObject();
      this.percentileValueMap = new TestResultPercentileLongValueMap(percentileValueMapObject, useShortNames);
    }
  }

  /**
   * Folds another node's statistics for the same statistic and granularity into this one. Counts
   * and sums add up, the latest value follows the newer timestamp, and min/max ignore the -1
   * marker.
   */
  public void mergeClusterMemberData(TestResultRealtimeSampleEventTimeSamples memberData)
  {
    if(memberData.statisticId != this.statisticId) { throw new RuntimeException("statisticId mismatch of cluster member"); }
    if(memberData.samplingGranularity != this.samplingGranularity) { throw new RuntimeException("inconsistent samplingGranularity of cluster member"); }
    // --- //

    this.totalAddedSamples.addAndGet(memberData.totalAddedSamples.get());
    this.totalAddedSum += memberData.totalAddedSum;
    // The member's latest value is taken only if it is strictly newer, so on equal timestamps this
    // instance keeps its own value.
    if(memberData.latestValue != - 1)
    {
      if(memberData.latestValueTimestamp > this.latestValueTimestamp)
      {
        this.latestValue = memberData.latestValue;
        this.latestValueTimestamp = memberData.latestValueTimestamp;
      }
    }
    if(memberData.minValue != - 1)
    {
      if(this.minValue == - 1) { this.minValue = memberData.minValue; }
      else if(memberData.minValue < this.minValue) { this.minValue = memberData.minValue; }
    }
    if(memberData.maxValue != - 1)
    {
      if(this.maxValue == - 1) { this.maxValue = memberData.maxValue; }
      else if(memberData.maxValue > this.maxValue) { this.maxValue = memberData.maxValue; }
    }

    for(Map.Entry<Long, MergedAverageLongValue> entry : memberData.samplesMap.entrySet())
    {
      long memberGranularityTimestamp = entry.getKey().longValue();
      MergedAverageLongValue memberSample = entry.getValue();

      if(this.samplesMap.containsKey(memberGranularityTimestamp))
      {
        this.samplesMap.get(memberGranularityTimestamp).mergeClusterMemberData(memberSample);
      }
      else
      {
        // Buckets that exist only on the member are copied rather than shared and marked as coming
        // from one cluster member. Buckets that exist here are combined through
        // mergeClusterMemberData.
        MergedAverageLongValue clonedSample = new MergedAverageLongValue(memberSample);
        clonedSample.setNumMergedClusterMembers(1);
        this.samplesMap.put(memberGranularityTimestamp, clonedSample);
      }
    }

    // --- //

    this.percentileValueMap.mergeClusterMemberData(memberData.percentileValueMap);
  }

  /**
   * Adds a bucket that another cluster node produced in real time. The incoming object is aligned
   * to this granularity and may be stored as-is.
   */
  public void addClusterMemberRealtimeSample(MergedAverageLongValue newMergedSample)
  {
    long granularityTimestamp = newMergedSample.getOriginalTimestamp() / this.samplingGranularity;
    newMergedSample.setTimestamp((granularityTimestamp * this.samplingGranularity) + this.samplingGranularity);

    synchronized(this.samplesMap)
    {
      if(this.samplesMap.containsKey(granularityTimestamp))
      {
        // A sample resent with the same original timestamp is skipped entirely, so the totals
        // below are not counted twice.
        if(this.samplesMap.get(granularityTimestamp).getOriginalTimestamp() != newMergedSample.getOriginalTimestamp())
        {
          // --- nur wenn NICHT der identische "Original Timestamp" bei
          // --- einem Sample vorliegt, werden diese Daten gemergt

          this.samplesMap.get(granularityTimestamp).mergeWithOtherSample(newMergedSample);

          this.totalAddedSamples.addAndGet(newMergedSample.getNumberOfAddedValues());
          this.totalAddedSum += newMergedSample.getSumOfAddedValues();
        }
      }
      else
      {
        this.samplesMap.put(granularityTimestamp, newMergedSample);

        this.totalAddedSamples.addAndGet(newMergedSample.getNumberOfAddedValues());
        this.totalAddedSum += newMergedSample.getSumOfAddedValues();
      }
    }
  }

  /**
   * Ends real-time mode, which unlocks getSamples and toJsonObject. Ticks from the granularity
   * thread are still accepted afterwards.
   */
  public void setMeasuringCompleted()
  {
    this.isRealtime = false;
  }

  public long getStatisticId()
  {
    return this.statisticId;
  }

  public long getSamplingGranularity()
  {
    return this.samplingGranularity;
  }

  /**
   * Records one value at the given time. Every statistic and the bucket are updated inside one
   * samplesMap lock, so readers never see a half-applied value.
   */
  public void addSample(long value,
                        long timestamp)
  {
    long granularityTimestamp = timestamp / this.samplingGranularity;

    synchronized(this.samplesMap)
    {
      this.totalAddedSamples.incrementAndGet();
      this.totalAddedSum += value;

      this.latestValue = value;
      this.latestValueTimestamp = timestamp;

      if(this.minValue == - 1) { this.minValue = value; }
      else if(value < this.minValue) { this.minValue = value; }
      if(this.maxValue == - 1) { this.maxValue = value; }
      else if(value > this.maxValue) { this.maxValue = value; }

      this.percentileValueMap.addValue(value);

      MergedAverageLongValue oldMergedSample = this.samplesMap.get(granularityTimestamp);
      // The first value in a bucket creates it, records that value's time as the original
      // timestamp and captures the current number of concurrent users. Later values in the same
      // bucket only add to it.
      if(oldMergedSample == null)
      {
        MergedAverageLongValue newMergedSample = new MergedAverageLongValue();
        newMergedSample.addValue(value);
        newMergedSample.setTimestamp((granularityTimestamp * this.samplingGranularity) + this.samplingGranularity);
        newMergedSample.setOriginalTimestamp(timestamp);
        newMergedSample.setConcurrentUsers(this.testResultSummaryStatistic.getNumberOfConcurrentUsers());

        this.samplesMap.put(granularityTimestamp, newMergedSample);
      }
      else
      {
        oldMergedSample.addValue(value);
      }
    }
  }

  /**
   * Handles a tick from the granularity thread. It first makes sure the current bucket exists, so
   * that idle intervals appear as timestamp-only samples.
   */
  private void addTimestamp(long timestamp)
  {
    long granularityTimestamp = timestamp / this.samplingGranularity;

    synchronized(this.samplesMap)
    {
      MergedAverageLongValue oldMergedSample = this.samplesMap.get(granularityTimestamp);
      if(oldMergedSample == null)
      {
        MergedAverageLongValue newTimestampOnlyMergedSample = new MergedAverageLongValue();
        newTimestampOnlyMergedSample.setTimestamp((granularityTimestamp * this.samplingGranularity) + this.samplingGranularity);
        newTimestampOnlyMergedSample.setOriginalTimestamp(timestamp);
        newTimestampOnlyMergedSample.setConcurrentUsers(this.testResultSummaryStatistic.getNumberOfConcurrentUsers());

        this.samplesMap.put(granularityTimestamp, newTimestampOnlyMergedSample);
      }

      // Picks the bucket that finished at least a quarter granularity ago. With granularity 1000:
      // a tick at 14250 gives (14250 - 1250) / 1000 = 13, the bucket that ended at 14000, while a
      // tick at 14249 still gives 12.
      long realtimeGranularityTimestamp = (timestamp - Math.round(this.samplingGranularity * 1.25F)) / this.samplingGranularity;
      if(realtimeGranularityTimestamp > this.lastRealtimeGranularityTimestamp)
      {
        MergedAverageLongValue realtimeSample = this.samplesMap.get(realtimeGranularityTimestamp);
        // If the chosen bucket is missing, nothing is sent and the marker stays put, so that
        // bucket can still be announced on a later tick.
        if(realtimeSample != null)
        {
          // --- nur beim neuen RealTime Sample wird das LISTENER-Event gefeuert

          this.notifyRealtimeSampleListeners(realtimeSample);
          this.lastRealtimeGranularityTimestamp = realtimeGranularityTimestamp;
        }
      }
    }
  }

  @Override
  public void receiveSamplingGranularityTimestamp(long timestamp)
  {
    this.addTimestamp(timestamp);
  }

  /**
   * Runs while the samplesMap lock is held, by way of addTimestamp. Exceptions from a listener are
   * rethrown wrapped, so listeners after it in the list are not called for that sample.
   */
  private void notifyRealtimeSampleListeners(MergedAverageLongValue mergedAverageLongValue)
  {
    synchronized(this.listenersList)
    {
      for(TestResultRealtimeSampleEventTimeSamplesListenerInterface listenerInterface : this.listenersList)
      {
        try
        {
          listenerInterface.newSampleEventTimeSample(this.statisticId, mergedAverageLongValue, this.totalAddedSamples.get());
        }
        catch(Exception ex)
        {
          String info = "Error in implementation of TestResultRealtimeSampleEventTimeSamplesListenerInterface.newSampleEventTimeSample(..)";
          throw new RuntimeException(info, ex);
        }
      }
    }
  }

  public long getMinValue()
  {
    long minValue;

    synchronized(this.samplesMap)
    {
      minValue = this.minValue;
    }

    return minValue;
  }

  /**
   * Returns the rounded mean, or -1 if nothing has been added. For example, a sum of 1000 over 3
   * values gives 333.33, which rounds to 333.
   */
  public long getAverageValue()
  {
    synchronized(this.samplesMap)
    {
      if(this.totalAddedSamples.get() == 0) { return - 1; }  // --- wert ist unbekannt!
      // --- //

      return Math.round((double)this.totalAddedSum / this.totalAddedSamples.get());
    }
  }

  public long getMaxValue()
  {
    long maxValue;

    synchronized(this.samplesMap)
    {
      maxValue = this.maxValue;
    }

    return maxValue;
  }

  public long getLatestValue()
  {
    long latestValue;

    synchronized(this.samplesMap)
    {
      latestValue = this.latestValue;
    }

    return latestValue;
  }

  public long getLatestValueTimestamp()
  {
    long latestValueTimestamp;

    synchronized(this.samplesMap)
    {
      latestValueTimestamp = this.latestValueTimestamp;
    }

    return latestValueTimestamp;
  }

  public long getTotalAddedSamples()
  {
    return this.totalAddedSamples.get();  // --- nicht synchronisiert, kann mit gerade hinzukommenden Samples überlappen
  }

  public long getTotalAddedSum()
  {
    long totalAddedSum;

    synchronized(this.samplesMap)
    {
      totalAddedSum = this.totalAddedSum;
    }

    return totalAddedSum;
  }

  /**
   * Returns a new list sorted by time, holding the live bucket objects.
   */
  public ArrayList<MergedAverageLongValue> getSamples()
  {
    if(this.isRealtime) { throw new RuntimeException("Method " + this.getClass().getSimpleName() + ".getSamples() not supported at real-time"); }
    // --- //

    ArrayList<MergedAverageLongValue> resultList = new ArrayList<MergedAverageLongValue>(512);

    synchronized(this.samplesMap)
    {
      resultList.addAll(this.samplesMap.values());
    }

    Collections.sort(resultList);  // --- nach "Timestamp" sortieren (Interface "Comparable")

    // --- //

    return resultList;
  }

  /**
   * Returns the live percentile map, not a copy, so callers see later additions.
   */
  public TestResultPercentileLongValueMap getPercentileValueMap()
  {
    TestResultPercentileLongValueMap percentileValueMap;

    synchronized(this.samplesMap)
    {
      percentileValueMap = this.percentileValueMap;
    }

    return percentileValueMap;
  }

  /**
   * Writes the same fields as the JSON constructor reads, under long or short keys, with the
   * samples sorted by time. The percentile map is optional.
   */
  public JsonObject toJsonObject(boolean useShortNames, boolean includePercentileValueMap)
  {
    if(this.isRealtime) { throw new RuntimeException("Method " + this.getClass().getSimpleName() + ".toJsonObject(..) not supported at real-time"); }
    // --- //

    JsonArray jsonArray = new JsonArray();

    ArrayList<MergedAverageLongValue> samplesList = this.getSamples();
    for(MergedAverageLongValue mergedAverageLongValue : samplesList)
    {
      jsonArray.add(mergedAverageLongValue.toJsonObject(useShortNames));
    }

    JsonObject resultObject = new JsonObject();

    if(useShortNames == false)
    {
      resultObject.add("productVersion", "4.7.4");

      resultObject.add("statisticId", this.statisticId);
      resultObject.add("samplingGranularity", this.samplingGranularity);

      resultObject.add("totalAddedSamples", this.totalAddedSamples.get());
      resultObject.add("totalAddedSum", this.totalAddedSum);
      resultObject.add("latestValue", this.latestValue);
      resultObject.add("latestValueTimestamp", this.latestValueTimestamp);
      resultObject.add("minValue", this.minValue);
      resultObject.add("maxValue", this.maxValue);

      resultObject.add("samplesArray", jsonArray);

      if(includePercentileValueMap == true) { resultObject.add("percentileValueMap", this.percentileValueMap.toJsonObject(useShortNames)); }
    }
    else
    {
      resultObject.add("pV", "4.7.4");

      resultObject.add("sI", this.statisticId);
      resultObject.add("sG", this.samplingGranularity);

      resultObject.add("tA", this.totalAddedSamples.get());
      resultObject.add("tS", this.totalAddedSum);
      resultObject.add("lV", this.latestValue);
      resultObject.add("lVt", this.latestValueTimestamp);
      resultObject.add("miV", this.minValue);
      resultObject.add("maV", this.maxValue);

      resultObject.add("sA", jsonArray);

      if(includePercentileValueMap == true) { resultObject.add("pMap", this.percentileValueMap.toJsonObject(useShortNames)); }
    }

    return resultObject;
  }

  public void dump()
  {
    System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
    System.out.println("statisticId = " + this.statisticId);
    System.out.println("samplingGranularity = " + this.samplingGranularity);

    synchronized(this.samplesMap)
    {
      System.out.println("totalAddedSamples = " + this.totalAddedSamples.get());
      System.out.println("totalAddedSum = " + this.totalAddedSum);
      System.out.println("latestValue = " + this.latestValue);
      System.out.println("latestValueTimestamp = " + this.latestValueTimestamp);
      System.out.println("minValue = " + this.minValue);
      System.out.println("maxValue = " + this.maxValue);

      {
        // The index counts entries in hash map order, not in time order.
        int entryIndex = - 1;
        for(Map.Entry<Long, MergedAverageLongValue> entry : this.samplesMap.entrySet())
        {
          entryIndex++;
          // --- //

          long granularityTimestamp = entry.getKey();
          MergedAverageLongValue mergedAverageLongValue = entry.getValue();

          if(mergedAverageLongValue.isTimestampOnly() == true)
          {
            System.out.println("[" + entryIndex + "] granularityTimestamp = " + granularityTimestamp + " [timestamp only]");
          }
          else
          {
            System.out.println("[" + entryIndex + "] granularityTimestamp = " + granularityTimestamp + ", mergedAverageLongValue =" + mergedAverageLongValue.getAverageValue());
          }
        }
      }
    }

    this.percentileValueMap.dumpToStdout();

    System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
  }

  /**
   * Optionally sends the listener a sorted snapshot of the existing buckets first. It is added to
   * the list only afterwards, so it starts receiving real-time buckets after the history.
   */
  public void registerRealtimeListener(TestResultRealtimeSampleEventTimeSamplesListenerInterface listenerInterface,
                                       boolean includeAllAlreadyAddedSamples)
  {
    ArrayList<MergedAverageLongValue> alreadyAddedSamplesList = null;
    if(includeAllAlreadyAddedSamples == true)
    {
      // The size is read outside the lock and only sizes the list. The copy itself is made under
      // the lock.
      alreadyAddedSamplesList = new ArrayList<MergedAverageLongValue>(this.samplesMap.size());
      synchronized(this.samplesMap)
      {
        alreadyAddedSamplesList.addAll(this.samplesMap.values());
        Collections.sort(alreadyAddedSamplesList);

        // --- die LETZTE (ggf. noch unvollständige) Probe wird NICHT verschickt

        if(alreadyAddedSamplesList.size() > 0)
        {
          alreadyAddedSamplesList.remove(alreadyAddedSamplesList.size() - 1);
        }
      }
    }

    // --- //

    if(includeAllAlreadyAddedSamples == true)
    {
      try
      {
        listenerInterface.oldSampleEventTimeSamplesList(this.statisticId, alreadyAddedSamplesList, this.totalAddedSamples.get());
      }
      catch(Exception ex)
      {
        String info = "Error in implementation of TestResultRealtimeSampleEventTimeSamplesListenerInterface.oldSampleEventTimeSamplesList(..)";
        throw new RuntimeException(info, ex);
      }
    }

    synchronized(this.listenersList)
    {
      this.listenersList.add(listenerInterface);
    }
  }

  public void deregisterRealtimeListener(TestResultRealtimeSampleEventTimeSamplesListenerInterface listenerInterface)
  {
    synchronized(this.listenersList)
    {
      // Removes the first entry equal to the listener. A listener registered twice stays
      // registered once.
      this.listenersList.remove(listenerInterface);
    }
  }

  public void deregisterAllRealtimeListeners()
  {
    synchronized(this.listenersList)
    {
      this.listenersList.clear();
    }
  }

}
