/*
 * Holds one summed double statistic together with the timestamp it belongs to and a count of
 * concurrent users, where -1 in either long field means unset. Instances can be built from
 * scratch, copied, or read from JSON, and written back with toJsonObject in the same long- or
 * short-name form. mergeClusterMemberData and mergeData both add into sumValue but differ in what
 * else they do. compareTo orders instances by timestamp alone.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MergedSummaryDoubleValue implements Comparable<MergedSummaryDoubleValue> {

	/**
	 * Running total that addValue, mergeData and mergeClusterMemberData all add into.
	 */
	private double sumValue = 0.0D;
	/**
	 * -1 marks a value whose timestamp was never set; compareTo sorts such instances before any
	 * non-negative timestamp.
	 */
	private long timestamp = -1L;
	private long concurrentUsers = -1L;

	
	public MergedSummaryDoubleValue() {
		
	}
	
	/**
	 * Copies all three fields, so later merges into the copy leave the source unchanged.
	 */
	public MergedSummaryDoubleValue(MergedSummaryDoubleValue instanceToClone) {
	    this.sumValue = instanceToClone.sumValue;
	    this.timestamp = instanceToClone.timestamp;
	    this.concurrentUsers = instanceToClone.concurrentUsers;
	}
	
	/**
	 * The key names must match those written by toJsonObject with the same useShortNames flag;
	 * absent keys fall back to the same defaults as the fields.
	 */
	public MergedSummaryDoubleValue(JsonObject statisticObject, boolean useShortNames) {
	    
        if (useShortNames == false) {
            //
            // -- Json syntax with long names
            //
            this.sumValue = statisticObject.getDouble("sumValue", 0.0);
            this.timestamp = statisticObject.getLong("timestamp", -1);
            this.concurrentUsers = statisticObject.getLong("concurrentUsers", -1);
        }
        else {
            //
            // -- Json syntax "short names"
            //
            this.sumValue = statisticObject.getDouble("sv", 0.0);
            this.timestamp = statisticObject.getLong("t", -1);
            this.concurrentUsers = statisticObject.getLong("cu", -1);
        }
	}
	
	/**
	 * The timestamp is left alone and is not checked, unlike in mergeData. For example, starting
	 * at -1 users, merging members with 5, then -1, then 3 users gives 5, then 5 again, then 8.
	 */
	public void mergeClusterMemberData(MergedSummaryDoubleValue memberData) {
	    
	    //
	    // -- Sum up values and concurrent users (-1 means not set)
	    //
	    
	    this.sumValue += memberData.sumValue;
        if (memberData.concurrentUsers != -1L) {
            if (this.concurrentUsers == -1L) {
                this.concurrentUsers = memberData.concurrentUsers;
            }
            else {
                this.concurrentUsers += memberData.concurrentUsers;
            }
        }
	}
	
	/**
	*
	*  Adds the value of another instance; instances with the same timestamp are rejected
	*
	*/
	public void mergeData(MergedSummaryDoubleValue otherInstance) throws TestResultInvalidDataException {
	    
        // Only the timestamps are compared, so two instances that are both still at -1 are also
        // rejected.
        if (this.timestamp == otherInstance.timestamp) {
            throw new TestResultInvalidDataException("Merging data with same timestamp not allowed");
        }

        // Only the sum is combined; this instance keeps its own timestamp and concurrent user
        // count.
        this.sumValue += otherInstance.sumValue;
        // No more statistics here for now

	}
	
	public void addValue(double value) throws TestResultInvalidDataException {
        this.sumValue += value;
        // No more statistics here for now
	}

	public double getSumValue() {
        return this.sumValue;
    }
	
	public void setTimestamp(long timestamp) {
	    this.timestamp = timestamp;
	}
	
	public long getTimestamp() {
	    return this.timestamp;
	}
	
	public void setConcurrentUsers(long concurrentUsers) {
        this.concurrentUsers = concurrentUsers;
    }
	
	public long getConcurrentUsers() {
        return this.concurrentUsers;
    }
	
    /**
     * Output from this method can be read back by the JsonObject constructor when the same
     * useShortNames value is passed to both.
     */
    public JsonObject toJsonObject(boolean useShortNames) {
      
        JsonObject jsonObject = new JsonObject();
        
        if (useShortNames == false) {
            //
            // -- Json syntax with long names
            //
            jsonObject.add("sumValue", this.sumValue);
            jsonObject.add("timestamp", this.timestamp);
            jsonObject.add("concurrentUsers", this.concurrentUsers);
        }
        else {
            //
            // -- Json syntax "short names"
            //
            jsonObject.add("sv", this.sumValue);
            jsonObject.add("t", this.timestamp);
            jsonObject.add("cu", this.concurrentUsers);
        }
        return jsonObject;
    }

    public void dump() {
        System.out.println("sumValue = " + this.sumValue);
        System.out.println("timestamp = " + this.timestamp);
        System.out.println("concurrentUsers = " + this.concurrentUsers);
    }

    /*
     *   Compares "smaller than" and "greater than" for sorting by timestamp
     */
    @Override
    public int compareTo(MergedSummaryDoubleValue otherInstance) {

        // Instances with equal timestamps compare as 0, even if their sums differ.
        return Long.compare(this.timestamp, otherInstance.getTimestamp());
    }

}
