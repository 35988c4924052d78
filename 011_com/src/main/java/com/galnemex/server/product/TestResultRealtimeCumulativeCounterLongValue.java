package com.galnemex.server.product;

import java.util.ArrayList;

import libs.com.eclipsesource.json.JsonObject;

/**
* 
* Captures and keeps a cumulative value.
* (Notifies all listeners at each sampling granularity timestamp).
* Method calls and data retrieval are synchronized.
* 
*/
public class TestResultRealtimeCumulativeCounterLongValue implements TestResultRealtimeSamplingGranularityInterface {
		
	/**
	 * Specifies the ID of the test statistic.
	 */
	private final long N_statisticId;

	/** Cumulative value. Guarded by SyncLock. */
	private volatile long N_cumulativeValue=0;
		
	/**
	 * A private boxed Integer instance is used as the monitor for the counter; the listener list
	 * has its own lock.
	 */
	private final Integer N_syncLock = Integer.valueOf(1);
	private final ArrayList<TestResultRealtimeCumulativeCounterLongValueListenerInterface> N_longValueListenerList = new ArrayList<TestResultRealtimeCumulativeCounterLongValueListenerInterface>();
	
	
	/**
	 * Create and initialize the object.
	 * @param statisticId Statistic ID
	 * @param testResultSummaryStatistic Parent object
	 */
	public TestResultRealtimeCumulativeCounterLongValue(long statisticId, TestResultSummaryStatistic testResultSummaryStatistic) {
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
	public TestResultRealtimeCumulativeCounterLongValue(TestResultRealtimeCumulativeCounterLongValue instanceToClone) {
		N_statisticId = instanceToClone.N_statisticId;
		// Listeners and sampling thread registration are not carried over, so the clone is a
		// passive data copy.
		N_cumulativeValue = instanceToClone.N_cumulativeValue;
	}

	/**
	 * Retrieve statistic data from a JsonObject.
	 * @param statisticObject JSON object with a collection member data
	 * @param useShortNames Set I/O names short if true 
	 * @throws TestResultInvalidDataException Invalid file data
	 */
	public TestResultRealtimeCumulativeCounterLongValue(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException {
		if (useShortNames==false) {
			String productVersion = statisticObject.getString("productVersion", "");
			// An empty or missing version string counts as invalid data, while a missing counter
			// defaults to 0.
			if (productVersion.length()==0) {
				throw new TestResultInvalidDataException("productVersion missing");
			}

			N_statisticId = statisticObject.getLong("statisticId", -1);
			N_cumulativeValue = statisticObject.getLong("cumulativeValue", 0);
		} else {
			String productVersion = statisticObject.getString("pV", "");
			if (productVersion.length()==0) {
				throw new TestResultInvalidDataException("productVersion missing");
			}

			N_statisticId = statisticObject.getLong("sI", -1);
			N_cumulativeValue = statisticObject.getLong("cV", 0);
		}
	}

	/**
	 * Merge cluster member data into this object.
	 * @param memberData New data to add to this object instance
	 */
	public void mergeClusterMemberData(TestResultRealtimeCumulativeCounterLongValue memberData) {
		if (memberData.N_statisticId != N_statisticId) {
			throw new RuntimeException("statisticId mismatch of cluster member");
		}
	
		// Cluster counters add up, so merging the same member twice counts its value twice.
		N_cumulativeValue = N_cumulativeValue + memberData.N_cumulativeValue;
	}

	
	
	
	/**
	 * getStatisticId()
	 * @return statisticId;
	 */
	public long getStatisticId() {
		return (this.N_statisticId);
	}

	/**
	 * Add a value to the existing cumulative value; thread safe/synchronized.
	 * @param deltaValue value to add to the existing counterValue
	 */
	public void addValue(long deltaValue) {
		synchronized(N_syncLock) {
			// The increment is done under the lock because volatile alone does not make a
			// read-add-write atomic.
			N_cumulativeValue=N_cumulativeValue + deltaValue;
		}
	}

	/**
	 * Get the current counter value.
	 * @return Counter value
	 */
	public long getCumulativeValue() {
		synchronized(N_syncLock) {
			return N_cumulativeValue;
		}
	}
	

	//////////////////////////
	// Notify listening threads 
	//////////////////////////

	@Override
	public void receiveSamplingGranularityTimestamp(long timestampCreate) throws Exception {
		// The list lock is held while each listener runs, and the counter is read once per
		// listener, so listeners in the same tick may see different values.
		synchronized(N_longValueListenerList) {
			for (TestResultRealtimeCumulativeCounterLongValueListenerInterface longValueListener : N_longValueListenerList) {
				try {
					longValueListener.updateCounterValue(N_statisticId, getCumulativeValue());
				} catch(Exception ex) {
					// The first listener failure stops the loop, so later listeners miss this
					// sampling tick.
					throw new RuntimeException(
						"Error in implementation of TestResultRealtimeCumulativeCounterLongValueListenerInterface.updateCounterValue(..)"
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
			resultObject.add("cumulativeValue", getCumulativeValue());
		} else {
			resultObject.add("pV", "4.7.4");

			resultObject.add("sI", N_statisticId);
			resultObject.add("cV", getCumulativeValue());
		}
		return resultObject;
	}

	/**
	 * Dump the object data to STDOUT.
	 */
	public void dump() {
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		System.out.println("statisticId = " + N_statisticId);
		System.out.println("cumulativeValue = " + getCumulativeValue());
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}

	
	
	//////////////////////////
	// De/Register listeners
	//////////////////////////
	
	
	/**
	 * Register a real-time listener.
	 * @param listenerInterface Listener interface to add
	 */
	public void registerRealtimeListener(TestResultRealtimeCumulativeCounterLongValueListenerInterface listenerInterface) {
		synchronized(N_longValueListenerList) {
			N_longValueListenerList.add(listenerInterface);
		}
	}

	/**
	 * Deregister a real-time statistics listener.
	 * @param listenerInterface Listener interface to remove
	 */
	public void deregisterRealtimeListener(TestResultRealtimeCumulativeCounterLongValueListenerInterface listenerInterface) {
		synchronized(N_longValueListenerList) {
			N_longValueListenerList.remove(listenerInterface);
		}
	}

	/**
	 * Deregister all real-time statistics listeners.
	 */
	public void deregisterAllRealtimeListeners() {
		synchronized(N_longValueListenerList) {
			N_longValueListenerList.clear();
		}
	}

}
