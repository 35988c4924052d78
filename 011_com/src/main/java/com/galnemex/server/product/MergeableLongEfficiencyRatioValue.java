/*
 * Accumulates two long totals, an efficient one and an inefficient one, and derives from them a
 * rounded efficiency percentage. Values are built directly, copied, or read from JSON under long
 * or two-letter short key names. toJsonObject writes the same keys back, so reading and writing
 * must use the same isShortNameResult flag, and merging member data adds both totals.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MergeableLongEfficiencyRatioValue
{
  // values
  private long efficiencySumValue = 0;
  private long inefficiencySumValue = 0;

  // Constructor
  public MergeableLongEfficiencyRatioValue(long iEfficiencySumValue, long iInefficiencySumValue)
  {
    this.efficiencySumValue = iEfficiencySumValue;
    this.inefficiencySumValue = iInefficiencySumValue;
  }

  public MergeableLongEfficiencyRatioValue(MergeableLongEfficiencyRatioValue instanceToClone)
  {
    efficiencySumValue = instanceToClone.efficiencySumValue;
    inefficiencySumValue = instanceToClone.inefficiencySumValue;
  }


  /**
   * Keys absent from the JSON object leave the field at -1, not at the 0 the field initialiser
   * uses.
   */
  public MergeableLongEfficiencyRatioValue(JsonObject jsonObject, boolean isShortNameResult)
  {
    if (!isShortNameResult)
    {
      efficiencySumValue   = jsonObject.getLong("efficiencySumValue", -1);
      inefficiencySumValue = jsonObject.getLong("inefficiencySumValue", -1);
    }
    else
    {
      efficiencySumValue   = jsonObject.getLong("ev", -1);
      inefficiencySumValue = jsonObject.getLong("iv", -1);
    }
  }


  public void mergeClusterMemberData(MergeableLongEfficiencyRatioValue iMemberData)
  {
    efficiencySumValue   += iMemberData.efficiencySumValue;
    inefficiencySumValue += iMemberData.inefficiencySumValue;
  }

  public long getEfficiencySumValue()
  {
    return efficiencySumValue;
  }


  public long getInefficiencySumValue()
  {
    return inefficiencySumValue;
  }


  /**
   * Rounds the efficient share of the combined total to a whole percent, e.g. 1 efficient and 2
   * inefficient gives 100.0 / 3 = 33.3, so 33; returns -1 when both totals are zero, so callers
   * must treat -1 as no data rather than 0 percent.
   */
  public long getEfficiencyPercent()
  {
    long totalSum = efficiencySumValue + inefficiencySumValue;
    if (totalSum == 0)
      return -1;
    else
      return Math.round((efficiencySumValue * 100.0) / totalSum);
  }


  public JsonObject toJsonObject(boolean isShortNameResult)
  {
    JsonObject jsonObject = new JsonObject();

    if (!isShortNameResult)
    {
      jsonObject.add("efficiencySumValue",   efficiencySumValue);
      jsonObject.add("inefficiencySumValue", inefficiencySumValue);
    }
    else
    {
      jsonObject.add("ev", efficiencySumValue);
      jsonObject.add("iv", inefficiencySumValue);
    }

    return jsonObject;
  }
}
