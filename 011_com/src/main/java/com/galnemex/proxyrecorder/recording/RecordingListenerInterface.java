/*
 * Callback contract for observers of a recording: they are told when recording starts, stops or is
 * cleared, and when a recorded element starts and when it completes. Every callback may throw any
 * exception.
 */
package com.galnemex.proxyrecorder.recording;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;

public interface RecordingListenerInterface {
	
	public void onRecordingStart(ProxyRecorderContext proxyRecorderContext) throws Exception;

	public void onRecordingStop(ProxyRecorderContext proxyRecorderContext) throws Exception;

	public void onRecordingClear(ProxyRecorderContext proxyRecorderContext) throws Exception;

	public void onRecordingStartedElement(ProxyRecorderContext proxyRecorderContext, AbstractRecordedElement recordedElement) throws Exception;
	
	public void onRecordingCompletedElement(ProxyRecorderContext proxyRecorderContext, AbstractRecordedElement recordedElement) throws Exception;
}
