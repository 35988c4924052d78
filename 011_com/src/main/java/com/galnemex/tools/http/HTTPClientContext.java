/*
 * Holds the shared state of one HTTP client: the configuration values, the connection pool, the
 * cookie handler, the watchdog thread, the optional debugger and async handler, and three request
 * collections. Processing threads take requests from the last end of the pending deque, register
 * and unregister them in the outstanding map, and push finished responses onto the first end of
 * the completed deque. Callers later find responses there by request ID. The constructor starts
 * the watchdog at once, so a context has a running daemon thread until terminateWatchdogThread is
 * called.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Intern class.
 * General data and contents, used internally by HTTPClient.
 */
class HTTPClientContext {
	
	/**
	 * 30 * 1000 = 30000 ms, i.e. 30 seconds, used until setHttpProcessingTimeoutMillis changes it.
	 */
	private static final int DEFAULT_HTTP_PROCESSING_TIMEOUT_MILLIS = 30 * 1000; 
	
	private LogAdapterInterface logAdapter; 
	private int httpProcessingTimeoutMillis = DEFAULT_HTTP_PROCESSING_TIMEOUT_MILLIS;
	/**
	 * The processing thread's retry loop runs trialNo from 1 up to this value, so 2 means one
	 * first attempt plus at most one retry on a new connection; no setter is shown.
	 */
	private int maxHTTPTries = 2;
	private int numProcessingThreads = 4;
	private HTTPConnectionPool connectionPool;
	private HTTPConnectionStatistic connectionStatistic = new HTTPConnectionStatistic();
	private HTTPClientWatchdogThread watchdogThread;
	private HTTPClientDebuggerSuspendResumeMap clientDebuggerSuspendResumeMap = null;
	/**
	 * Every access synchronizes on the map itself; each request is put here under its ID and
	 * removed exactly once by the processing thread when it succeeds or fails.
	 */
	private volatile HashMap<Long, HTTPRequest> outstandingRequestsMap = new HashMap<Long, HTTPRequest>();  // Key = Request ID
	/**
	 * Processing threads take from the last end with pollLast in 200 ms slices.
	 */
	private volatile LinkedBlockingDeque<HTTPRequest> pendingRequestQueue = new LinkedBlockingDeque<HTTPRequest>();  
	/**
	 * Failed requests are always pushed here with putFirst, even when an async handler is set;
	 * successful ones only when no handler is set.
	 */
	private volatile LinkedBlockingDeque<HTTPResponse> completedResponseQueue = new LinkedBlockingDeque<HTTPResponse>();
	private HTTPClientAsyncResponseHandler asyncResponseHandler = null;
	private HTTPCookieHandler cookieHandler;
    private long maxHTTPResponseLength = -1;
    private long maxStoredHTTPResponseContentLength = -1;
    private HTTPClientDebuggerInterface clientDebugger = null;
    /**
     * Request content is traced only when its MIME type is in this set, so the empty default
     * traces headers only.
     */
    private HashSet<String> traceRequestContentTypesSet = new HashSet<String>();
    private HashSet<String> traceResponseContentTypesSet = new HashSet<String>();
	

	/**
	 * The log adapter is assigned before the pool, cookie handler and watchdog are built, because
	 * they are handed this context while it is still being constructed.
	 */
	HTTPClientContext(LogAdapterInterface logAdapter) {
		if (logAdapter==null) {
			throw new IllegalArgumentException("LogAdapter cannot be null");
		}
		this.logAdapter = logAdapter;
		this.connectionPool = new HTTPConnectionPool(this);	
		this.cookieHandler = new HTTPCookieHandler(this);
		
		// Watchdog Thread	
		watchdogThread = new HTTPClientWatchdogThread(this);
		// The watchdog is named after the thread that creates the context, and as a daemon it does
		// not keep the JVM alive.
		watchdogThread.setName(Thread.currentThread().getName() + "-HTTPClientWatchdog");
		watchdogThread.setDaemon(true);
		watchdogThread.start();		
	}
	
	
	LogAdapterInterface getLogAdapter() {
		return(this.logAdapter); 
	}
	
	void setAsyncResponseHandler(HTTPClientAsyncResponseHandler asyncResponseHandler) {
		this.asyncResponseHandler = asyncResponseHandler;
	}
	
	HTTPClientAsyncResponseHandler getAsyncResponseHandler() {
		return(asyncResponseHandler);
	}

	
	/**
	 * Zero is accepted; only negative values are rejected.
	 */
	void setHttpProcessingTimeoutMillis(int httpProcessingTimeoutMillis) {
		if (httpProcessingTimeoutMillis<0) {
			throw new IllegalArgumentException("Invalid value for httpProcessingTimeoutMillis: " + httpProcessingTimeoutMillis);
		}
		this.httpProcessingTimeoutMillis = httpProcessingTimeoutMillis;
	}
	
	int getHttpProcessingTimeoutMillis() {
		return(httpProcessingTimeoutMillis);
	}

	int getMaxHTTPTries() {
		return(this.maxHTTPTries);
	}
	
	
	void setNumProcessingThreads(int numThreads) {
		this.numProcessingThreads = numThreads;
	}
	
	int getNumProcessingThreads() {
		return(this.numProcessingThreads);
	}


	HTTPConnectionPool getConnectionPool() {
		return(this.connectionPool);
	}
	

    HTTPConnectionStatistic getConnectionStatistic() {
        return(this.connectionStatistic);
    }

	
    HTTPClientWatchdogThread getWatchdogThread() {
        return(this.watchdogThread);
    }
	
	
	/**
	 * The exit flag alone would only be seen on the watchdog's next loop pass; the interrupt also
	 * ends a blocking wait or sleep.
	 */
	void terminateWatchdogThread() {
	    this.watchdogThread.setExitFlag();
	    this.watchdogThread.interrupt();
    }
	

	void addOutstandingRequest(HTTPRequest httpRequest) {
		synchronized (this.outstandingRequestsMap) {
			this.outstandingRequestsMap.put(httpRequest.getId(), httpRequest);
		}
	}
	
	/**
	 * Throws if the ID is not registered, so removing a request a second time fails.
	 */
	void removeOutstandingRequest(HTTPRequest httpRequest) {
		synchronized (this.outstandingRequestsMap) {
			if (this.outstandingRequestsMap.remove(httpRequest.getId()) == null) {
				throw new RuntimeException(getClass().getSimpleName() + ": HTTP request not previously registered");
			}	
		}
	}

	int getNumOutstandingRequest() {
		synchronized (this.outstandingRequestsMap) {
			return(this.outstandingRequestsMap.size());
		}
	}
	
	
	LinkedBlockingDeque<HTTPRequest> getPendingRequestQueue() {
		return(this.pendingRequestQueue);
	}

	LinkedBlockingDeque<HTTPResponse> getCompletedResponseQueue() {
		return(this.completedResponseQueue);
	}

	
	/**
	 * Counts only responses still waiting in the queue; responses already taken, or handed to an
	 * async handler, are not included.
	 */
	int getNumCompletedRequests() {
		return(this.completedResponseQueue.size());
	}
	
	
	/**
	 * Linear scan over the deque's weakly consistent iterator, which tolerates concurrent putFirst
	 * calls.
	 */
	boolean isCompletedRequest(long httpRequestId) {
		Iterator<HTTPResponse> iterator = this.completedResponseQueue.iterator();
		while (iterator.hasNext()) {
			HTTPResponse completedResponse = iterator.next();
			if (completedResponse.getHttpRequest().getId() == httpRequestId) return(true);
		}
		return(false);
	}
	
	
	/**
	 * Returns null when no queued response belongs to the ID; otherwise removes the first matching
	 * response and returns it.
	 */
	HTTPResponse getAndRemoveCompletedRequest(long httpRequestId) {
		Iterator<HTTPResponse> iterator = this.completedResponseQueue.iterator();
		while (iterator.hasNext()) {
			HTTPResponse completedResponse = iterator.next();
			if (completedResponse.getHttpRequest().getId() == httpRequestId) {
				this.completedResponseQueue.remove(completedResponse);
				return(completedResponse);
			}
		}
		return(null);
	}
	
	
	HTTPCookieHandler getCookieHandler() {
		return(this.cookieHandler);
	}
	
	long getMaxHTTPResponseLength() {
		return(this.maxHTTPResponseLength);
	}

	void setMaxHTTPResponseLength(long maxHTTPResponseLength) {
		this.maxHTTPResponseLength = maxHTTPResponseLength;
	}

	long getMaxStoredHTTPResponseContentLength() {
		return(this.maxStoredHTTPResponseContentLength);
	}

	void setMaxStoredHTTPResponseContentLength(long maxStoredHTTPResponseContentLength) {
		this.maxStoredHTTPResponseContentLength = maxStoredHTTPResponseContentLength;
	}
	
	/**
	 * Each call creates a fresh suspend/resume map, replacing the previous one.
	 */
	void setClientDebugger(HTTPClientDebuggerInterface clientDebugger) {
		this.clientDebugger = clientDebugger;
		this.clientDebuggerSuspendResumeMap = new HTTPClientDebuggerSuspendResumeMap(this);
	}
	
	HTTPClientDebuggerInterface getClientDebugger() {
		return(this.clientDebugger);
	}

	HTTPClientDebuggerSuspendResumeMap getClientDebuggerSuspendResumeMap() {
		return(this.clientDebuggerSuspendResumeMap);
	}
	
	
	/**
	 * Stores the given set itself, so later changes to it by the caller take effect in tracing.
	 */
	void setTraceRequestContentTypesSet(HashSet<String> traceRequestContentTypesSet) {
	    this.traceRequestContentTypesSet = traceRequestContentTypesSet;
	}
	
	HashSet<String> getTraceRequestContentTypesSet() {
	    return(this.traceRequestContentTypesSet);
	}
	
    void setTraceResponseContentTypesSet(HashSet<String> traceResponseContentTypesSet) {
        this.traceResponseContentTypesSet = traceResponseContentTypesSet;
    }
    
    HashSet<String> getTraceResponseContentTypesSet() {
        return(this.traceResponseContentTypesSet);
    }
	
	
}
