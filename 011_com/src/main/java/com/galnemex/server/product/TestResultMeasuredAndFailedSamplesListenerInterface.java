package com.galnemex.server.product;

import java.util.ArrayList;

/**
 * Listener for changes in the {@link TestResultMeasuredAndFailedSamples} object (= the data for the real-time diagrams).
 * 
 */
public interface TestResultMeasuredAndFailedSamplesListenerInterface
{
	/**
	 * Receive old samples that already have arrived before the listener was registered.
	 * 
	 * @param oldSamplesList
	 * 				List of all samples that already have arrived.
     * @param totalPassedSamples
     *          Total number of passed samples for all samplers.
     * @param totalFailedSamples
     *          Total number of failed samples for all samplers.     
	 */
	void receiveOldMeasuredAndFailedSamplesList(ArrayList<MergedMeasuredAndFailedSample> oldSamplesList, long totalPassedSamples, long totalFailedSamples) throws Exception;
	
	/**
	 * Receive each new sample.
	 * 
	 * @param newMergedSample
	 * 				New sample that has just arrived.
     * @param totalPassedSamples
     *          Total number of passed samples for all samplers.
     * @param totalFailedSamples
     *          Total number of failed samples for all samplers.     
	 */
	void receiveNewMeasuredAndFailedSample(MergedMeasuredAndFailedSample newMergedSample, long totalPassedSamples, long totalFailedSamples) throws Exception;

}
