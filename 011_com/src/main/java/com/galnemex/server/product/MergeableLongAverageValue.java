/*
 * Keeps a running sum and count of long values, so averages from several members merge by adding
 * both parts instead of averaging averages. The JSON form uses "sumValues"/"numValues" or the
 * short "su"/"nu" keys.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MergeableLongAverageValue
{
    private long sumValues = 0L;
    private long numValues = 0L;

    public MergeableLongAverageValue(
            long sumValues,
            long numValues)
    {
        this.sumValues = sumValues;
        this.numValues = numValues;
    }

    public MergeableLongAverageValue(MergeableLongAverageValue instanceToClone)
    {
        this.sumValues = instanceToClone.sumValues;
        this.numValues = instanceToClone.numValues;
    }

    public MergeableLongAverageValue(JsonObject o, boolean useShortNames)
    {
        if(useShortNames == false)
        {
            this.sumValues = o.getLong("sumValues", -1L);
            this.numValues = o.getLong("numValues", -1L);
        }
        else
        {
            this.sumValues = o.getLong("su", -1L);
            this.numValues = o.getLong("nu", -1L);
        }
    }

    /**
     * Adds sum to sum and count to count: 10 over 4 merged with 20 over 1 gives 30 over 5, average
     * 6.
     */
    public void mergeClusterMemberData(MergeableLongAverageValue memberData)
    {
        this.sumValues += memberData.sumValues;
        this.numValues += memberData.numValues;
    }

    public long getSumValues()
    {
        return this.sumValues;
    }

    public long getNumValues()
    {
        return this.numValues;
    }

    /**
     * Returns -1 for a count of 0; otherwise divides as double and rounds, so 10 over 4 is 2.5 and
     * gives 3.
     */
    public long getAverageValue()
    {
        if(this.numValues == 0L)
        {
            return -1L;
        }
        return Math.round(this.sumValues / (double)this.numValues);
    }


    public JsonObject toJsonObject(boolean useShortNames)
    {
        JsonObject o = new JsonObject();
        if(useShortNames == false)
        {
            o.add("sumValues", this.sumValues);
            o.add("numValues", this.numValues);
        }
        else
        {
            o.add("su", this.sumValues);
            o.add("nu", this.numValues);
        }
        return o;
    }

}
