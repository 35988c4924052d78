/*
 * Counts passed, failed and pending samples for one timestamped entry along with timestamps,
 * concurrent users, an OS CPU load percentage and the number of merged cluster members.
 * mergeClusterMemberData adds the counts of cluster members, while mergeWithOtherSample folds
 * another entry into this one, summing passed and failed counts but keeping the larger pending
 * count, user count and CPU load. Neither merge changes a timestamp once it is set. JSON uses long
 * or two-letter short keys, and compareTo sorts entries by timestamp.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MergedMeasuredAndFailedSample implements Comparable<MergedMeasuredAndFailedSample>
{
  private long numPassedSamples                         = 0;
  private long numFailedSamples                         = 0;
  private long currentlyPendingSamples                  = 0;
  private long timestamp                                = -1;

  // Original (canonical) timestamp
  private long originalTimestamp                        = -1;

  // User data
  private long concurrentUsers                          = 0;

  /**
   * -1 means no CPU load is available; merging cluster members resets it to this value.
   */
  private int  osCpuLoadPercent                         = -1;


  // Merge info
  private int  numMergedClusterMembers                  = 0;


  // Constructor
  public MergedMeasuredAndFailedSample()
  {
  }


  /**
   * Missing counts and user numbers default to 0 and timestamps and CPU load to -1, but a missing
   * member count becomes -1 here rather than the 0 a new instance starts with. A negative
   * concurrent user count raises TestResultInvalidDataException.
   */
  public MergedMeasuredAndFailedSample(JsonObject statisticObject, boolean isShortResultName) throws TestResultInvalidDataException
  {
    if (!isShortResultName)
    {
      numPassedSamples         = statisticObject.getLong("passedSamples", 0);
      numFailedSamples         = statisticObject.getLong("failedSamples", 0);
      currentlyPendingSamples  = statisticObject.getLong("pendingSamples", 0);

      timestamp                = statisticObject.getLong("timestamp", -1);
      originalTimestamp        = statisticObject.getLong("originalTimestamp", -1);

      concurrentUsers          = statisticObject.getLong("concurrentUsers", 0);
      
      osCpuLoadPercent         = statisticObject.getInt("osCpuLoadPercent", -1); // -1 means not available.

      numMergedClusterMembers  = statisticObject.getInt("numMergedClusterMembers", -1);
    }
    else
    {
      numPassedSamples         = statisticObject.getLong("pa", 0);
      numFailedSamples         = statisticObject.getLong("fa", 0);
      currentlyPendingSamples  = statisticObject.getLong("pe", 0);

      timestamp                = statisticObject.getLong("t", -1);
      originalTimestamp        = statisticObject.getLong("ot", -1);

      concurrentUsers          = statisticObject.getLong("cu", 0);
      
      osCpuLoadPercent         = statisticObject.getInt("cp", -1); // -1 means not available.

      numMergedClusterMembers  = statisticObject.getInt("nc", -1);
    }

    if (concurrentUsers < 0)
      throw new TestResultInvalidDataException("concurrentUsers is less than 0: " + concurrentUsers);
  }


  public MergedMeasuredAndFailedSample(MergedMeasuredAndFailedSample instanceToClone)
  {
    this.numPassedSamples         = instanceToClone.numPassedSamples;
    this.numFailedSamples         = instanceToClone.numFailedSamples;
    this.currentlyPendingSamples  = instanceToClone.currentlyPendingSamples;
    this.timestamp                = instanceToClone.timestamp;
    this.originalTimestamp        = instanceToClone.originalTimestamp;
    this.concurrentUsers          = instanceToClone.concurrentUsers;
    this.osCpuLoadPercent         = instanceToClone.osCpuLoadPercent;
    this.numMergedClusterMembers  = instanceToClone.numMergedClusterMembers;
  }


  /**
   * Pending samples are summed here, whereas mergeWithOtherSample keeps the larger pending count,
   * e.g. members with 3 and 5 pending give 8 here but 5 there.
   */
  public void mergeClusterMemberData(MergedMeasuredAndFailedSample memberData)
  {
    numPassedSamples        += memberData.numPassedSamples;
    numFailedSamples        += memberData.numFailedSamples;
    currentlyPendingSamples += memberData.currentlyPendingSamples;

    // Only a -1 timestamp or original timestamp is filled, so the first member with a value
    // decides both.
    if (timestamp == -1)
      timestamp = memberData.timestamp;

    if (originalTimestamp == -1)
      originalTimestamp = memberData.originalTimestamp;

    concurrentUsers         += memberData.concurrentUsers;

    // Any CPU load read from JSON or set earlier is lost once a member is merged, so
    // setOsCpuLoadPercent must follow merging to keep a value.
    osCpuLoadPercent         = -1; // do not support os cpu load in merge

    // Counts calls, so the counter only matches the member count if each member is merged exactly
    // once.
    numMergedClusterMembers++;
  }


  public void mergeWithOtherSample(MergedMeasuredAndFailedSample otherSample)
  {
    // Keeps originalTimestamp & timestamp from first sample

    numPassedSamples += otherSample.numPassedSamples;
    numFailedSamples += otherSample.numFailedSamples;

    // The larger pending count is kept rather than summed, e.g. 3 and 5 give 5.
    if (otherSample.currentlyPendingSamples > currentlyPendingSamples)
      currentlyPendingSamples = otherSample.currentlyPendingSamples;

    if (otherSample.concurrentUsers > concurrentUsers)
      concurrentUsers = otherSample.concurrentUsers;

    // Since unavailable CPU load is -1, any real percentage from the other entry replaces it, e.g.
    // -1 and 40 give 40.
    if (otherSample.osCpuLoadPercent > osCpuLoadPercent)
      osCpuLoadPercent = otherSample.osCpuLoadPercent;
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



  // Interface methods

  public void incPassedSamples() throws TestResultInvalidDataException
  {
    numPassedSamples++;
  }


  public void incFailedSamples() throws TestResultInvalidDataException
  {
    numFailedSamples++;
  }


  /**
   * Overwrites the pending count outright, unlike the pass and fail counters, which only
   * increment.
   */
  public void setPendingSamples(long pendingSamples)
  {
    this.currentlyPendingSamples = pendingSamples;
  }


  // Set timestamp
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }


  // Set canonical timestamp
  public void setOriginalTimestamp(long timestamp)
  {
    this.originalTimestamp = timestamp;
  }


  public void setConcurrentUsers(long concurrentUsers) throws TestResultInvalidDataException
  {
    // The same non-negative rule as the JSON constructor, so neither path can store a negative
    // user count.
    if (concurrentUsers < 0)
      throw new TestResultInvalidDataException("concurrentUsers is less than 0: " + concurrentUsers);

    this.concurrentUsers = concurrentUsers;
  }


  public void setOsCpuLoadPercent(int osCpuLoadPercent)
  {
    this.osCpuLoadPercent = osCpuLoadPercent;
  }


  public long getPassedSamples()
  {
    return numPassedSamples;
  }


  public long getFailedSamples()
  {
    return numFailedSamples;
  }


  public long getPendingSamples()
  {
    return currentlyPendingSamples;
  }


  // Get timestamp
  public long getTimestamp()
  {
    return timestamp;
  }


  // Get canonical timestamp
  public long getOriginalTimestamp()
  {
    return originalTimestamp;
  }


  public long getConcurrentUsers()
  {
    return concurrentUsers;
  }


  public int getOsCpuLoadPercent()
  {
    return osCpuLoadPercent;
  }


  // Creates a JSON representation
  public JsonObject toJsonObject(boolean isShortResultName)
  {
    JsonObject jsonObject = new JsonObject();

    // Both branches write every field, including -1 for an unset timestamp or CPU load, so the
    // JSON constructor can read back the same values.
    if (!isShortResultName)
    {
      jsonObject.add("passedSamples",             numPassedSamples);
      jsonObject.add("failedSamples",             numFailedSamples);
      jsonObject.add("pendingSamples",            currentlyPendingSamples);

      jsonObject.add("timestamp",                 timestamp);
      jsonObject.add("originalTimestamp",         originalTimestamp);

      jsonObject.add("concurrentUsers",           concurrentUsers);

      jsonObject.add("osCpuLoadPercent",          osCpuLoadPercent);

      jsonObject.add("numMergedClusterMembers",   numMergedClusterMembers);
    }
    else
    {
      jsonObject.add("pa", numPassedSamples);
      jsonObject.add("fa", numFailedSamples);
      jsonObject.add("pe", currentlyPendingSamples);

      jsonObject.add("t",  timestamp);
      jsonObject.add("ot", originalTimestamp);

      jsonObject.add("cu", concurrentUsers);

      jsonObject.add("cp", osCpuLoadPercent);

      jsonObject.add("nc", numMergedClusterMembers);
    }

    return jsonObject;
  }


  // Dump method for debugging purpose
  public void dump()
  {
    System.out.println("numPassedSamples = " + numPassedSamples);
    System.out.println("numFailedSamples = " + numFailedSamples);
    System.out.println("currentlyPendingSamples = " + currentlyPendingSamples);
    System.out.println("timestamp = " + timestamp);
    System.out.println("originalTimestamp = " + originalTimestamp);
    System.out.println("concurrentUsers = " + concurrentUsers);
    System.out.println("osCpuLoadPercent = " + osCpuLoadPercent);
    System.out.println("numMergedClusterMembers = " + numMergedClusterMembers);
  }


  // Comparable interface, orders by timestamp
  @Override
  public int compareTo(MergedMeasuredAndFailedSample otherMergedMeasuredAndFailedSample)
  {
    // Orders only by timestamp, so entries with equal timestamps compare as 0 regardless of their
    // counts.
    return Long.compare(timestamp, otherMergedMeasuredAndFailedSample.getTimestamp());
  }
}
