package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

// Contains all realtime statistic data of one test result.
public class TestResultRealtimeStatistics
{
	/**
	 * Passed unchanged to every sample-event and throughput time samples container created in
	 * addDeclaredStatistic; when loaded from JSON without the key it becomes -1.
	 */
	private final long samplingGranularity;

	/**
	 * Keyed by statistic ID. Every value container in the other maps is created only after its ID
	 * is registered here, so a lookup in this map decides which typed map holds the value.
	 */
	private final HashMap<Long, TestResultDeclaredStatistic> declaredStatisticMap = new HashMap<Long, TestResultDeclaredStatistic>();
	private final HashMap<Long,TestResultRealtimeCumulativeCounterLongValue> cumulativeCounterLongValueMap = new HashMap<Long,TestResultRealtimeCumulativeCounterLongValue>();
	private final HashMap<Long,TestResultRealtimeAverageAndCurrentValue> averageAndCurrentValueMap = new HashMap<Long,TestResultRealtimeAverageAndCurrentValue>();
	private final HashMap<Long,TestResultRealtimeEfficiencyRatioPercentValue> efficiencyRatioPercentValueMap = new HashMap<Long,TestResultRealtimeEfficiencyRatioPercentValue>();
	private final HashMap<Long,TestResultRealtimeSampleEventTimeSamples> sampleEventTimeSamplesMap = new HashMap<Long,TestResultRealtimeSampleEventTimeSamples>();
	private final HashMap<Long,TestResultRealtimeThroughputTimeSamples> throughputTimeSamplesMap = new HashMap<Long,TestResultRealtimeThroughputTimeSamples>();

	/**
	 * Handed to each realtime value container created in addDeclaredStatistic. It stays null for
	 * instances built from JSON, so containers declared later on such an instance get a null
	 * summary statistic.
	 */
	private TestResultSummaryStatistic testResultSummaryStatistic = null;
	/**
	 * Guarded by the declaredStatisticMap monitor, not by its own; every access to this list
	 * happens inside synchronized(declaredStatisticMap).
	 */
	private final ArrayList<TestResultRealtimeDeclaredStatisticListenerInterface> declaredStatisticListenerList = new ArrayList<TestResultRealtimeDeclaredStatisticListenerInterface>();


	public TestResultRealtimeStatistics(final long samplingGranularity, final TestResultSummaryStatistic testResultSummaryStatistic)
	{
		this.samplingGranularity = samplingGranularity;
		this.testResultSummaryStatistic = testResultSummaryStatistic;
	}


	// Constructor to build a TestResultRealtimeStatistics instance from the passed JsonObject.
	public TestResultRealtimeStatistics(final JsonObject statisticObject, final boolean useShortNames)
		throws TestResultInvalidDataException
	{
		String productVersion;


		// Both branches read the same structure and differ only in key names: long names here,
		// abbreviated names (pV, sG, dsArray, cclvArray, aacvArray, erpvArray, setsArray,
		// ttsArray) in the else branch. The flag is also passed on to each element's constructor
		// so nested objects use the same naming style.
		if (useShortNames == false)
		{
			JsonArray declaredStatisticJsonArray;
			JsonObject jsonObject;
			TestResultDeclaredStatistic declaredStatistic;

			// Load the product version.
			productVersion = statisticObject.getString("productVersion", "");
			// An empty string counts as missing, so a present but empty version is rejected the
			// same as an absent one. The version value itself is not checked further.
			if (productVersion.length() == 0)
			{
				throw new TestResultInvalidDataException("productVersion missing");
			}

			// Load the sampling granularity.
			samplingGranularity = statisticObject.getLong("samplingGranularity", -1L);

			// Load the "declaredStatisticArray".
			declaredStatisticJsonArray = statisticObject.get("declaredStatisticArray").asArray();

			// Load all TestResultDeclaredStatistic entries.
			for (final JsonValue jsonValue : declaredStatisticJsonArray)
			{
				jsonObject = jsonValue.asObject();
				declaredStatistic = new TestResultDeclaredStatistic(jsonObject, false);

				// A later entry with a duplicate statistic ID replaces the earlier one.
				declaredStatisticMap.put(declaredStatistic.getStatisticId(), declaredStatistic);
			}

			// Load the "cumulativeCounterLongValueArray".
			JsonArray cumulativeCounterLongValueJsonArray;
			TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue;

			cumulativeCounterLongValueJsonArray = statisticObject.get("cumulativeCounterLongValueArray").asArray();

			// Load all TestResultRealtimeCumulativeCounterLongValue entries.
			for (final JsonValue jsonValue : cumulativeCounterLongValueJsonArray)
			{
				jsonObject = jsonValue.asObject();
				cumulativeCounterLongValue = new TestResultRealtimeCumulativeCounterLongValue(jsonObject, false);

				cumulativeCounterLongValueMap.put(cumulativeCounterLongValue.getStatisticId(), cumulativeCounterLongValue);
			}

			// Load the "averageAndCurrentValueArray" (optional).
			JsonArray averageAndCurrentValueArray;
			TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue;

			// Optional arrays are checked by name first; when absent the matching map simply stays
			// empty.
			if (statisticObject.names().contains("averageAndCurrentValueArray") == true)
			{
				averageAndCurrentValueArray = statisticObject.get("averageAndCurrentValueArray").asArray();

				// Load all TestResultRealtimeAverageAndCurrentValue entries.
				for (final JsonValue jsonValue : averageAndCurrentValueArray)
				{
					jsonObject = jsonValue.asObject();
					averageAndCurrentValue = new TestResultRealtimeAverageAndCurrentValue(jsonObject, false);

					averageAndCurrentValueMap.put(averageAndCurrentValue.getStatisticId(), averageAndCurrentValue);
				}
			}

			// Load the "efficiencyRatioPercentValueArray" (optional).
			JsonArray efficiencyRatioPercentValueArray;
			TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue;

			if (statisticObject.names().contains("efficiencyRatioPercentValueArray") == true)
			{
				efficiencyRatioPercentValueArray = statisticObject.get("efficiencyRatioPercentValueArray").asArray();

				// Load all TestResultRealtimeEfficiencyRatioPercentValue entries.
				for (final JsonValue jsonValue : efficiencyRatioPercentValueArray)
				{
					jsonObject = jsonValue.asObject();
					efficiencyRatioPercentValue = new TestResultRealtimeEfficiencyRatioPercentValue(jsonObject, false);

					efficiencyRatioPercentValueMap.put(efficiencyRatioPercentValue.getStatisticId(), efficiencyRatioPercentValue);
				}
			}

			// Load the "sampleEventTimeSamplesArray".
			JsonArray sampleEventTimeSamplesJsonArray;
			TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples;

			// Required like the declared-statistic and counter arrays; absence makes the load
			// fail.
			sampleEventTimeSamplesJsonArray = statisticObject.get("sampleEventTimeSamplesArray").asArray();

			// Load all TestResultRealtimeSampleEventTimeSamples entries.
			for (final JsonValue jsonValue : sampleEventTimeSamplesJsonArray)
			{
				jsonObject = jsonValue.asObject();

				sampleEventTimeSamples = new TestResultRealtimeSampleEventTimeSamples(jsonObject, false);

				sampleEventTimeSamplesMap.put(sampleEventTimeSamples.getStatisticId(), sampleEventTimeSamples);
			}

			// Load the "throughputTimeSamplesArray" (optional).
			JsonArray throughputTimeSamplesArray;
			TestResultRealtimeThroughputTimeSamples throughputTimeSamples;

			if (statisticObject.names().contains("throughputTimeSamplesArray") == true)
			{
				throughputTimeSamplesArray = statisticObject.get("throughputTimeSamplesArray").asArray();

				// Load all TestResultRealtimeThroughputTimeSamples entries.
				for (final JsonValue jsonValue : throughputTimeSamplesArray)
				{
					jsonObject = jsonValue.asObject();
					throughputTimeSamples = new TestResultRealtimeThroughputTimeSamples(jsonObject, false);

					throughputTimeSamplesMap.put(throughputTimeSamples.getStatisticId(), throughputTimeSamples);
				}
			}
		}
		else
		{
			JsonArray declaredStatisticJsonArray;
			JsonObject jsonObject;
			TestResultDeclaredStatistic declaredStatistic;

			// Load the product version.
			productVersion = statisticObject.getString("pV", "");
			if (productVersion.length() == 0)
			{
				throw new TestResultInvalidDataException("productVersion missing");
			}

			// Load the sampling granularity.
			samplingGranularity = statisticObject.getLong("sG", -1L);

			// Load the "dsArray".
			declaredStatisticJsonArray = statisticObject.get("dsArray").asArray();

			// Load all TestResultDeclaredStatistic entries.
			for (final JsonValue jsonValue : declaredStatisticJsonArray)
			{
				jsonObject = jsonValue.asObject();
				declaredStatistic = new TestResultDeclaredStatistic(jsonObject, true);

				declaredStatisticMap.put(declaredStatistic.getStatisticId(), declaredStatistic);
			}

			// Load the "cclvArray".
			JsonArray cumulativeCounterLongValueJsonArray;
			TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue;

			cumulativeCounterLongValueJsonArray = statisticObject.get("cclvArray").asArray();

			// Load all TestResultRealtimeCumulativeCounterLongValue entries.
			for (final JsonValue jsonValue : cumulativeCounterLongValueJsonArray)
			{
				jsonObject = jsonValue.asObject();
				cumulativeCounterLongValue = new TestResultRealtimeCumulativeCounterLongValue(jsonObject, true);

				cumulativeCounterLongValueMap.put(cumulativeCounterLongValue.getStatisticId(), cumulativeCounterLongValue);
			}

			// Load the "aacvArray".
			JsonArray averageAndCurrentValueArray;
			TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue;

			if (statisticObject.names().contains("aacvArray") == true)
			{
				averageAndCurrentValueArray = statisticObject.get("aacvArray").asArray();

				// Load all TestResultRealtimeAverageAndCurrentValue entries.
				for (final JsonValue jsonValue : averageAndCurrentValueArray)
				{
					jsonObject = jsonValue.asObject();
					averageAndCurrentValue = new TestResultRealtimeAverageAndCurrentValue(jsonObject, true);

					averageAndCurrentValueMap.put(averageAndCurrentValue.getStatisticId(), averageAndCurrentValue);
				}
			}

			// Load the "erpvArray".
			JsonArray efficiencyRatioPercentValueArray;
			TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue;

			if (statisticObject.names().contains("erpvArray") == true)
			{
				efficiencyRatioPercentValueArray = statisticObject.get("erpvArray").asArray();

				// Load all TestResultRealtimeEfficiencyRatioPercentValue entries.
				for (final JsonValue jsonValue : efficiencyRatioPercentValueArray)
				{
					jsonObject = jsonValue.asObject();
					efficiencyRatioPercentValue = new TestResultRealtimeEfficiencyRatioPercentValue(jsonObject, true);

					efficiencyRatioPercentValueMap.put(efficiencyRatioPercentValue.getStatisticId(), efficiencyRatioPercentValue);
				}
			}

			// Load the "setsArray".
			JsonArray sampleEventTimeSamplesJsonArray;
			TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples;

			sampleEventTimeSamplesJsonArray = statisticObject.get("setsArray").asArray();

			// Load all TestResultRealtimeSampleEventTimeSamples entries.
			for (final JsonValue jsonValue : sampleEventTimeSamplesJsonArray)
			{
				jsonObject = jsonValue.asObject();

				sampleEventTimeSamples = new TestResultRealtimeSampleEventTimeSamples(jsonObject, true);

				sampleEventTimeSamplesMap.put(sampleEventTimeSamples.getStatisticId(), sampleEventTimeSamples);
			}

			// Load the "ttsArray".
			JsonArray throughputTimeSamplesArray;
			TestResultRealtimeThroughputTimeSamples throughputTimeSamples;

			if (statisticObject.names().contains("ttsArray") == true)
			{
				throughputTimeSamplesArray = statisticObject.get("ttsArray").asArray();

				// Load all TestResultRealtimeThroughputTimeSamples entries.
				for (final JsonValue jsonValue : throughputTimeSamplesArray)
				{
					jsonObject = jsonValue.asObject();
					throughputTimeSamples = new TestResultRealtimeThroughputTimeSamples(jsonObject, true);

					throughputTimeSamplesMap.put(throughputTimeSamples.getStatisticId(), throughputTimeSamples);
				}
			}
		}
	}


	// Merge 'this' TestResultRealtimeStatistics instance with memberData.
	public void mergeClusterMemberData(final TestResultRealtimeStatistics memberData)
	{
		long memberStatisticId;
		TestResultDeclaredStatistic memberDeclaredStatistic;
		TestResultRealtimeSampleEventTimeSamples memberSampleEventTimeSamples;
		TestResultRealtimeThroughputTimeSamples memberThroughputTimeSamples;
		TestResultRealtimeCumulativeCounterLongValue memberCumulativeCounterLongValue;
		TestResultRealtimeAverageAndCurrentValue memberAverageAndCurrentValue;
		TestResultRealtimeEfficiencyRatioPercentValue memberEfficiencyRatioPercentValue;


		// Merge all member declared statistic instances into 'this' TestResultRealtimeStatistics.
		// NOTE:
		// - If there is already a declared statistic with the same ID in 'this' TestResultRealtimeStatistics,
		//   it is kept.
		for (final Map.Entry<Long, TestResultDeclaredStatistic> entry : memberData.declaredStatisticMap.entrySet())
		{
			memberStatisticId = entry.getKey();
			memberDeclaredStatistic = entry.getValue();

			// We ONLY merge declared statistics if they are not yet declared in 'this' TestResultRealtimeStatistics!
			if (declaredStatisticMap.containsKey(memberStatisticId) == false)
			{
				declaredStatisticMap.put(memberStatisticId, memberDeclaredStatistic);
			}
		}

		// Merge all TestResultRealtimeCumulativeCounterLongValue instances from the member TestResultRealtimeStatistics
		// into 'this' TestResultRealtimeStatistics.
		// NOTE:
		// - If there is already a TestResultRealtimeCumulativeCounterLongValue with the same ID in 'this' TestResultRealtimeStatistics,
		//   the new TestResultRealtimeCumulativeCounterLongValue is added onto the existing one.
		TestResultRealtimeCumulativeCounterLongValue existingCumulativeCounterLongValue;

		for (final Map.Entry<Long, TestResultRealtimeCumulativeCounterLongValue> entry : memberData.cumulativeCounterLongValueMap.entrySet())
		{
			memberStatisticId = entry.getKey();
			memberCumulativeCounterLongValue = entry.getValue();

			// If another TestResultRealtimeCumulativeCounterLongValue with the same ID was already merged,
			// we must add the value of this entry onto the existing one.
			if (cumulativeCounterLongValueMap.containsKey(memberStatisticId) == true)
			{
				existingCumulativeCounterLongValue = cumulativeCounterLongValueMap.get(memberStatisticId);
				existingCumulativeCounterLongValue.mergeClusterMemberData(memberCumulativeCounterLongValue);
			}
			else
			{
				// No entry for this statistic ID.
				// ATTENTION!!! -> THIS CREATES A CLONE, SINCE MERGING WILL MODIFY THE INSTANCE!!!
				cumulativeCounterLongValueMap.put(memberStatisticId, new TestResultRealtimeCumulativeCounterLongValue(memberCumulativeCounterLongValue));
			}
		}

		// Merge all TestResultRealtimeAverageAndCurrentValue instances from the member TestResultRealtimeStatistics
		// into 'this' TestResultRealtimeStatistics.
		// NOTE:
		// - If there is already a TestResultRealtimeAverageAndCurrentValue with the same ID in 'this' TestResultRealtimeStatistics,
		//   the new TestResultRealtimeAverageAndCurrentValue is added onto the existing one.
		TestResultRealtimeAverageAndCurrentValue existingAverageAndCurrentValue;

		for (final Map.Entry<Long, TestResultRealtimeAverageAndCurrentValue> entry : memberData.averageAndCurrentValueMap.entrySet())
		{
			memberStatisticId = entry.getKey();
			memberAverageAndCurrentValue = entry.getValue();

			// If another TestResultRealtimeAverageAndCurrentValue with the same ID was already merged,
			// we must add the value of this entry onto the existing one.
			if (averageAndCurrentValueMap.containsKey(memberStatisticId) == true)
			{
				existingAverageAndCurrentValue = averageAndCurrentValueMap.get(memberStatisticId);
				existingAverageAndCurrentValue.mergeClusterMemberData(memberAverageAndCurrentValue);
			}
			else
			{
				// No entry for this statistic ID.
				// ATTENTION!!! -> THIS CREATES A CLONE, SINCE MERGING WILL MODIFY THE INSTANCE!!!
				averageAndCurrentValueMap.put(memberStatisticId, new TestResultRealtimeAverageAndCurrentValue(memberAverageAndCurrentValue));
			}
		}

		// Merge all TestResultRealtimeEfficiencyRatioPercentValue instances from the member TestResultRealtimeStatistics
		// into 'this' TestResultRealtimeStatistics.
		// NOTE:
		// - If there is already a TestResultRealtimeEfficiencyRatioPercentValue with the same ID in 'this' TestResultRealtimeStatistics,
		//   the new TestResultRealtimeEfficiencyRatioPercentValue is added onto the existing one.
		TestResultRealtimeEfficiencyRatioPercentValue existingEfficiencyRatioPercentValue;

		for (final Map.Entry<Long, TestResultRealtimeEfficiencyRatioPercentValue> entry : memberData.efficiencyRatioPercentValueMap.entrySet())
		{
			memberStatisticId = entry.getKey();
			memberEfficiencyRatioPercentValue = entry.getValue();

			// If another TestResultRealtimeEfficiencyRatioPercentValue with the same ID was already merged,
			// we must add the value of this entry onto the existing one.
			if (efficiencyRatioPercentValueMap.containsKey(memberStatisticId) == true)
			{
				existingEfficiencyRatioPercentValue = efficiencyRatioPercentValueMap.get(memberStatisticId);
				existingEfficiencyRatioPercentValue.mergeClusterMemberData(memberEfficiencyRatioPercentValue);
			}
			else
			{
				// No entry for this statistic ID.
				// ATTENTION!!! -> THIS CREATES A CLONE, SINCE MERGING WILL MODIFY THE INSTANCE!!!
				efficiencyRatioPercentValueMap.put(memberStatisticId, new TestResultRealtimeEfficiencyRatioPercentValue(memberEfficiencyRatioPercentValue));
			}
		}

		// Merge all TestResultRealtimeSampleEventTimeSamples instances from the member TestResultRealtimeStatistics
		// into 'this' TestResultRealtimeStatistics.
		// NOTE:
		// - If there is already a TestResultRealtimeSampleEventTimeSamples with the same ID in 'this' TestResultRealtimeStatistics,
		//   the new TestResultRealtimeSampleEventTimeSamples is added onto the existing one.
		TestResultRealtimeSampleEventTimeSamples existingSampleEventTimeSamples;

		for (final Map.Entry<Long, TestResultRealtimeSampleEventTimeSamples> entry : memberData.sampleEventTimeSamplesMap.entrySet())
		{
			memberStatisticId = entry.getKey();
			memberSampleEventTimeSamples = entry.getValue();

			// If another TestResultRealtimeSampleEventTimeSamples with the same ID was already merged,
			// we must add the value of this entry onto the existing one.
			if (sampleEventTimeSamplesMap.containsKey(memberStatisticId) == true)
			{
				existingSampleEventTimeSamples = sampleEventTimeSamplesMap.get(memberStatisticId);
				existingSampleEventTimeSamples.mergeClusterMemberData(memberSampleEventTimeSamples);
			}
			else
			{
				// No entry for this statistic ID.
				// ATTENTION!!! -> THIS CREATES A CLONE, SINCE MERGING WILL MODIFY THE INSTANCE!!!
				sampleEventTimeSamplesMap.put(memberStatisticId, new TestResultRealtimeSampleEventTimeSamples(memberSampleEventTimeSamples));
			}
		}

		// Merge all TestResultRealtimeThroughputTimeSamples instances from the member TestResultRealtimeStatistics
		// into 'this' TestResultRealtimeStatistics.
		// NOTE:
		// - If there is already a TestResultRealtimeThroughputTimeSamples with the same ID in 'this' TestResultRealtimeStatistics,
		//   the new TestResultRealtimeThroughputTimeSamples is added onto the existing one.
		TestResultRealtimeThroughputTimeSamples existingThroughputTimeSamples;

		for (final Map.Entry<Long, TestResultRealtimeThroughputTimeSamples> entry : memberData.throughputTimeSamplesMap.entrySet())
		{
			memberStatisticId = entry.getKey();
			memberThroughputTimeSamples = entry.getValue();

			// If another TestResultRealtimeThroughputTimeSamples with the same ID was already merged,
			// we must add the value of this entry onto the existing one.
			if (throughputTimeSamplesMap.containsKey(memberStatisticId) == true)
			{
				existingThroughputTimeSamples = throughputTimeSamplesMap.get(memberStatisticId);
				existingThroughputTimeSamples.mergeClusterMemberData(memberThroughputTimeSamples);
			}
			else
			{
				// No entry for this statistic ID.
				// ATTENTION!! -> THIS CREATES A CLONE, SINCE MERGING WILL MODIFY THE INSTANCE!!!
				throughputTimeSamplesMap.put(memberStatisticId, new TestResultRealtimeThroughputTimeSamples(memberThroughputTimeSamples));
			}
		}
	}


	// Marks all sample event and throughput time samples as completed.
	public void setMeasuringCompleted()
	{
		// Make sure that during this operation no other thread iterates over the samples.
		synchronized(sampleEventTimeSamplesMap)
		{
			for (final TestResultRealtimeSampleEventTimeSamples testResultRealtimeSampleEventTimeSamples: sampleEventTimeSamplesMap.values())
			{
				testResultRealtimeSampleEventTimeSamples.setMeasuringCompleted();
			}
		}
		// Make sure that during this operation no other thread iterates over the samples.
		synchronized(throughputTimeSamplesMap)
		{
			for (final TestResultRealtimeThroughputTimeSamples testResultRealtimeThroughputTimeSamples: throughputTimeSamplesMap.values())
			{
				testResultRealtimeThroughputTimeSamples.setMeasuringCompleted();
			}
		}
	}


	public long getSamplingGranularity()
	{
		return samplingGranularity;
	}


	// This method adds a declared statistic and creates the matching realtime value container.
	public void addDeclaredStatistic(final TestResultDeclaredStatistic declaredStatistic)
	{
		// Checks.
		synchronized(declaredStatisticMap)
		{
			// If the statistic is already declared (that is, it is already in the HashMap), it is not added once again.
			if (declaredStatisticMap.containsKey(declaredStatistic.getStatisticId()))
			{
				return;
			}

			// Add the declared statistic to the HashMap.
			declaredStatisticMap.put(declaredStatistic.getStatisticId(), declaredStatistic);

			// Prepare the TestResultRealtimeXxx values matching the passed TestResultDeclaredStatistic.
			switch (declaredStatistic.getStatisticType())
			{
				case "cumulative-counter-long":
				{
					final TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue = new TestResultRealtimeCumulativeCounterLongValue(declaredStatistic.getStatisticId(), testResultSummaryStatistic);
					synchronized(cumulativeCounterLongValueMap)
					{
						cumulativeCounterLongValueMap.put(declaredStatistic.getStatisticId(), cumulativeCounterLongValue);
					}
					break;
				}

				case "average-and-current-value":
				{
					final TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue = new TestResultRealtimeAverageAndCurrentValue(declaredStatistic.getStatisticId(), testResultSummaryStatistic);
					synchronized(averageAndCurrentValueMap)
					{
						averageAndCurrentValueMap.put(declaredStatistic.getStatisticId(), averageAndCurrentValue);
					}
					break;
				}

				case "efficiency-ratio-percent":
				{
					final TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue = new TestResultRealtimeEfficiencyRatioPercentValue(declaredStatistic.getStatisticId(), testResultSummaryStatistic);
					synchronized(efficiencyRatioPercentValueMap)
					{
						efficiencyRatioPercentValueMap.put(declaredStatistic.getStatisticId(), efficiencyRatioPercentValue);
					}
					break;
				}

				case "sample-event-time-chart":
				{
					final TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples = new TestResultRealtimeSampleEventTimeSamples(declaredStatistic.getStatisticId(), samplingGranularity, testResultSummaryStatistic);
					synchronized(sampleEventTimeSamplesMap)
					{
						sampleEventTimeSamplesMap.put(declaredStatistic.getStatisticId(), sampleEventTimeSamples);
					}
					break;
				}

				case "throughput-time-chart":
				{
					final TestResultRealtimeThroughputTimeSamples throughputTimeSamples = new TestResultRealtimeThroughputTimeSamples(declaredStatistic.getStatisticId(), samplingGranularity, testResultSummaryStatistic);
					synchronized(throughputTimeSamplesMap)
					{
						throughputTimeSamplesMap.put(declaredStatistic.getStatisticId(), throughputTimeSamples);
					}
					break;
				}

				default:
				{
					// The declaration was put into the map above before this throw, so it remains
					// declared without a matching value container.
					throw new TestResultInvalidDataException("Invalid statistic type");
				}
			}

			// This is issued within "synchronized(declaredStatisticMap)"! This avoids that a listener is added
			// (i.e. "registerDeclaredStatisticListener(..)") while a statistic is added (i.e. "addDeclaredStatistic(..)")!
			for (final TestResultRealtimeDeclaredStatisticListenerInterface declaredStatisticListenerInterface : declaredStatisticListenerList)
			{
				try
				{
					declaredStatisticListenerInterface.testResultRealtimeDeclaredStatisticAdded(declaredStatistic, false);
				}
				catch (final Exception ex)
				{
					// A failing listener aborts notification of the remaining listeners, but the
					// statistic stays added.
					throw new RuntimeException("Error in implementation class of TestResultRealtimeDeclaredStatisticListenerInterface", ex);
				}
			}
		}
	}


	// Get TestResultDeclaredStatistic by ID.
	public TestResultDeclaredStatistic getDeclaredStatistic(final long statisticId)
	{
		synchronized(declaredStatisticMap)
		{
			return declaredStatisticMap.get(statisticId);
		}
	}


	// Get the ArrayList with all TestResultDeclaredStatistic from the HashMap.
	public ArrayList<TestResultDeclaredStatistic> getAllDeclaredStatistics()
	{
		ArrayList<TestResultDeclaredStatistic> resultList;


		synchronized(declaredStatisticMap)
		{
			// Get all declared statistics from the HashMap.
			resultList = new ArrayList<TestResultDeclaredStatistic>(declaredStatisticMap.values());
		}
		// Sort the ArrayList.
		Collections.sort(resultList);

		return resultList;
	}


	// Get a copy of the HashMap with all TestResultDeclaredStatistic.
	public HashMap<Long, TestResultDeclaredStatistic> getDeclaredStatisticMap()
	{
		synchronized(declaredStatisticMap)
		{
			return new HashMap<Long, TestResultDeclaredStatistic>(declaredStatisticMap);
		}
	}


	// Get the realtime Cumulative Counter Long value by ID.
	public TestResultRealtimeCumulativeCounterLongValue getCumulativeCounterLongValueStatistic(final long statisticId)
	{
		synchronized(cumulativeCounterLongValueMap)
		{
			return cumulativeCounterLongValueMap.get(statisticId);
		}
	}


	// Get the realtime Average And Current value by ID.
	public TestResultRealtimeAverageAndCurrentValue getAverageAndCurrentValueStatistic(final long statisticId)
	{
		synchronized(averageAndCurrentValueMap)
		{
			return averageAndCurrentValueMap.get(statisticId);
		}
	}


	// Get the Efficiency Ratio Percent value by ID.
	public TestResultRealtimeEfficiencyRatioPercentValue getEfficiencyRatioPercentValueStatistic(final long statisticId)
	{
		synchronized(efficiencyRatioPercentValueMap)
		{
			return efficiencyRatioPercentValueMap.get(statisticId);
		}
	}


	// Get the realtime Sample Event TimeSamples by ID.
	public TestResultRealtimeSampleEventTimeSamples getSampleEventTimeSamplesStatistic(final long statisticId)
	{
		synchronized(sampleEventTimeSamplesMap)
		{
			return sampleEventTimeSamplesMap.get(statisticId);
		}
	}


	// Get the realtime Throughput TimeSamples by ID.
	public TestResultRealtimeThroughputTimeSamples getThroughputTimeSamplesStatistic(final long statisticId)
	{
		synchronized(throughputTimeSamplesMap)
		{
			return throughputTimeSamplesMap.get(statisticId);
		}
	}


	// Add one "single sample" and timestamp to the SampleEventTimeSamples (type is "sample-event-time-chart").
	public void addSampleLong(final long statisticId, final long value, final long timestamp)
	{
		// Checks.
		if (value < 0L)
		{
			throw new TestResultInvalidDataException("Invalid value - less than 0");
		}

		TestResultDeclaredStatistic declaredStatistic = null;
		synchronized(declaredStatisticMap)
		{
			declaredStatistic = declaredStatisticMap.get(statisticId);
		}
		if (declaredStatistic == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		switch (declaredStatistic.getStatisticType())
		{
			case "sample-event-time-chart":
			{
				TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples = null;
				synchronized(sampleEventTimeSamplesMap)
				{
					sampleEventTimeSamples = sampleEventTimeSamplesMap.get(statisticId);
				}

				// Non-null because addDeclaredStatistic always creates the container when it
				// stores a declaration of this type.
				sampleEventTimeSamples.addSample(value, timestamp);

				break;
			}

			default:
			{
				throw new TestResultInvalidDataException("Statistic type not supported by addSampleLong(..)");
			}
		}
	}


	// Adds
	// - sumValuesDelta (negative values will raise an exception)
	// - numValuesDelta (negative values will raise an exception)
	// and the new current value to the TestResultRealtimeAverageAndCurrentValue.
	public void addAverageDeltaAndCurrentValue(final long statisticId, final long sumValuesDelta, final long numValuesDelta, final long currentValue, final long currentValueTimestamp)
	{
		// Checks.
		if (sumValuesDelta < 0L)
		{
			throw new TestResultInvalidDataException("Invalid sumValuesDelta - less than 0");
		}
		if (numValuesDelta < 0L)
		{
			throw new TestResultInvalidDataException("Invalid numValuesDelta - less than 0");
		}

		TestResultDeclaredStatistic declaredStatistic = null;
		synchronized(declaredStatisticMap)
		{
			declaredStatistic = declaredStatisticMap.get(statisticId);
		}
		if (declaredStatistic == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		switch (declaredStatistic.getStatisticType())
		{
			case "average-and-current-value":
			{
				TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue = null;
				synchronized(averageAndCurrentValueMap)
				{
					averageAndCurrentValue = averageAndCurrentValueMap.get(statisticId);
				}

				// The delta is added before the current value is set; the two calls are not
				// atomic, so a concurrent reader can see one without the other.
				averageAndCurrentValue.addAverageDelta(sumValuesDelta, numValuesDelta);

				averageAndCurrentValue.setCurrentValue(currentValue, currentValueTimestamp);

				break;
			}

			default:
			{
				throw new TestResultInvalidDataException("Statistic type not supported by addAverageDeltaAndCurrentValue(..)");
			}
		}
	}


	// Adds the passed deltaValue to the throughput time samples statistic.
	public void addThroughputDeltaValue(final long statisticId, final double deltaValue, final long timestamp)
	{
		// Checks.
		if (deltaValue < 0.0)
		{
			throw new TestResultInvalidDataException("Invalid delta value - less than 0.0");
		}

		TestResultDeclaredStatistic declaredStatistic = null;
		synchronized(declaredStatisticMap)
		{
			declaredStatistic = declaredStatisticMap.get(statisticId);
		}
		if (declaredStatistic == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		switch (declaredStatistic.getStatisticType())
		{
			case "throughput-time-chart":
			{
				TestResultRealtimeThroughputTimeSamples throughputTimeSamples = null;
				synchronized(throughputTimeSamplesMap)
				{
					throughputTimeSamples = throughputTimeSamplesMap.get(statisticId);
				}
				throughputTimeSamples.addDeltaValue(deltaValue, timestamp);

				break;
			}

			default:
			{
				throw new TestResultInvalidDataException("Statistic type not supported by addThroughputDeltaValue(..)");
			}
		}
	}


	// Adds the passed value to the passed CumulativeCounterLong value statistic.
	public void addCounterLong(final long statisticId, final long value)
	{
		TestResultDeclaredStatistic declaredStatistic = null;
		synchronized(declaredStatisticMap)
		{
			declaredStatistic = declaredStatisticMap.get(statisticId);
		}
		if (declaredStatistic == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		switch (declaredStatistic.getStatisticType())
		{
			case "cumulative-counter-long":
			{
				TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue = null;
				synchronized(cumulativeCounterLongValueMap)
				{
					cumulativeCounterLongValue = cumulativeCounterLongValueMap.get(statisticId);
				}
				cumulativeCounterLongValue.addValue(value);

				break;
			}

			default:
			{
				throw new TestResultInvalidDataException("Statistic type not supported by addCounterLong(..)");
			}
		}
	}


	// Adds the passed "delta" efficiency values to the EfficiencyRatioPercent statistic.
	public void addEfficiencyRatioDelta(final long statisticId, final long efficiencyDeltaValue, final long inefficiencyDeltaValue)
	{
		TestResultDeclaredStatistic declaredStatistic = null;
		synchronized(declaredStatisticMap)
		{
			declaredStatistic = declaredStatisticMap.get(statisticId);
		}
		if (declaredStatistic == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		// Uses compareTo instead of a switch but follows the same rule: only the exact type string
		// is accepted.
		if (declaredStatistic.getStatisticType().compareTo("efficiency-ratio-percent") == 0)
		{
			TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue = null;
			synchronized(efficiencyRatioPercentValueMap)
			{
				efficiencyRatioPercentValue = efficiencyRatioPercentValueMap.get(statisticId);
			}
			efficiencyRatioPercentValue.addEfficiencyRatioDelta(efficiencyDeltaValue, inefficiencyDeltaValue);
		}
		else
		{
			throw new TestResultInvalidDataException("Statistic type not supported by addEfficiencyRatioDelta(..)");
		}
	}


	// Registers listeners on TestResultRealtimeDeclaredStatistic events.
	public void registerDeclaredStatisticListener(final TestResultRealtimeDeclaredStatisticListenerInterface declaredStatisticListenerInterface,
												  boolean includeAlreadyAddedStatistics)
	{
		// Register the provided object as a listener on declared statistic events.
		synchronized(declaredStatisticMap)
		{
			// Added before the replay; if a replayed callback throws, the listener stays
			// registered.
			declaredStatisticListenerList.add(declaredStatisticListenerInterface);


			// Inform the provided object about all statistics already added.
			if (includeAlreadyAddedStatistics == true)
			{
				for (final TestResultDeclaredStatistic declaredStatistic : declaredStatisticMap.values())
				{
					try
					{
						declaredStatisticListenerInterface.testResultRealtimeDeclaredStatisticAdded(declaredStatistic, true);
					}
					catch (final Exception ex)
					{
						throw new RuntimeException("Error in implementation class of TestResultRealtimeDeclaredStatisticListenerInterface", ex);
					}
				}
			}
		}
	}


	public void deregisterDeclaredStatisticListener(final TestResultRealtimeDeclaredStatisticListenerInterface declaredStatisticListenerInterface)
	{
		synchronized(declaredStatisticMap)
		{
			declaredStatisticListenerList.remove(declaredStatisticListenerInterface);
		}
	}
	public void deregisterAllDeclaredStatisticListeners()
	{
		synchronized(declaredStatisticMap)
		{
			declaredStatisticListenerList.clear();
		}
	}


	// Registers listeners on the passed TestResultRealtimeCumulativeCounterLongValue.
	public void registerCumulativeCounterLongValueListener(final long statisticId, final TestResultRealtimeCumulativeCounterLongValueListenerInterface listenerInterface)
	{
		TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue = null;
		synchronized(cumulativeCounterLongValueMap)
		{
			cumulativeCounterLongValue = cumulativeCounterLongValueMap.get(statisticId);
		}

		if (cumulativeCounterLongValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		cumulativeCounterLongValue.registerRealtimeListener(listenerInterface);
	}
	public void deregisterCumulativeCounterLongValueListener(final long statisticId, final TestResultRealtimeCumulativeCounterLongValueListenerInterface listenerInterface)
	{
		TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue = null;
		synchronized(cumulativeCounterLongValueMap)
		{
			cumulativeCounterLongValue = cumulativeCounterLongValueMap.get(statisticId);
		}

		if (cumulativeCounterLongValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		cumulativeCounterLongValue.deregisterRealtimeListener(listenerInterface);
	}
	public void deregisterAllCumulativeCounterLongValueListeners(final long statisticId)
	{
		TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue = null;
		synchronized(cumulativeCounterLongValueMap)
		{
			cumulativeCounterLongValue = cumulativeCounterLongValueMap.get(statisticId);
		}

		if (cumulativeCounterLongValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		cumulativeCounterLongValue.deregisterAllRealtimeListeners();
	}


	// Registers listeners on the passed TestResultRealtimeAverageAndCurrentValue.
	public void registerAverageAndCurrentValueListener(final long statisticId, final TestResultRealtimeAverageAndCurrentValueListenerInterface listenerInterface)
	{
		TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue = null;
		synchronized(averageAndCurrentValueMap)
		{
			averageAndCurrentValue = averageAndCurrentValueMap.get(statisticId);
		}

		if (averageAndCurrentValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		averageAndCurrentValue.registerRealtimeListener(listenerInterface);
	}
	public void deregisterAverageAndCurrentValueListener(final long statisticId, final TestResultRealtimeAverageAndCurrentValueListenerInterface listenerInterface)
	{
		TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue = null;
		synchronized(averageAndCurrentValueMap)
		{
			averageAndCurrentValue = averageAndCurrentValueMap.get(statisticId);
		}

		if (averageAndCurrentValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		averageAndCurrentValue.deregisterRealtimeListener(listenerInterface);
	}
	public void deregisterAllAverageAndCurrentValueListeners(final long statisticId)
	{
		TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue = null;
		synchronized(averageAndCurrentValueMap)
		{
			averageAndCurrentValue = averageAndCurrentValueMap.get(statisticId);
		}

		if (averageAndCurrentValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		averageAndCurrentValue.deregisterAllRealtimeListeners();
	}


	// Registers listeners on the passed TestResultRealtimeEfficiencyRatioPercentValue.
	public void registerEfficiencyRatioPercentValueListener(final long statisticId, final TestResultRealtimeEfficiencyRatioPercentValueListenerInterface listenerInterface)
	{
		TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue = null;
		synchronized(efficiencyRatioPercentValueMap)
		{
			efficiencyRatioPercentValue = efficiencyRatioPercentValueMap.get(statisticId);
		}

		if (efficiencyRatioPercentValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		efficiencyRatioPercentValue.registerRealtimeListener(listenerInterface);
	}
	public void deregisterEfficiencyRatioPercentValueListener(final long statisticId, final TestResultRealtimeEfficiencyRatioPercentValueListenerInterface listenerInterface)
	{
		TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue = null;
		synchronized(efficiencyRatioPercentValueMap)
		{
			efficiencyRatioPercentValue = efficiencyRatioPercentValueMap.get(statisticId);
		}

		if (efficiencyRatioPercentValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		efficiencyRatioPercentValue.deregisterRealtimeListener(listenerInterface);
	}
	public void deregisterAllEfficiencyRatioPercentValueListeners(final long statisticId)
	{
		TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue = null;
		synchronized(efficiencyRatioPercentValueMap)
		{
			efficiencyRatioPercentValue = efficiencyRatioPercentValueMap.get(statisticId);
		}

		if (efficiencyRatioPercentValue == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		efficiencyRatioPercentValue.deregisterAllRealtimeListeners();
	}


	// Registers listeners on the passed TestResultRealtimeSampleEventTimeSamples.
	public void registerSampleEventTimeListener(final long statisticId,
												final TestResultRealtimeSampleEventTimeSamplesListenerInterface listenerInterface,
												final boolean includeAllAlreadyAddedSamples)
	{
		TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples = null;
		synchronized(sampleEventTimeSamplesMap)
		{
			sampleEventTimeSamples = sampleEventTimeSamplesMap.get(statisticId);
		}

		if (sampleEventTimeSamples == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		sampleEventTimeSamples.registerRealtimeListener(listenerInterface, includeAllAlreadyAddedSamples);
	}
	public void deregisterSampleEventTimeListener(final long statisticId, final TestResultRealtimeSampleEventTimeSamplesListenerInterface listenerInterface)
	{
		TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples = null;
		synchronized(sampleEventTimeSamplesMap)
		{
			sampleEventTimeSamples = sampleEventTimeSamplesMap.get(statisticId);
		}

		if (sampleEventTimeSamples == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		sampleEventTimeSamples.deregisterRealtimeListener(listenerInterface);
	}
	public void deregisterAllSampleEventTimeListeners(final long statisticId)
	{
		TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples = null;
		synchronized(sampleEventTimeSamplesMap)
		{
			sampleEventTimeSamples = sampleEventTimeSamplesMap.get(statisticId);
		}

		if (sampleEventTimeSamples == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		sampleEventTimeSamples.deregisterAllRealtimeListeners();
	}


	// Registers listeners for realtime events on the TestResultRealtimeThroughputTimeSamples of the passed statistic ID.
	public void registerThroughputTimeSamplesListener(final long statisticId,
			                                          final TestResultRealtimeThroughputTimeSamplesListenerInterface listenerInterface,
			                                          final boolean includeAllAlreadyAddedSamples)
	{
		TestResultRealtimeThroughputTimeSamples throughputTimeSamples = null;
		synchronized(throughputTimeSamplesMap)
		{
			throughputTimeSamples = throughputTimeSamplesMap.get(statisticId);
		}

		if (throughputTimeSamples == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		throughputTimeSamples.registerRealtimeListener(listenerInterface, includeAllAlreadyAddedSamples);
	}
	public void deregisterThroughputTimeSamplesListener(final long statisticId, final TestResultRealtimeThroughputTimeSamplesListenerInterface listenerInterface)
	{
		TestResultRealtimeThroughputTimeSamples throughputTimeSamples = null;
		synchronized(throughputTimeSamplesMap)
		{
			throughputTimeSamples = throughputTimeSamplesMap.get(statisticId);
		}

		if (throughputTimeSamples == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		throughputTimeSamples.deregisterRealtimeListener(listenerInterface);
	}
	public void deregisterAllThroughputTimeSamplesListeners(final long statisticId)
	{
		TestResultRealtimeThroughputTimeSamples throughputTimeSamples = null;
		synchronized(throughputTimeSamplesMap)
		{
			throughputTimeSamples = throughputTimeSamplesMap.get(statisticId);
		}

		if (throughputTimeSamples == null)
		{
			throw new TestResultInvalidDataException("Invalid statistic id");
		}

		throughputTimeSamples.deregisterAllRealtimeListeners();
	}


	/**
	 * Writes every map under its own lock, in the same key layout the JSON constructor reads, so
	 * the output can be loaded back with the same useShortNames flag.
	 */
	public JsonObject toJsonObject(final boolean useShortNames)
	{
		final JsonObject jsonObject = new JsonObject();


		if (useShortNames == false)
		{
			// Add the product version.
			jsonObject.add("productVersion", "4.7.4");

			// Add the sampling granularity.
			jsonObject.add("samplingGranularity", samplingGranularity);

			// Add the declared statistics.
			final JsonArray declaredStatisticArray = new JsonArray();
			synchronized(declaredStatisticMap)
			{
				for (final TestResultDeclaredStatistic declaredStatistic : declaredStatisticMap.values())
				{
					declaredStatisticArray.add(declaredStatistic.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("declaredStatisticArray", declaredStatisticArray);

			// Add the cumulativeCounterLongValueArray.
			final JsonArray cumulativeCounterLongValueArray = new JsonArray();
			synchronized(cumulativeCounterLongValueMap)
			{
				for (final TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue : cumulativeCounterLongValueMap.values())
				{
					cumulativeCounterLongValueArray.add(cumulativeCounterLongValue.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("cumulativeCounterLongValueArray", cumulativeCounterLongValueArray);

			// Add the averageAndCurrentValueArray.
			final JsonArray averageAndCurrentValueArray = new JsonArray();
			synchronized(averageAndCurrentValueMap)
			{
				for (final TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue : averageAndCurrentValueMap.values())
				{
					averageAndCurrentValueArray.add(averageAndCurrentValue.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("averageAndCurrentValueArray", averageAndCurrentValueArray);

			// Add the efficiencyRatioPercentValueArray.
			final JsonArray efficiencyRatioPercentValueArray = new JsonArray();
			synchronized(efficiencyRatioPercentValueMap)
			{
				for (final TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue : efficiencyRatioPercentValueMap.values())
				{
					efficiencyRatioPercentValueArray.add(efficiencyRatioPercentValue.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("efficiencyRatioPercentValueArray", efficiencyRatioPercentValueArray);

			// Add the sampleEventTimeSamplesArray.
			final JsonArray sampleEventTimeSamplesArray = new JsonArray();
			synchronized(sampleEventTimeSamplesMap)
			{
				for (final TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples : sampleEventTimeSamplesMap.values())
				{
					// The extra true is passed to every sample-event time samples serialization,
					// in both naming styles.
					sampleEventTimeSamplesArray.add(sampleEventTimeSamples.toJsonObject(useShortNames, true));
				}
			}
			jsonObject.add("sampleEventTimeSamplesArray", sampleEventTimeSamplesArray);

			// Add the throughputTimeSamplesArray.
			final JsonArray throughputTimeSamplesArray = new JsonArray();
			synchronized(throughputTimeSamplesMap)
			{
				for (final TestResultRealtimeThroughputTimeSamples throughputTimeSamples : throughputTimeSamplesMap.values())
				{
					throughputTimeSamplesArray.add(throughputTimeSamples.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("throughputTimeSamplesArray", throughputTimeSamplesArray);
		}
		else
		{
			// Add the product version.
			jsonObject.add("pV", "4.7.4");

			// Add the sampling granularity.
			jsonObject.add("sG", samplingGranularity);

			// Add the declared statistics.
			final JsonArray declaredStatisticArray = new JsonArray();
			synchronized(declaredStatisticMap)
			{
				for (final TestResultDeclaredStatistic declaredStatistic : declaredStatisticMap.values())
				{
					declaredStatisticArray.add(declaredStatistic.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("dsArray", declaredStatisticArray);

			// Add the cclvArray.
			final JsonArray cumulativeCounterLongValueArray = new JsonArray();
			synchronized(cumulativeCounterLongValueMap)
			{
				for (final TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue : cumulativeCounterLongValueMap.values())
				{
					cumulativeCounterLongValueArray.add(cumulativeCounterLongValue.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("cclvArray", cumulativeCounterLongValueArray);

			// Add the aacvArray.
			final JsonArray averageAndCurrentValueArray = new JsonArray();
			synchronized(averageAndCurrentValueMap)
			{
				for (final TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue : averageAndCurrentValueMap.values())
				{
					averageAndCurrentValueArray.add(averageAndCurrentValue.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("aacvArray", averageAndCurrentValueArray);

			// Add the erpvArray.
			final JsonArray efficiencyRatioPercentValueArray = new JsonArray();
			synchronized(efficiencyRatioPercentValueMap)
			{
				for (final TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue : efficiencyRatioPercentValueMap.values())
				{
					efficiencyRatioPercentValueArray.add(efficiencyRatioPercentValue.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("erpvArray", efficiencyRatioPercentValueArray);

			// Add the setsArray.
			final JsonArray sampleEventTimeSamplesArray = new JsonArray();
			synchronized(sampleEventTimeSamplesMap)
			{
				for (final TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples : sampleEventTimeSamplesMap.values())
				{
					sampleEventTimeSamplesArray.add(sampleEventTimeSamples.toJsonObject(useShortNames, true));
				}
			}
			jsonObject.add("setsArray", sampleEventTimeSamplesArray);

			// Add the ttsArray.
			final JsonArray throughputTimeSamplesArray = new JsonArray();
			synchronized(throughputTimeSamplesMap)
			{
				for (final TestResultRealtimeThroughputTimeSamples throughputTimeSamples : throughputTimeSamplesMap.values())
				{
					throughputTimeSamplesArray.add(throughputTimeSamples.toJsonObject(useShortNames));
				}
			}
			jsonObject.add("ttsArray", throughputTimeSamplesArray);
		}

		// Return the JSON object.
		return jsonObject;
	}


	/**
	 * Prints to standard output, locking each map in turn; the output is not one consistent
	 * snapshot across maps.
	 */
	public void dump()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		System.out.println("samplingGranularity = " + samplingGranularity);

		synchronized(declaredStatisticMap)
		{
			for (final TestResultDeclaredStatistic declaredStatistic : declaredStatisticMap.values())
			{
				declaredStatistic.dump();
			}
		}
		synchronized(efficiencyRatioPercentValueMap)
		{
			for (final TestResultRealtimeEfficiencyRatioPercentValue efficiencyRatioPercentValue : efficiencyRatioPercentValueMap.values())
			{
				efficiencyRatioPercentValue.dump();
			}
		}
		synchronized(averageAndCurrentValueMap)
		{
			for (final TestResultRealtimeAverageAndCurrentValue averageAndCurrentValue : averageAndCurrentValueMap.values())
			{
				averageAndCurrentValue.dump();
			}
		}
		synchronized(cumulativeCounterLongValueMap)
		{
			for (final TestResultRealtimeCumulativeCounterLongValue cumulativeCounterLongValue : cumulativeCounterLongValueMap.values())
			{
				cumulativeCounterLongValue.dump();
			}
		}
		synchronized(sampleEventTimeSamplesMap)
		{
			for (final TestResultRealtimeSampleEventTimeSamples sampleEventTimeSamples : sampleEventTimeSamplesMap.values())
			{
				sampleEventTimeSamples.dump();
			}
		}
		synchronized(throughputTimeSamplesMap)
		{
			for (final TestResultRealtimeThroughputTimeSamples throughputTimeSamples : throughputTimeSamplesMap.values())
			{
				throughputTimeSamples.dump();
			}
		}
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}
}
