/*
 * Aggregates long measurements for one sample as count, sum, minimum and maximum, plus timestamps,
 * a concurrent user count and the number of merged cluster members, and reports the rounded
 * average. Three merge paths combine instances differently: mergeClusterMemberData adds counts and
 * concurrent users from members and increments the member counter, mergeWithOtherSample folds a
 * further sample in while keeping the larger user count, and mergeSampleData combines only samples
 * whose original timestamps differ. The JSON form has long and short key variants and drops sum,
 * minimum and maximum when only a timestamp is set, and compareTo sorts instances by timestamp.
 */
package com.galnemex.server.product;

import com.galnemex.server.internal.ProductSettings;

import libs.com.eclipsesource.json.JsonObject;

public class MergedAverageLongValue implements Comparable<MergedAverageLongValue>
{
  //************************************************************************************
  // Holds sum, count, min and max of long values, mergeable with other samples
  // and with the data of cluster members
  //************************************************************************************

  // values
  private long sumValue   = 0;
  /**
   * Count of added values; zero means no value, and the min, average and max getters throw in that
   * state.
   */
  private long numValues  = 0;
  /**
   * -1 marks an unset minimum; the same sentinel is used for maxValue and both timestamps below.
   */
  private long minValue   = -1;
  private long maxValue   = -1;
  private long timestamp  = -1;

  // Original (canonical) timestamp
  private long originalTimestamp = -1;

  // User load data
  private long concurrentUsers = 0;

  // Merge info
  private int  numMergedClusterMembers = 0;

  // Constructor
  public MergedAverageLongValue()
  {
  }

  public MergedAverageLongValue(MergedAverageLongValue instanceToClone)
  {
    sumValue                = instanceToClone.sumValue;
    numValues               = instanceToClone.numValues;
    minValue                = instanceToClone.minValue;
    maxValue                = instanceToClone.maxValue;
    timestamp               = instanceToClone.timestamp;
    originalTimestamp       = instanceToClone.originalTimestamp;
    concurrentUsers         = instanceToClone.concurrentUsers;
    numMergedClusterMembers = instanceToClone.numMergedClusterMembers;
  }


  /**
   * Missing keys give an empty aggregate: sum and count 0, min, max and both timestamps -1, users
   * and merged members 0. A negative concurrent user count is rejected with
   * TestResultInvalidDataException after all fields are read.
   */
  public MergedAverageLongValue(JsonObject statisticObject, boolean isShortResultName) throws TestResultInvalidDataException
  {
    if (!isShortResultName)
    {
      sumValue          = statisticObject.getLong("sumValue", 0);
      numValues         = statisticObject.getLong("numValues", 0);
      minValue          = statisticObject.getLong("minValue", -1);
      maxValue          = statisticObject.getLong("maxValue", -1);
      timestamp         = statisticObject.getLong("timestamp", -1);
      originalTimestamp = statisticObject.getLong("originalTimestamp", -1);

      concurrentUsers   = statisticObject.getLong("concurrentUsers", 0);

      numMergedClusterMembers = statisticObject.getInt("numMergedClusterMembers", 0);
    }
    else
    {
      sumValue          = statisticObject.getLong("sv", 0);
      numValues         = statisticObject.getLong("nv", 0);
      minValue          = statisticObject.getLong("mi", -1);
      maxValue          = statisticObject.getLong("ma", -1);
      timestamp         = statisticObject.getLong("t", -1);
      originalTimestamp = statisticObject.getLong("ot", -1);

      concurrentUsers   = statisticObject.getLong("cu", 0);

      numMergedClusterMembers = statisticObject.getInt("nc", 0);
    }

    if (concurrentUsers < 0)
      throw new TestResultInvalidDataException("concurrentUsers is less than 0: " + concurrentUsers);
  }


  /**
   * Combines the data of one cluster member for the same sample: sums and counts add, and min and
   * max skip a -1 on the member side and replace a -1 on this side, e.g. own min -1 with member 40
   * gives 40, own 30 with member 20 gives 20.
   */
  public void mergeClusterMemberData(MergedAverageLongValue memberData)
  {
    sumValue  += memberData.sumValue;
    numValues += memberData.numValues;

    if (memberData.minValue != -1)
    {
      if (minValue == -1)
        minValue = memberData.minValue;
      else if (memberData.minValue < minValue)
        minValue = memberData.minValue;
    }

    if (memberData.maxValue != -1)
    {
      if (maxValue == -1)
        maxValue = memberData.maxValue;
      else if (memberData.maxValue > maxValue)
        maxValue = memberData.maxValue;
    }

    // Only an unset timestamp is filled, so the first member that has one decides it and later
    // members leave it unchanged.
    if (timestamp == -1)
      timestamp = memberData.timestamp;

    if (originalTimestamp == -1)
      originalTimestamp = memberData.originalTimestamp;

    // Concurrent users are added across members, whereas mergeWithOtherSample keeps the larger
    // count.
    concurrentUsers += memberData.concurrentUsers;
    
    // Counts calls, so it must be called exactly once per member for the counter to match the
    // members merged.
    numMergedClusterMembers++;
  }


  public void mergeWithOtherSample(MergedAverageLongValue otherSample)
  {
    // Keeps originalTimestamp && timestamp from first sample

    boolean hadNoValues = (numValues == 0);

    sumValue += otherSample.sumValue;
    numValues += otherSample.numValues;

    // An empty aggregate takes the other's min and max outright, e.g. own count 0 with other count
    // 3, min 5, max 9 gives min 5, max 9.
    if (hadNoValues)
    {
      minValue = otherSample.minValue;
      maxValue = otherSample.maxValue;
    }
    else
    {
      // An empty other sample carries min and max of -1, which without this check would lower the
      // minimum to -1.
      if (otherSample.numValues > 0)
      {
        if (otherSample.minValue < minValue)
          minValue = otherSample.minValue;
        if (otherSample.maxValue > maxValue)
          maxValue = otherSample.maxValue;
      }
    }

    // Concurrent users take the higher of the two counts rather than a sum.
    if (otherSample.concurrentUsers > concurrentUsers)
      concurrentUsers = otherSample.concurrentUsers;
  }
  

  // Getter/setter methods
  public int getNumMergedClusterMembers()
  {
    return numMergedClusterMembers;
  }
  
  
  public void setNumMergedClusterMembers(int numMergedClusterMembers)
  {
    this.numMergedClusterMembers = numMergedClusterMembers;
  }
  
  /**
   * Unlike the other merges this leaves timestamps, concurrent users and the member counter
   * untouched and updates only sum, count, min and max.
   */
  public void mergeSampleData(String productVersion, MergedAverageLongValue otherSample) throws TestResultInvalidDataException
  {
    // When original timestamps are equal nothing is merged; the exception is thrown only when
    // productVersion is at least the version passed to isEqualOrNewerProductVersion, otherwise the
    // call returns without change.
    if (originalTimestamp != otherSample.originalTimestamp)
    {
      // Samples have different original timestamp, merge samples.

      // numValues, sumValue
      sumValue += otherSample.sumValue;
      numValues += otherSample.numValues;

      // min
      if (otherSample.minValue != -1)
      {
        if (minValue == -1)
          minValue = otherSample.minValue;
        else if (otherSample.minValue < minValue)
          minValue = otherSample.minValue;
      }

      // max
      if (otherSample.maxValue != -1)
      {
        if (maxValue == -1)
          maxValue = otherSample.maxValue;
        else if (otherSample.maxValue > maxValue)
          maxValue = otherSample.maxValue;
      }
    }
    else
    {
      // Samples have same original timestamp, merging not allowed from product version 4.4.4 on
      if (ProductSettings.isEqualOrNewerProductVersion(productVersion, "4.4.4"))
        throw new TestResultInvalidDataException("Merging sample data with same original timestamp not allowed");
    }
  }
  
  
  
  // API methods
  public void addValue(long value)
  {
    sumValue += value;
    numValues += 1;

    // The first value sets both min and max, so the -1 sentinels are never compared against a real
    // value, e.g. adding 7 then 3 gives min 3, max 7.
    if (numValues == 1)
    {
      minValue = value;
      maxValue = value;
    }
    else
    {
      if (value < minValue)
        minValue = value;
      if (value > maxValue)
        maxValue = value;
    }
  }


  public void setTimestamp(long ts)
  {
    timestamp = ts;
  }

  
  public long getTimestamp()
  {
    return timestamp;
  }

  
  // Set / get canonical timestamp
  public void setOriginalTimestamp(long timestamp)
  {
    originalTimestamp = timestamp;
  }


  public long getOriginalTimestamp()
  {
    return originalTimestamp;
  }


  // True if a timestamp is set but no values were added
  public boolean isTimestampOnly()
  {
    return (timestamp != -1 && numValues == 0);
  }
  
  
  public void setConcurrentUsers(long concurrentUsers)
  {
    if (concurrentUsers < 0)
      throw new TestResultInvalidDataException("concurrentUsers is less than 0: " + concurrentUsers);

    this.concurrentUsers = concurrentUsers;
  }
  
  
  public long getConcurrentUsers()
  {
    return this.concurrentUsers;
  }
  


  // Getter methods
  public long getMinValue()
  {
    if (numValues == 0)
      throw new RuntimeException("No value added");
    return minValue;
  }

  
  public long getAverageValue()
  {
    // Rounds sum over count to the nearest whole number, e.g. sum 10 over 4 values is 2.5, which
    // Math.round makes 3.
    if (numValues == 0)
      throw new RuntimeException("No value added");
    return Math.round(((double) sumValue) / numValues);
  }


  public long getMaxValue()
  {
    if (numValues == 0)
      throw new RuntimeException("No value added");
    return maxValue;
  }


  public long getSumOfAddedValues()
  {
    return sumValue;
  }
  
  
  public long getNumberOfAddedValues()
  {
    return numValues;
  }


  // Creates a JSON representation
  public JsonObject toJsonObject(boolean isShortResultName)
  {
    JsonObject jsonObject = new JsonObject();

    if (!isShortResultName)
    {
      // A timestamp-only entry omits sum, min and max; reading it back fills them from the
      // constructor defaults 0, -1 and -1.
      if (!isTimestampOnly())
      {
        jsonObject.add("sumValue",          sumValue);
        jsonObject.add("numValues",         numValues);
        jsonObject.add("minValue",          minValue);
        jsonObject.add("maxValue",          maxValue);
        jsonObject.add("timestamp",         timestamp);
        jsonObject.add("originalTimestamp", originalTimestamp);

        jsonObject.add("concurrentUsers",   concurrentUsers);

        jsonObject.add("numMergedClusterMembers",  numMergedClusterMembers);
      }
      else
      {
        jsonObject.add("numValues",          numValues);
        jsonObject.add("timestamp",          timestamp);
        jsonObject.add("originalTimestamp",  originalTimestamp);

        jsonObject.add("concurrentUsers",    concurrentUsers);
        
        jsonObject.add("numMergedClusterMembers",  numMergedClusterMembers);
      }
    }
    else
    {
      if (!isTimestampOnly())
      {
        jsonObject.add("sv", sumValue);
        jsonObject.add("nv", numValues);
        jsonObject.add("mi", minValue);
        jsonObject.add("ma", maxValue);
        jsonObject.add("t",  timestamp);
        jsonObject.add("ot", originalTimestamp);

        jsonObject.add("cu", concurrentUsers);

        jsonObject.add("nc", numMergedClusterMembers);
      }
      else
      {
        jsonObject.add("nv", numValues);
        jsonObject.add("t",  timestamp);
        jsonObject.add("ot", originalTimestamp);

        jsonObject.add("cu", concurrentUsers);
        
        jsonObject.add("nc", numMergedClusterMembers);
      }
    }

    return jsonObject;
  }


  // Dump method for debugging purpose
  public void dump()
  {
    System.out.println("isTimestampOnly = " + isTimestampOnly());
    System.out.println("sumValue = " + sumValue);
    System.out.println("numValues = " + numValues);
    System.out.println("minValue = " + minValue);
    System.out.println("maxValue = " + maxValue);
    System.out.println("timestamp = " + timestamp);
    System.out.println("originalTimestamp = " + originalTimestamp);
    System.out.println("concurrentUsers = " + concurrentUsers);
    System.out.println("numMergedClusterMembers = " + numMergedClusterMembers);
  }
  
  
  // Comparable interface, orders by timestamp
  @Override
  public int compareTo(MergedAverageLongValue otherMergedAverageLongValue)
  {
    // Orders only by timestamp, so two instances with equal timestamps compare as 0 even when
    // their values differ.
    return Long.compare(timestamp, otherMergedAverageLongValue.getTimestamp());
  }
}
