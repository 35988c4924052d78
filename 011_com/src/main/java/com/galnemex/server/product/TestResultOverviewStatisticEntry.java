/*
 * Keeps the sample counts for one statistic, split by outcome (pending, passed, and three failure
 * levels), plus a map of extra named values. An entry is built from an id and sort position,
 * copied from another entry, or read from JSON that uses either long or short key names. During a
 * run the counters are changed one step at a time. Entries from cluster members are then summed
 * with mergeClusterMemberData, written back to JSON in either naming, and sorted by sort position.
 */
package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class TestResultOverviewStatisticEntry implements Comparable<TestResultOverviewStatisticEntry> {
	// json short names: pV=productVersion, si=statisticId, sp=statisticSortPosition, pe=pendingSamples, pa=passedSamples, fw=failedWarningSamples, fe=failedErrorSamples, ff=failedFatalSamples, svArray=specificValuesArray

	private long statisticId = -1;
	/**
	 * Drives compareTo; it is -1 when JSON input has no position key.
	 */
	private int statisticSortPosition = -1;
	/**
	 * The only counter that can go down, through decPendingSamples, and the only one reset by
	 * clearPendingSamples.
	 */
	private long pendingSamples = 0;
	private long passedSamples = 0;
	private long failedWarningSamples = 0;
	private long failedErrorSamples = 0;
	private long failedFatalSamples = 0;

	/**
	 * Keyed by each value's getName(), so two values with the same name cannot coexist. HashMap
	 * iteration order is unspecified, which is why getAllSpecificValuesList sorts before anything
	 * is exported.
	 */
	private final HashMap<String, TestResultOverviewStatisticEntrySpecificValue> specificValueMap = new HashMap<>();

	public TestResultOverviewStatisticEntry(long statisticId, int statisticSortPosition) {
		this.statisticId = statisticId;
		this.statisticSortPosition = statisticSortPosition;
	}

	/**
	 * Copies the counters and rebuilds the map with a new value object per entry, made by the
	 * value's copying constructor. The clone's map therefore holds different objects from the
	 * source's map.
	 */
	public TestResultOverviewStatisticEntry(TestResultOverviewStatisticEntry instanceToClone) {
		this.statisticId = instanceToClone.getStatisticId();
		this.statisticSortPosition = instanceToClone.getStatisticSortPosition();
		this.pendingSamples = instanceToClone.getPendingSamples();
		this.passedSamples = instanceToClone.getPassedSamples();
		this.failedWarningSamples = instanceToClone.getFailedWarningSamples();
		this.failedErrorSamples = instanceToClone.getFailedErrorSamples();
		this.failedFatalSamples = instanceToClone.getFailedFatalSamples();

		// This is a freshly built sorted list, so looping over it never touches the source's map.
		ArrayList<TestResultOverviewStatisticEntrySpecificValue> specificValueList = instanceToClone.getAllSpecificValuesList();
		for (TestResultOverviewStatisticEntrySpecificValue specificValue : specificValueList) {
			this.specificValueMap.put(specificValue.getName(), new TestResultOverviewStatisticEntrySpecificValue(specificValue));
		}
	}

	/**
	 * Any productVersion value is accepted as long as it is non-empty; an empty or missing one
	 * throws TestResultInvalidDataException before any field is set. Missing counters default to
	 * 0, and missing id or position to -1.
	 */
	public TestResultOverviewStatisticEntry(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException {
		if (!useShortNames) {
			String productVersion = statisticObject.getString("productVersion","");
			if (productVersion.length() == 0) throw new TestResultInvalidDataException("productVersion missing");

			this.statisticId = statisticObject.getLong("statisticId",-1);
			this.statisticSortPosition = statisticObject.getInt("statisticSortPosition",-1);
			this.pendingSamples = statisticObject.getLong("pendingSamples",0);
			this.passedSamples = statisticObject.getLong("passedSamples",0);
			this.failedWarningSamples = statisticObject.getLong("failedWarningSamples",0);
			this.failedErrorSamples = statisticObject.getLong("failedErrorSamples",0);
			this.failedFatalSamples = statisticObject.getLong("failedFatalSamples",0);

			// Unlike the counters, the array has no default. If the key is missing, get returns
			// null and this line fails instead of producing an empty map.
			JsonArray specificValuesArray = statisticObject.get("specificValuesArray").asArray();

			// Every element must be a JSON object, or asObject throws. If two elements share a
			// name, the later one replaces the earlier one in the map.
			for (JsonValue jsonValue : specificValuesArray) {
				JsonObject jsonObject = jsonValue.asObject();

				TestResultOverviewStatisticEntrySpecificValue specificValue = new TestResultOverviewStatisticEntrySpecificValue(jsonObject, false);
				this.specificValueMap.put(specificValue.getName(), specificValue);
			}
		} else {
			// Mirrors the long-name branch key for key. The true flag is passed on so nested
			// values are read with short names too.
			String productVersion = statisticObject.getString("pV","");
			if (productVersion.length() == 0) throw new TestResultInvalidDataException("productVersion missing");

			this.statisticId = statisticObject.getLong("si",-1);
			this.statisticSortPosition = statisticObject.getInt("sp",-1);
			this.pendingSamples = statisticObject.getLong("pe",0);
			this.passedSamples = statisticObject.getLong("pa",0);
			this.failedWarningSamples = statisticObject.getLong("fw",0);
			this.failedErrorSamples = statisticObject.getLong("fe",0);
			this.failedFatalSamples = statisticObject.getLong("ff",0);

			JsonArray specificValuesArray = statisticObject.get("svArray").asArray();

			for (JsonValue jsonValue : specificValuesArray) {
				JsonObject jsonObject = jsonValue.asObject();

				TestResultOverviewStatisticEntrySpecificValue specificValue = new TestResultOverviewStatisticEntrySpecificValue(jsonObject, true);
				this.specificValueMap.put(specificValue.getName(), specificValue);
			}
		}
	}

	/**
	 * Both identity checks run before any counter is touched, so a mismatch throws and leaves this
	 * entry unchanged. For example, passed 5 here and 3 in the member gives 8. Counters are plain
	 * long additions.
	 */
	public void mergeClusterMemberData(TestResultOverviewStatisticEntry memberData) {
		if (memberData.statisticId != this.statisticId) throw new RuntimeException("statisticId mismatch of cluster member");
		if (memberData.statisticSortPosition != this.statisticSortPosition) throw new RuntimeException("statisticSortPosition mismatch of cluster member");

		this.pendingSamples += memberData.pendingSamples;
		this.passedSamples += memberData.passedSamples;
		this.failedWarningSamples += memberData.failedWarningSamples;
		this.failedErrorSamples += memberData.failedErrorSamples;
		this.failedFatalSamples += memberData.failedFatalSamples;

		for (Map.Entry<String,TestResultOverviewStatisticEntrySpecificValue> entry : memberData.specificValueMap.entrySet()) {
			String memberSpecificValueName = entry.getKey();
			TestResultOverviewStatisticEntrySpecificValue memberSpecificValue = entry.getValue();

			// A name present on both sides delegates to the value's own merge. A name only the
			// member has is stored by reference, so this entry and the member then share that
			// object, and later merges here also change it.
			if (this.specificValueMap.containsKey(memberSpecificValueName)) {
				this.specificValueMap.get(memberSpecificValueName).mergeClusterMemberData(memberSpecificValue);
			} else {
				this.specificValueMap.put(memberSpecificValueName, memberSpecificValue);
			}
		}
	}

	/**
	 * The six inc and dec methods change a single counter by one and do no checking. They are
	 * meant for building up counts one sample at a time, before any merge.
	 */
	public void incPendingSamples() {
		pendingSamples++;
	}

	/**
	 * Nothing stops this from going below zero if it is called more often than incPendingSamples.
	 */
	public void decPendingSamples() {
		pendingSamples--;
	}

	public void incPassedSamples() {
		passedSamples++;
	}

	public void incFailedWarningSamples() {
		failedWarningSamples++;
	}

	public void incFailedErrorSamples() {
		failedErrorSamples++;
	}

	public void incFailedFatalSamples() {
		failedFatalSamples++;
	}

	public long getStatisticId() {
		return statisticId;
	}

	public int getStatisticSortPosition() {
		return statisticSortPosition;
	}

	/**
	 * Resets only the pending count; the passed and failed counters and the specific values are
	 * kept.
	 */
	public void clearPendingSamples() {
		pendingSamples = 0;
	}

	public long getPendingSamples() {
		return pendingSamples;
	}

	public long getPassedSamples() {
		return passedSamples;
	}

	public long getFailedWarningSamples() {
		return failedWarningSamples;
	}

	public long getFailedErrorSamples() {
		return failedErrorSamples;
	}

	public long getFailedFatalSamples() {
		return failedFatalSamples;
	}

	/**
	 * If the name already exists, the existing entry is updated in place whatever type code it was
	 * created with. A type code is chosen only when the name is new. Each setter below follows the
	 * same pattern.
	 */
	@Deprecated
	public void setSpecificLongValue(String name, long value) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setLongValue(value);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 1);	// 1 = long
			newSpecificValue.setLongValue(value);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	@Deprecated
	public void setSpecificFloatValue(String name, float value) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setFloatValue(value);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 2);	// 2 = float
			newSpecificValue.setFloatValue(value);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	@Deprecated
	public void setSpecificDoubleValue(String name, double value) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setDoubleValue(value);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 3);	// 3 = double
			newSpecificValue.setDoubleValue(value);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	/**
	 * Stores the given object through the value's setter; whether it is copied depends on that
	 * setter.
	 */
	public void setSpecificMergeableLongAverageValue(String name, MergeableLongAverageValue mergeableLongAverageValue) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setMergeableLongAverageValue(mergeableLongAverageValue);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 10);	// 10 = mergeableLongAverage
			newSpecificValue.setMergeableLongAverageValue(mergeableLongAverageValue);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	public void setSpecificMergeableLongLatestValue(String name, MergeableLongLatestValue mergeableLongLatestValue) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setMergeableLongLatestValue(mergeableLongLatestValue);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 11);	// 11 = mergeableLongLatest
			newSpecificValue.setMergeableLongLatestValue(mergeableLongLatestValue);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	public void setSpecificMergeableLongEfficiencyRatioValue(String name, MergeableLongEfficiencyRatioValue mergeableLongEfficiencyRatioValue) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setMergeableLongEfficiencyRatioValue(mergeableLongEfficiencyRatioValue);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 12);	// 12 = mergeableLongEfficiencyRatio
			newSpecificValue.setMergeableLongEfficiencyRatioValue(mergeableLongEfficiencyRatioValue);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	public void setSpecificMergeableLongSumValue(String name, MergeableLongSumValue mergeableLongSumValue) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setMergeableLongSumValue(mergeableLongSumValue);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 13);	// 13 = mergeableLongSum
			newSpecificValue.setMergeableLongSumValue(mergeableLongSumValue);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	public void setSpecificMergeableFloatSumValue(String name, MergeableFloatSumValue mergeableFloatSumValue) {
		TestResultOverviewStatisticEntrySpecificValue specificValue = this.specificValueMap.get(name);
		if (specificValue != null) {
			specificValue.setMergeableFloatSumValue(mergeableFloatSumValue);
		} else {
			TestResultOverviewStatisticEntrySpecificValue newSpecificValue = new TestResultOverviewStatisticEntrySpecificValue(name, 14);	// 14 = mergeableFloatSum
			newSpecificValue.setMergeableFloatSumValue(mergeableFloatSumValue);
			this.specificValueMap.put(name, newSpecificValue);
		}
	}

	/**
	 * Sorting uses the natural order of the specific values, defined in their class. The returned
	 * list is separate from the map, so callers may reorder or trim it without affecting this
	 * entry.
	 */
	public ArrayList<TestResultOverviewStatisticEntrySpecificValue> getAllSpecificValuesList() {
		ArrayList<TestResultOverviewStatisticEntrySpecificValue> resultList = new ArrayList<>(this.specificValueMap.values());
		Collections.sort(resultList);
		return resultList;
	}

	/**
	 * Writes a fixed non-empty version string, so the JSON constructor's version check passes on a
	 * round trip. Specific values are emitted in sorted order, which keeps the output stable
	 * despite the HashMap.
	 */
	public JsonObject toJsonObject(boolean useShortNames) {
		JsonObject jsonObject = new JsonObject();

		// Both branches write the same fields. Only the key names differ, and they must match the
		// ones the JSON constructor reads.
		if (!useShortNames) {
			jsonObject.add("productVersion", "4.7.4");

			jsonObject.add("statisticId", this.statisticId);
			jsonObject.add("statisticSortPosition", this.statisticSortPosition);
			jsonObject.add("pendingSamples", this.pendingSamples);
			jsonObject.add("passedSamples", this.passedSamples);
			jsonObject.add("failedWarningSamples", this.failedWarningSamples);
			jsonObject.add("failedErrorSamples", this.failedErrorSamples);
			jsonObject.add("failedFatalSamples", this.failedFatalSamples);

			ArrayList<TestResultOverviewStatisticEntrySpecificValue> specificValuesList = getAllSpecificValuesList();

			JsonArray jsonArray = new JsonArray();
			for (TestResultOverviewStatisticEntrySpecificValue specificValue : specificValuesList) {
				jsonArray.add(specificValue.toJsonObject(false));
			}
			jsonObject.add("specificValuesArray", jsonArray);
		} else {
			// Short keys save space in the output and must stay in step with the short-name branch
			// of the constructor and with the key list at the top of the class.
			jsonObject.add("pV", "4.7.4");

			jsonObject.add("si", this.statisticId);
			jsonObject.add("sp", this.statisticSortPosition);
			jsonObject.add("pe", this.pendingSamples);
			jsonObject.add("pa", this.passedSamples);
			jsonObject.add("fw", this.failedWarningSamples);
			jsonObject.add("fe", this.failedErrorSamples);
			jsonObject.add("ff", this.failedFatalSamples);

			ArrayList<TestResultOverviewStatisticEntrySpecificValue> specificValuesList = getAllSpecificValuesList();

			JsonArray jsonArray = new JsonArray();
			for (TestResultOverviewStatisticEntrySpecificValue specificValue : specificValuesList) {
				jsonArray.add(specificValue.toJsonObject(true));
			}
			jsonObject.add("svArray", jsonArray);
		}

		return jsonObject;
	}

	/**
	 * Integer.compare avoids the overflow a subtraction could cause. For example, positions 2 and
	 * 5 give a negative result, so 2 sorts first. Ids are ignored, so entries with equal positions
	 * compare as equal.
	 */
	@Override
	public int compareTo(TestResultOverviewStatisticEntry otherStatisticEntry) {
		return Integer.compare(statisticSortPosition, otherStatisticEntry.getStatisticSortPosition());
	}
}
