/*
 * Records the processing threads that paused themselves after the debugger asked to suspend a
 * request, keyed by the ID of the request each thread is busy with. A later resume call with that
 * ID wakes the matching thread. Both methods synchronize on the map.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.HashMap;

/**
 * Intern class.<br>
 * Map for all HTTPClientProcesssingThreads that have signaled a pause (suspended itself from 
 * within the debugger). 
 * Class is threadsafe.
 */
class HTTPClientDebuggerSuspendResumeMap {
	
	private HTTPClientContext clientContext;
	private LogAdapterInterface log;
	private HashMap<Long, HTTPClientProcessingThread> suspendedClientProcessingThreadMap = new HashMap<Long, HTTPClientProcessingThread>();  // Key = HTTPRequest ID

	
	HTTPClientDebuggerSuspendResumeMap(HTTPClientContext clientContext) {
		this.clientContext = clientContext;
		this.log = clientContext.getLogAdapter();
	}


	/**
	 * The key comes from getThreadBusyHTTPRequest, which returns null unless the thread is BUSY,
	 * so the thread must set BUSY before registering itself.
	 */
	void addSuspendedClientProcessingThread(HTTPClientProcessingThread clientProcessingThread) {
		synchronized (this.suspendedClientProcessingThreadMap) {
			this.suspendedClientProcessingThreadMap.put(clientProcessingThread.getThreadBusyHTTPRequest().getId(), clientProcessingThread);
		}
	}
	
	
	/**
	 * Logs and returns false when no thread is registered for the ID; otherwise it wakes that
	 * thread and returns true.
	 */
	boolean resumeSuspendedClientProcessingThread(long httpRequestId) {
		synchronized (this.suspendedClientProcessingThreadMap) {
			HTTPClientProcessingThread clientProcessingThread = this.suspendedClientProcessingThreadMap.get(httpRequestId);
			if (clientProcessingThread == null) {
				log.message(8, "Thread for HTTP request " + httpRequestId + " not in suspended map");
				return(false);
			}
			clientProcessingThread.resumeExecution();
			return(true);
		}
	}
	
	
}
