/*
 * Holds a single long total that can be read from or written to JSON under a long or short key and
 * summed across cluster members.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MergeableLongSumValue
{
  // values
  private long sumValue = 0;


  // Constructor
  public MergeableLongSumValue(long iSumValue)
  {
    this.sumValue = iSumValue;
  }

  public MergeableLongSumValue(MergeableLongSumValue instanceToClone)
  {
    sumValue = instanceToClone.sumValue;
  }


  public MergeableLongSumValue(JsonObject jsonObject, boolean isShortNameResult)
  {
    if (!isShortNameResult)
    {
      sumValue = jsonObject.getLong("sumValue", -1);
    }
    else
    {
      sumValue = jsonObject.getLong("sV", -1);
    }
  }


  /**
   * Treats -1 on either side as no value: a -1 member is skipped and a -1 own total is replaced
   * instead of added to, e.g. -1 merged with 4 gives 4, while 3 merged with 4 gives 7.
   */
  public void mergeClusterMemberData(MergeableLongSumValue iMemberData)
  {
    if (iMemberData.sumValue == -1)
      return;

    if (sumValue == -1)
    {
      sumValue = iMemberData.sumValue;
    }
    else
    {
      sumValue += iMemberData.sumValue;
    }
  }


  public long getSumValue()
  {
    return sumValue;
  }


  public JsonObject toJsonObject(boolean isShortNameResult)
  {
    JsonObject jsonObject = new JsonObject();

    if (!isShortNameResult)
    {
      jsonObject.add("sumValue",  sumValue);
    }
    else
    {
      jsonObject.add("sV", sumValue);
    }

    return jsonObject;
  }
}
