/*
 * Holds a long value with the time it was taken, and orders pairs by time alone. It writes itself
 * as JSON with long or short key names, or as two longs on a data stream that readObject reads
 * back in the same order.
 */
package com.galnemex.server.product;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import libs.com.eclipsesource.json.JsonObject;

// value/timestamp pair, ordered by timestamp

public class LongValueTimestampPair
implements Comparable<LongValueTimestampPair>
{
    private long value;
    private long timestamp;

    /**
     * Leaves both fields at zero, ready for readObject to fill.
     */
    public LongValueTimestampPair()
    {
    }

    public LongValueTimestampPair(long value, long timestamp)
    {
        this.value = value;
        this.timestamp = timestamp;
    }

    public long getValue()
    {
        return this.value;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public JsonObject toJsonObject(boolean useShortNames)
    {
        JsonObject o = new JsonObject();
        if(useShortNames == false)
        {
            o.add("value", this.value);
            o.add("timestamp", this.timestamp);
        }
        else
        {
            o.add("v", this.value);
            o.add("t", this.timestamp);
        }
        return o;
    }

    public void writeObject(DataOutputStream dout)
    throws IOException
    {
        dout.writeLong(this.value);
        dout.writeLong(this.timestamp);
    }

    /**
     * Must read in the order writeObject wrote: value, then timestamp, 16 bytes in all.
     */
    public void readObject(DataInputStream din)
    throws IOException
    {
        this.value = din.readLong();
        this.timestamp = din.readLong();
    }

    /**
     * Ignores the value, so two pairs with the same timestamp compare as 0 even when their values
     * differ.
     */
    @Override
    public int compareTo(LongValueTimestampPair otherEventTimePair)
    {
        return Long.compare(this.timestamp, otherEventTimePair.getTimestamp());
    }
}
