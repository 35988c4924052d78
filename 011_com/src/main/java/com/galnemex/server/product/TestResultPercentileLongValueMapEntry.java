package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

/**
* 
* Entry of a percentile value map: a value and the number of its occurrences.
* 
*/
public class TestResultPercentileLongValueMapEntry implements Comparable<TestResultPercentileLongValueMapEntry> {

	/**
	 * Value 
	 */
	private long N_value=-1;
	
	/**
	 * Number of similar values.
	 * If set to -1, the value is unknown.
	 */
	private long N_numSimilarValues=-1;
	
	
	
	
	/**
	 * Create and initialize values from a collection member.
	 * @param value Value
	 * @param numSimilarValues Number of that value
	 * @throws TestResultInvalidDataException Invalid value collection member data
	 */
	public TestResultPercentileLongValueMapEntry (long value, long numSimilarValues) throws TestResultInvalidDataException {
		// A count of zero or less is rejected, so an entry built here always stands for at least
		// one occurrence of the value.
		if (numSimilarValues<=0) {
			throw new TestResultInvalidDataException("Invalid number of similar values (1..n)");
		}
		N_value = value;
		N_numSimilarValues=numSimilarValues;
	}
	
	/**
	 * Clone the values of a collection member.
	 * @param instanceToClone Object instance
	 */
	public TestResultPercentileLongValueMapEntry (TestResultPercentileLongValueMapEntry instanceToClone) {
		N_value = instanceToClone.N_value;
		N_numSimilarValues = instanceToClone.N_numSimilarValues;
	}
	
	/**
	 * Retrieve data from a JsonObject.
	 * @param statisticObject JSON object with a collection member data
	 * @param useShortNames Set I/O names short if true 
	 * @throws TestResultInvalidDataException Invalid file data
	 */
	public TestResultPercentileLongValueMapEntry (JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException {
		// Long names and short names are two separate key sets, so a caller must read with the
		// same flag that was used to write.
		if (useShortNames==false) {
			N_value = statisticObject.getLong("value", -1);
			N_numSimilarValues = statisticObject.getLong("numSimilarValues", -1);
		} else {
			N_value = statisticObject.getLong("v", -1);
			N_numSimilarValues = statisticObject.getLong("n", -1);
		}

		// A missing count key defaults to -1 and fails this check, so JSON without a count is
		// rejected rather than kept as unknown.
		if (N_numSimilarValues <= 0) {
			throw new TestResultInvalidDataException("Invalid number of similar values (1..n)");
		}
	}
	
	/**
	 * Merge cluster member data into this object.
	 * @param memberData New data to add to this object instance
	 */
	public void mergeClusterMemberData(TestResultPercentileLongValueMapEntry memberData) {
		// Merging is only defined between entries for the same value; a mismatch is a programming
		// error and is not converted to invalid data.
		if (memberData.N_value != N_value) {
			throw new RuntimeException("value mismatch of cluster member");
		}
		// A member count of -1 means unknown and adds nothing; the sum is taken only when both
		// sides are known, so -1 is never added arithmetically.
		if (memberData.N_numSimilarValues != -1) {
			if (N_numSimilarValues == -1) {
				N_numSimilarValues = memberData.N_numSimilarValues;
			} else {
				N_numSimilarValues = N_numSimilarValues + memberData.N_numSimilarValues;
			}
		}
	}
	
	/**
	 * Increment the numSimilarValues value by 1.
	 */
	public void incrementNumSimilarValues() {
		// No lower-bound check applies here, so incrementing an entry that holds -1 yields 0.
		N_numSimilarValues++;
	}

	/**
	 * Get the value.
	 * @return value 
	 */
	public long getValue() {
		return N_value;
	}
	
	/**
	 * Get the numSimilarValues value.
	 * @return numSimilarValues; -1 if the value is unknown.
	 */
	public long getNumSimilarValues() {
		return N_numSimilarValues;
	}

	
	////////////////////////////////////
	// TestResultProduct-Import/Export
	////////////////////////////////////
	
	/**
	 * Create a JsonObject with the product data.
	 * @param useShortNames Set I/O names short if true
	 * @return JsonObject
	 */
	public JsonObject toJsonObject(boolean useShortNames) {
		JsonObject jsonObject = new JsonObject();

		if (useShortNames==false) {
			jsonObject.add("value", N_value);
			jsonObject.add("numSimilarValues", N_numSimilarValues);
		} else {
			jsonObject.add("v", N_value);
			jsonObject.add("n", N_numSimilarValues);
		}
		return jsonObject;
	}

	/**
	 * Dump the object data to STDOUT.
	 */
	public void dumpToStdout() {
		System.out.println("value = " + N_value + ", numSimilarValues = " + N_numSimilarValues);
	}

	
	/**
	 * Compare sort order
	 */
	@Override
	public int compareTo(TestResultPercentileLongValueMapEntry otherInstance) {
		// Ordering uses only the value and ignores the count, so two entries with the same value
		// compare as equal.
		return Long.compare(N_value, otherInstance.N_value); // value sort ascending
	}	

}
