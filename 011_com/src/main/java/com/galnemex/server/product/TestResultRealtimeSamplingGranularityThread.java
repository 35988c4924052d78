/*
 * Runs a timer thread that, once every samplingGranularity ms, passes the current wall-clock time
 * to each registered receiver. Other threads add and remove receivers through the shared list,
 * which is guarded by its own lock. Each tick is sent from a snapshot of that list. The loop ends
 * on markStop or on an interrupt.
 */
package com.galnemex.server.product;

import com.dkfqa.qahttpd.HTTPdLogAdapterInterface;

import java.util.ArrayList;

public class TestResultRealtimeSamplingGranularityThread extends Thread {
	/**
	 * The constructor throws IllegalArgumentException for any granularity below this.
	 */
	public static final long MIN_VALID_SAMPLING_GRANULARITY = 500L; // ms

	private final long samplingGranularity; // ms
	private final HTTPdLogAdapterInterface log;

	/**
	 * Volatile so a markStop from another thread is seen by the loop. The loop checks it before
	 * and after sleeping, so a stop during the sleep sends no further tick.
	 */
	private volatile boolean isStopped = false;
	private final ArrayList<TestResultRealtimeSamplingGranularityInterface> registeredReceiverList =
			new ArrayList<TestResultRealtimeSamplingGranularityInterface>();

	public TestResultRealtimeSamplingGranularityThread(long samplingGranularity, HTTPdLogAdapterInterface log)
	{
		//
		// Reject sampling granularities below the minimum
		//
		if (samplingGranularity < MIN_VALID_SAMPLING_GRANULARITY)
			throw new IllegalArgumentException("Sampling granularity of " + samplingGranularity
					+ " ms too short. Minimum value is " + MIN_VALID_SAMPLING_GRANULARITY + " ms");

		this.samplingGranularity = samplingGranularity;
		this.log = log;
	}

	public void registerReceiver(TestResultRealtimeSamplingGranularityInterface samplingGranularityInterface)
	{
		synchronized (registeredReceiverList) {
			registeredReceiverList.add(samplingGranularityInterface);
		}
	}

	public void deregisterReceiver(TestResultRealtimeSamplingGranularityInterface samplingGranularityInterface)
	{
		synchronized (registeredReceiverList) {
			registeredReceiverList.remove(samplingGranularityInterface);
		}
	}

	public void markStop()
	{
		isStopped = true;
	}

	@Override
	public void run() {
		log.message(7, Thread.currentThread().getName()
				+ " started. Sampling granularity = " + samplingGranularity + " ms");

		// -1 marks the first pass, which sends a tick at once without sleeping.
		long lastThreadLoopNanoTime = -1;
		// An interrupt during the sleep ends the loop without logging an error. Any other
		// exception is logged at level 9, and the stop message is logged in every case.
		try {
			while (!Thread.currentThread().isInterrupted()) {
				if (isStopped)
					break;

				//
				// Sleep until the next sampling granularity time stamp should occur
				//
				long sleepTimeMillis = 0L;
				if (lastThreadLoopNanoTime != -1L) {
					// ms
					long deltaMillis = (System.nanoTime() - lastThreadLoopNanoTime) / 1000000L;
					sleepTimeMillis = samplingGranularity - deltaMillis;
				}
				if (sleepTimeMillis > 0L)
					Thread.currentThread().sleep(sleepTimeMillis);

				if (isStopped)
					break;

				lastThreadLoopNanoTime = System.nanoTime();

				//
				// Emit timestamp event to receivers
				//
				callReceivers();
			} // while (!Thread.currentThread().isInterrupted())
		} // try
		catch (InterruptedException ex) {
			// OK
		}
		catch (Exception ex) {
			log.message(9,
					"Internal error in " + Thread.currentThread().getName(), ex);
		}
		finally {
			log.message(7, Thread.currentThread().getName() + " stopped");
		}
	}

	private void callReceivers()
	{
		// Receivers are copied under the lock and called outside it, so registering or
		// deregistering during a callback does not block on or alter this iteration.
		ArrayList<TestResultRealtimeSamplingGranularityInterface> threadArrayList =
				new ArrayList<TestResultRealtimeSamplingGranularityInterface>(registeredReceiverList.size());
		synchronized (registeredReceiverList) {
			threadArrayList.addAll(registeredReceiverList);
		}
		for (TestResultRealtimeSamplingGranularityInterface receiver : threadArrayList) {
			try {
				// Each receiver gets its own current time. A receiver exception is logged and the
				// remaining receivers are still called.
				receiver.receiveSamplingGranularityTimestamp(System.currentTimeMillis());
			}
			catch (Exception ex) {
				log.message(9,
						"Receiver implementation error occurred at " + Thread.currentThread().getName(), ex);
			}
		} // for
	}

}
