package com.galnemex.server.product;

import com.galnemex.tools.lib.KeyValuePair;

import java.util.ArrayList;

import libs.com.eclipsesource.json.JsonObject;

/**
* 
* Captures and keeps an average value and a current value of a statistic.
* (Notifies all listeners at each sampling granularity timestamp).
* Method calls and data retrieval are synchronized.
* 
*/
public class TestResultRealtimeAverageAndCurrentValue implements TestResultRealtimeSamplingGranularityInterface {
	
	/**
	 * Specifies the ID of the test statistic.
	 */
	private final long N_statisticId;

	/**
	 * The sum of values added to the statistic for average calculation.
	 * Guarded by SyncLock.
	 */
	private long N_sumValues=0;
	
	/**
	 * The number of values added to the statistic for average calculation.
	 * Guarded by SyncLock.
	 */
	private long N_numValues=0;

	/**
	 * The current value.
	 * Guarded by SyncLock.
	 */
	private long N_currentValue=-1;
	
	/**
	 * Internal timestamp of current value.
	 * Guarded by SyncLock.
	 */
	private long N_currentValueTimestamp=-1;
	
	/**
	 * A private boxed Integer instance is used as the monitor for the four value fields; the
	 * listener list has its own lock.
	 */
	private final Integer N_syncLock = Integer.valueOf(1);
	private final ArrayList<TestResultRealtimeAverageAndCurrentValueListenerInterface> N_listenerList = new ArrayList<TestResultRealtimeAverageAndCurrentValueListenerInterface>();

	
	
	/**
	 * Create and initialize the object.
	 * @param statisticId Statistic ID
	 * @param testResultSummaryStatistic Parent object
	 */
	public TestResultRealtimeAverageAndCurrentValue(long statisticId, TestResultSummaryStatistic testResultSummaryStatistic) {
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
	public TestResultRealtimeAverageAndCurrentValue(TestResultRealtimeAverageAndCurrentValue instanceToClone) {
		// Listeners and sampling thread registration are not carried over, so the clone is a
		// passive data copy.
		N_statisticId = instanceToClone.N_statisticId;
		N_sumValues = instanceToClone.N_sumValues;
		N_numValues = instanceToClone.N_numValues;
		N_currentValue = instanceToClone.N_currentValue;
		N_currentValueTimestamp = instanceToClone.N_currentValueTimestamp;
	}
	
	/**
	 * Retrieve statistic data from a JsonObject.
	 * @param statisticObject JSON object with a collection member data
	 * @param useShortNames Set I/O names short if true 
	 * @throws TestResultInvalidDataException Invalid file data
	 */
	public TestResultRealtimeAverageAndCurrentValue(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException {
		if (useShortNames==false) {
			String productVersion = statisticObject.getString("productVersion", "");
			// An empty or missing version string counts as invalid data, while the other missing
			// keys fall back to defaults.
			if (productVersion.length()==0) {
				throw new TestResultInvalidDataException("productVersion missing");
			}

			N_statisticId = statisticObject.getLong("statisticId", -1);
			N_sumValues = statisticObject.getLong("sumValues", 0);
			N_numValues = statisticObject.getLong("numValues", 0);
			N_currentValue = statisticObject.getLong("currentValue", -1);
			N_currentValueTimestamp = statisticObject.getLong("currentValueTimestamp", -1);
			
		} else {
			String productVersion = statisticObject.getString("pV", "");
			if (productVersion.length()==0) {
				throw new TestResultInvalidDataException("productVersion missing");
			}
			
			N_statisticId = statisticObject.getLong("sI", -1);
			N_sumValues = statisticObject.getLong("sV", 0);
			N_numValues = statisticObject.getLong("nV", 0);
			N_currentValue = statisticObject.getLong("cV", -1);
			N_currentValueTimestamp = statisticObject.getLong("cvT", -1);
		}
	}
	
	/**
	 * Merge cluster member data into this object.
	 * @param memberData New data to add to this object instance
	 */
	public void mergeClusterMemberData(TestResultRealtimeAverageAndCurrentValue memberData) {
		if (memberData.N_statisticId != N_statisticId) {
			throw new RuntimeException("statisticId mismatch of cluster member");
		}
	
		// Sums and counts add up, so the merged average is weighted by the number of measurements,
		// not by the number of members. Example: 100/4 merged with 60/1 gives 160/5 = 32, not the
		// mean of 25 and 60.
		N_sumValues = N_sumValues + memberData.N_sumValues;
		N_numValues = N_numValues + memberData.N_numValues;
		// The current value is taken from whichever side has the newer timestamp, and -1 marks a
		// side that was never set. On equal timestamps the existing value is kept.
		if (memberData.N_currentValueTimestamp != -1) {
			if (N_currentValueTimestamp == -1) {
				N_currentValue = memberData.N_currentValue;
				N_currentValueTimestamp = memberData.N_currentValueTimestamp;
			} else if (memberData.N_currentValueTimestamp > N_currentValueTimestamp) {
				N_currentValue = memberData.N_currentValue;
				N_currentValueTimestamp = memberData.N_currentValueTimestamp; // cluster member timestamp has higher value
			}
		}
	}

	
	
	
	/**
	 * getStatisticId()
	 * @return statisticId;
	 */	
	public long getStatisticId() {
		return N_statisticId;
	}
	
	/**
	 * Collect value statistic for real-time notify interval processing.
	 * @param sumValuesDelta Collected value to sum up
	 * @param numValuesDelta Collected number of measurements related to the value
	 */
	public void addAverageDelta(long sumValuesDelta, long numValuesDelta) {
		synchronized(N_syncLock) {
			N_sumValues = N_sumValues + sumValuesDelta;
			N_numValues = N_numValues + numValuesDelta;
		}
	}

	/**
	 * Get average value since statistic start.
	 * @return Calculated average value; -1 if no statistic value data was added
	 */	
	public long getAverageValue() {
		synchronized(N_syncLock) {
			// With no measurements, -1 is returned so that a division by zero cannot happen, and
			// callers must read -1 as no data.
			if (N_numValues == 0) {
				return -1;
			} else {
				// The division is done in double and rounded half up. Example: 7/2 = 3.5 gives 4.
				return Math.round(N_sumValues / ((double)N_numValues));
			}
		}
	}
	
	/**
	 * Get the total sum of values and the total number of values for cluster delta calculations.
	 * @return array with totalSumValue and totalNumValues values
	 */	
	public long[] getTotalSumAndNumValues() {
		long[] result = new long[2];
		// Both totals are read under one lock, so a concurrent addAverageDelta cannot leave the
		// pair inconsistent.
		synchronized(N_syncLock) {
			result[0] = N_sumValues;
			result[1] = N_numValues;
		}
		return result;
	}

	/**
	 * Set the current value.
	 * @param setCurrentValue Current value
	 * @param setCurrentValueTimestamp Current value timestamp for statistics server cluster value synchronization 
	 */
	public void setCurrentValue(long setCurrentValue, long setCurrentValueTimestamp) {
		synchronized(N_syncLock) {
			N_currentValue=setCurrentValue;
			N_currentValueTimestamp=setCurrentValueTimestamp;
		}
	}
	
	/**
	 * Get the current value.
	 * @return Key is the current value; -1 if not set<br/>Value is the current value timestamp; -1 if not set<br/>
	 */
	public KeyValuePair<Long, Long> getCurrentValue() {
		synchronized(N_syncLock) {
			return new KeyValuePair<Long, Long>(Long.valueOf(N_currentValue), Long.valueOf(N_currentValueTimestamp));
		}
	}

	
	//////////////////////////
	// Notify listening threads 
	//////////////////////////

	@Override
	public void receiveSamplingGranularityTimestamp(long timestampCreate) throws Exception {
		long avValue;
		long cValue;
		long cValueTimestamp;
		// The monitor is reentrant, so the nested lock in getAverageValue is allowed. Values are
		// copied here so listeners run outside the value lock and cannot block writers.
		synchronized(N_syncLock) {
			avValue = getAverageValue();
			cValue = N_currentValue;
			cValueTimestamp = N_currentValueTimestamp;
		}

		// Listeners are called while the list lock is held, so a listener that registers or
		// deregisters from another thread will wait until this loop finishes.
		synchronized(N_listenerList) {
			for (TestResultRealtimeAverageAndCurrentValueListenerInterface listener : N_listenerList) {
				try {
					listener.updateAverageAndCurrentValue(N_statisticId, avValue, cValue, cValueTimestamp);
				} catch(Exception ex) {
					// The first listener failure stops the loop, so later listeners miss this
					// sampling tick.
					throw new RuntimeException(
							"Error in implementation of TestResultRealtimeAverageAndCurrentValueListenerInterface.updateAverageAndCurrentValue(..)"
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
			// The four values are written under the lock so the exported snapshot is consistent.
			// The version and ID are written outside it because they do not change after
			// construction.
			synchronized(N_syncLock) {
				resultObject.add("sumValues", N_sumValues);
				resultObject.add("numValues", N_numValues);
				resultObject.add("currentValue", N_currentValue);
				resultObject.add("currentValueTimestamp", N_currentValueTimestamp);
			}
		} else {
			resultObject.add("pV", "4.7.4");

			resultObject.add("sI", N_statisticId);
			synchronized(N_syncLock) {
				resultObject.add("sV", N_sumValues);
				resultObject.add("nV", N_numValues);
				resultObject.add("cV", N_currentValue);
				resultObject.add("cvT", N_currentValueTimestamp);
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
		System.out.println("sumValues = " + N_sumValues);
		System.out.println("numValues = " + N_numValues);
		System.out.println("currentValue = " + N_currentValue);
		System.out.println("currentValueTimestamp = " + N_currentValueTimestamp);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}
	
	
	
	//////////////////////////
	// De/Register listeners
	//////////////////////////
	
	/**
	 * Register a real-time listener.
	 * @param listenerInterface Listener interface to add
	 */
	public void registerRealtimeListener(TestResultRealtimeAverageAndCurrentValueListenerInterface listenerInterface) {
		synchronized(N_listenerList) {
			N_listenerList.add(listenerInterface);
		}
	}

	/**
	 * Deregister a real-time statistics listener.
	 * @param listenerInterface Listener interface to remove
	 */
	public void deregisterRealtimeListener(TestResultRealtimeAverageAndCurrentValueListenerInterface listenerInterface) {
		synchronized(N_listenerList) {
			N_listenerList.remove(listenerInterface);
		}
	}

	/**
	 * Deregister all real-time statistics listeners.
	 */
	public void deregisterAllRealtimeListeners() {
		synchronized(N_listenerList) {
			N_listenerList.clear();
		}
	}

}
