package com.galnemex.server.product;

import com.galnemex.tools.lib.KeyValuePair;

import java.util.ArrayList;

import libs.com.eclipsesource.json.JsonObject;

/**
* 
* Captures and keeps an efficiency ratio value (in percent) based on an efficiency sum value and an in-efficiency sum value.
* (Notifies all listeners at each sampling granularity timestamp).
* Method calls and data retrieval are synchronized.
* 
*/
public class TestResultRealtimeEfficiencyRatioPercentValue implements TestResultRealtimeSamplingGranularityInterface {
		
	/**
	 * Specifies the ID of the test statistic.
	 */
	private final long N_statisticId;

	/** Efficiency sum value UP. Guarded by SyncLock. */
	private volatile long N_efficiencySumValue=0;
		
	/** Inefficiency sum value DOWN. Guarded by SyncLock. */
	private volatile long N_inefficiencySumValue=0;
		
	/**
	 * A private boxed Integer instance guards both sums together, so the ratio is computed from a
	 * consistent pair.
	 */
	private final Integer N_syncLock = Integer.valueOf(1);
	private final ArrayList<TestResultRealtimeEfficiencyRatioPercentValueListenerInterface> N_percentValueListenerList = new ArrayList<TestResultRealtimeEfficiencyRatioPercentValueListenerInterface>();


	/**
	 * Create and initialize the object.
	 * @param statisticId Statistic ID
	 * @param testResultSummaryStatistic Parent object
	 */
	public TestResultRealtimeEfficiencyRatioPercentValue(long statisticId, TestResultSummaryStatistic testResultSummaryStatistic) {
		N_statisticId = statisticId;

		// register at the running sampling granularity thread to be notified periodically
		TestResultRealtimeSamplingGranularityThread samplingGranularityThread = testResultSummaryStatistic.getSamplingGranularityThread();
		// Registration is skipped when there is no thread or it has ended, and this object then
		// never notifies its listeners.
		if ((samplingGranularityThread != null) && (samplingGranularityThread.isAlive() == true)) {
			samplingGranularityThread.registerReceiver(this);
		}
	}
	
	/**
	 * Clone a collection member.
	 * @param instanceToClone Object instance
	 */
	public TestResultRealtimeEfficiencyRatioPercentValue(TestResultRealtimeEfficiencyRatioPercentValue instanceToClone) {
		N_statisticId = instanceToClone.N_statisticId;
		// Listeners and sampling thread registration are not carried over, so the clone is a
		// passive data copy.
		N_efficiencySumValue = instanceToClone.N_efficiencySumValue;
		N_inefficiencySumValue = instanceToClone.N_inefficiencySumValue;
	}


	/**
	 * Retrieve statistic data from a JsonObject.
	 * @param statisticObject JSON object with a collection member data
	 * @param useShortNames Set I/O names short if true 
	 * @throws TestResultInvalidDataException Invalid file data
	 */
	public TestResultRealtimeEfficiencyRatioPercentValue(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException {
		if (useShortNames==false) {
			String productVersion = statisticObject.getString("productVersion", "");
			// An empty or missing version string counts as invalid data, while missing sums
			// default to 0.
			if (productVersion.length()==0) {
				throw new TestResultInvalidDataException("productVersion missing");
			}

			N_statisticId = statisticObject.getLong("statisticId", -1);
			N_efficiencySumValue = statisticObject.getLong("efficiencySumValue", 0);
			N_inefficiencySumValue = statisticObject.getLong("inefficiencySumValue", 0);
		} else {
			String productVersion = statisticObject.getString("pV", "");
			if (productVersion.length()==0) {
				throw new TestResultInvalidDataException("productVersion missing");
			}

			N_statisticId = statisticObject.getLong("sI", -1);
			N_efficiencySumValue = statisticObject.getLong("esV", 0);
			N_inefficiencySumValue = statisticObject.getLong("isV", 0);
		}
	}


	/**
	 * Merge cluster member data into this object.
	 * @param memberData New data to add to this object instance
	 */
	public void mergeClusterMemberData(TestResultRealtimeEfficiencyRatioPercentValue memberData) {
		if (memberData.N_statisticId != N_statisticId) {
			throw new RuntimeException("statisticId mismatch of cluster member");
		}
	
		// Both sums add up, so the merged percent is weighted by the raw counts of each member
		// rather than averaging member percents.
		N_efficiencySumValue = N_efficiencySumValue + memberData.N_efficiencySumValue;
		N_inefficiencySumValue = N_inefficiencySumValue + memberData.N_inefficiencySumValue;
	}

	
	
	
	/**
	 * getStatisticId()
	 * @return statisticId;
	 */
	public long getStatisticId() {
		return (this.N_statisticId);
	}

	/**
	 * Add two efficiency ratio values; thread safe/synchronized.
	 * @param efficiencyDeltaValue efficiency value to add to the existing N_efficiencySumValue
	 * @param inefficiencyDeltaValue inefficiency value to add to the existing N_inefficiencySumValue 
	 */
	public void addEfficiencyRatioDelta(long efficiencyDeltaValue, long inefficiencyDeltaValue) {
		synchronized(N_syncLock) {
			// Both deltas are applied under one lock, so a reader never sees one sum updated
			// without the other.
			N_efficiencySumValue=N_efficiencySumValue + efficiencyDeltaValue;
			N_inefficiencySumValue=N_inefficiencySumValue + inefficiencyDeltaValue;
		}
	}

	/**
	 * Calculate the efficiency ratio value.
	 * @return -1 if no data was added
	 */
	public long getEfficiencyPercent() {
		synchronized(N_syncLock) {
			long totalSum = N_efficiencySumValue + N_inefficiencySumValue;
			// With both sums at 0 there is no ratio, so -1 is returned instead of dividing by
			// zero.
			if (totalSum==0) {
				return (-1);
			}
			// Multiplying by 100.0 converts to double before the division, so integer truncation
			// is avoided. Example: 2 efficient and 1 inefficient gives 200/3 = 66.67, rounded to
			// 67.
			return Math.round( (N_efficiencySumValue*100.0) / totalSum );
		}
	}

	/**
	 * Get the current efficiencySumValue and inefficiencySumValue for cluster delta calculations.
	 * @return efficiency - inefficiency values for cluster delta calculations
	 */
	public KeyValuePair<Long, Long> getEfficiencySumValues() {
		synchronized(N_syncLock) {
			// Key is the efficiency sum and value is the inefficiency sum, read as one consistent
			// pair.
			return (new KeyValuePair<Long, Long>( Long.valueOf(N_efficiencySumValue), Long.valueOf(N_inefficiencySumValue) ));
		}
	}


	
	//////////////////////////
	// Notify listening threads 
	//////////////////////////

	@Override
	public void receiveSamplingGranularityTimestamp(long timestampCreate) throws Exception {
		synchronized(N_percentValueListenerList) {
			for (TestResultRealtimeEfficiencyRatioPercentValueListenerInterface percentValueListener : N_percentValueListenerList) {
				try {
					// The percent is recomputed for each listener, so listeners in one tick can
					// see different values while deltas are being added.
					percentValueListener.updateEfficiencyPercentValue(N_statisticId, getEfficiencyPercent());
				} catch(Exception ex) {
					// The first listener failure stops the loop, so later listeners miss this
					// sampling tick.
					throw new RuntimeException(
						"Error in implementation of TestResultRealtimeEfficiencyRatioPercentValueListenerInterface.updateEfficiencyPercentValue(..)"
						, ex);
				}
			}
		}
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
		JsonObject resultObject = new JsonObject();

		if (useShortNames==false) {
			resultObject.add("productVersion", "4.7.4");

			resultObject.add("statisticId", N_statisticId);
			// Both sums are written under the lock so the exported pair is consistent.
			synchronized(N_syncLock) {
				resultObject.add("efficiencySumValue", N_efficiencySumValue);
				resultObject.add("inefficiencySumValue", N_inefficiencySumValue);
			}
		} else {
			resultObject.add("pV", "4.7.4");

			resultObject.add("sI", N_statisticId);
			synchronized(N_syncLock) {
				resultObject.add("esV", N_efficiencySumValue);
				resultObject.add("isV", N_inefficiencySumValue);
			}
		}
		return resultObject;
	}

	/**
	 * Dump the object data to STDOUT.
	 */
	public void dump() {
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		System.out.println("statisticId = " + N_statisticId);
		synchronized(N_syncLock) {
			System.out.println("efficiencySumValue = " + N_efficiencySumValue);
			System.out.println("inefficiencySumValue = " + N_inefficiencySumValue);
		}
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}

	
	
	//////////////////////////
	// De/Register listeners
	//////////////////////////
	
	
	/**
	 * Register a real-time listener.
	 * @param listenerInterface Listener interface to add
	 */
	public void registerRealtimeListener(TestResultRealtimeEfficiencyRatioPercentValueListenerInterface listenerInterface) {
		synchronized(N_percentValueListenerList) {
			N_percentValueListenerList.add(listenerInterface);
		}
	}

	/**
	 * Deregister a real-time statistics listener.
	 * @param listenerInterface Listener interface to remove
	 */
	public void deregisterRealtimeListener(TestResultRealtimeEfficiencyRatioPercentValueListenerInterface listenerInterface) {
		synchronized(N_percentValueListenerList) {
			N_percentValueListenerList.remove(listenerInterface);
		}
	}

	/**
	 * Deregister all real-time statistics listeners.
	 */
	public void deregisterAllRealtimeListeners() {
		synchronized(N_percentValueListenerList) {
			N_percentValueListenerList.clear();
		}
	}

}
