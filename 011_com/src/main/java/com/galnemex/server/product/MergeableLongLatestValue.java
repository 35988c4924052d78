/*
 * Keeps one long value together with the timestamp it was taken at, and when cluster member data
 * is merged it keeps whichever pair carries the later timestamp. It is built directly, copied, or
 * read from JSON under long or short key names, with toJsonObject writing the same keys back.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MergeableLongLatestValue
{
  // values
  long latestValue  = -1;
  long timestamp    = -1;


  // Constructor
  public MergeableLongLatestValue(long iLatestValue, long iTimestamp)
  {
    latestValue = iLatestValue;
    timestamp   = iTimestamp;
  }

  public MergeableLongLatestValue(MergeableLongLatestValue instanceToClone)
  {
    latestValue = instanceToClone.latestValue;
    timestamp   = instanceToClone.timestamp;
  }


  public MergeableLongLatestValue(JsonObject jsonObject, boolean isShortNameResult)
  {
    if (!isShortNameResult)
    {
      latestValue   = jsonObject.getLong("latestValue", -1);
      timestamp     = jsonObject.getLong("timestamp", -1);
    }
    else
    {
      latestValue   = jsonObject.getLong("lv", -1);
      timestamp     = jsonObject.getLong("t", -1);
    }
  }


  /**
   * A member value of -1 means nothing was recorded and is ignored; otherwise the newer timestamp
   * wins and a tie keeps the current pair, e.g. own (5, t=100) merged with (7, t=200) becomes (7,
   * t=200).
   */
  public void mergeClusterMemberData(MergeableLongLatestValue iMemberData)
  {
    if (iMemberData.latestValue == -1)
      return;

    if (iMemberData.timestamp > timestamp)
    {
      latestValue  = iMemberData.latestValue;
      timestamp    = iMemberData.timestamp;
    }
  }


  public long getLatestValue()
  {
    return latestValue;
  }


  public long getTimestamp()
  {
    return timestamp;
  }


  public JsonObject toJsonObject(boolean isShortNameResult)
  {
    JsonObject jsonObject = new JsonObject();

    if (!isShortNameResult)
    {
      jsonObject.add("latestValue",    latestValue);
      jsonObject.add("timestamp",      timestamp);
    }
    else
    {
      jsonObject.add("lv", latestValue);
      jsonObject.add("t",  timestamp);
    }

    return jsonObject;
  }
}
