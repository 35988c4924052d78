/*
 * Holds a float sum that merges member values by addition, with -1 standing for no value yet. The
 * JSON constructor and toJsonObject use "sumValue" or the short "sV" key.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MergeableFloatSumValue
{
    private float sumValue = 0F;

    public MergeableFloatSumValue(
            float sumValue)
    {
        this.sumValue = sumValue;
    }

    public MergeableFloatSumValue(MergeableFloatSumValue instanceToClone)
    {
        this.sumValue = instanceToClone.sumValue;
    }

    public MergeableFloatSumValue(JsonObject o, boolean useShortNames)
    {
        if(useShortNames == false)
        {
            this.sumValue = o.getFloat("sumValue", -1F);
        }
        else
        {
            // A missing key yields -1, the no-value marker.
            this.sumValue = o.getFloat("sV", -1F);
        }
    }

    /**
     * A member value of -1 is skipped; a current -1 is replaced by the member's value, else the
     * two add: -1 with 3 gives 3, 2 with 3 gives 5, 2 with -1 stays 2.
     */
    public void mergeClusterMemberData(MergeableFloatSumValue memberData)
    {
        if(memberData.sumValue != -1F)
        {
            if(this.sumValue == -1F)
            {
                this.sumValue = memberData.sumValue;
            }
            else
            {
                this.sumValue += memberData.sumValue;
            }
        }
    }

    public float getSumValue()
    {
        return this.sumValue;
    }


    public JsonObject toJsonObject(boolean useShortNames)
    {
        JsonObject o = new JsonObject();
        if(useShortNames == false)
        {
            o.add("sumValue", this.sumValue);
        }
        else
        {
            o.add("sV", this.sumValue);
        }
        return o;
    }
}
