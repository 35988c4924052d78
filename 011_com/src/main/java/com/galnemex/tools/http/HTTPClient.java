package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;
import com.galnemex.tools.logging.NullLogAdapter;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.util.HashSet;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

/**
 * HTTP client which queues HTTPRequest instances for processing by a pool
 * of processing threads. Responses are either fetched by the caller
 * (waitAndGetResponse, getResponse, getNextResponse) or delivered to an
 * HTTPClientAsyncResponseHandler.
 */
public class HTTPClient
{
	//
	// Private Attributes
	//
	
	private HTTPClientContext clientContext;
	private LogAdapterInterface log;
	private HTTPClientProcessingThreadPool processingThreadPool;
	
	
	//
	// Methods
	//

	/**
	 * Create a new HTTPClient() instance
	 * 
	 * @param logAdapter = null (no logging) or log adapter to use
	 */
	public HTTPClient(LogAdapterInterface logAdapter)
	{
		// A null adapter is replaced by an initialized NullLogAdapter, so log is never null
		// afterwards.
		if (logAdapter == null)
		{
			LogAdapterInterface nullLogLogAdapter = new NullLogAdapter();
			nullLogLogAdapter.init(new String[0]);
			this.clientContext = new HTTPClientContext(nullLogLogAdapter);
		}
		else
			this.clientContext = new HTTPClientContext(logAdapter);
		
		// Taken from the context so the client and its threads log through the same adapter.
		this.log = clientContext.getLogAdapter();
		
		this.processingThreadPool = new HTTPClientProcessingThreadPool(clientContext);
	}
	
	
	/**
	 * Create a new HTTPClient() instance with the given number of processing threads.
	 * 
	 * @param logAdapter = null (no logging) or log adapter to use
	 * @param numProcessingThreads = number of processing threads, 1..64
	 */
	public HTTPClient(LogAdapterInterface logAdapter, int numProcessingThreads)
	{
		if (logAdapter == null)
		{
			LogAdapterInterface nullLogLogAdapter = new NullLogAdapter();
			nullLogLogAdapter.init(new String[0]);
			this.clientContext = new HTTPClientContext(nullLogLogAdapter);
		}
		else
			this.clientContext = new HTTPClientContext(logAdapter);
		
		this.log = clientContext.getLogAdapter();
		
		// Checked after the context exists but before the thread pool starts, so no threads run
		// for a rejected count.
		if ((numProcessingThreads < 1) || (numProcessingThreads > 64))
			throw new IllegalArgumentException("Invalid number of processing threads");
		
		// Must be set before the pool is built, since the pool is created from the context.
		this.clientContext.setNumProcessingThreads(numProcessingThreads);
		
		this.processingThreadPool = new HTTPClientProcessingThreadPool(clientContext);
	}

	
	/**
	 * Set HTTPClientAsyncResponseHandler asyncResponseHandler for this instance.
	 * See HTTPClientAsyncResponseHandler for info on HTTPClient async API.

	 * @param asyncResponseHandler
	 */
	public void setAsyncResponseHandler(HTTPClientAsyncResponseHandler asyncResponseHandler)
	{
		clientContext.setAsyncResponseHandler(asyncResponseHandler);
	}
	
	
	/**
	 * Set local network interface to use for outbound HTTP connections

	 * @param localOutboundAddress
	 */
	public void setLocalOutboundAddress(InetAddress localOutboundAddress)
	{
		this.clientContext.getConnectionPool().setLocalOutboundAddress(localOutboundAddress);
	}
	
	
	/**
	 * Limit SSL version
	 * can be set to protocol version like "TLSv1.2"
	 * 
	 * @param limitSSLVersion
	 */
	public void setLimitSSLVersion(String limitSSLVersion)
	{
		this.clientContext.getConnectionPool().setLimitSSLVersion(limitSSLVersion);
	}
	
	
	/**
	 * Set custom javax.net.ssl.TrustManager for this HTTPClient instance
	 * 
	 * @param trustManagers
	 */
	public void setTrustManager(TrustManager[] trustManagers)
	{
		this.clientContext.getConnectionPool().setTrustManager(trustManagers);
	}

	
	/**
	 * Add a key store (KeyManager) containing a client TLS authentication
	 * private key and client certificate chain which is used by HTTPClient
	 * when a HTTPS server requests client authentication.
	 * 
	 * @param serverHost = server host name or IP
	 * @param serverPort = server port
	 * @param clientAuthKeyManagers = keyManagers to use for clientAuth
	 */
	public void addClientAuthKeyManagers(String serverHost, int serverPort, KeyManager[] clientAuthKeyManagers)
	{
		this.clientContext.getConnectionPool().addClientAuthKeyManagers(serverHost, serverPort, clientAuthKeyManagers);
	}


	/**
	 * Remove all client authentication key manager instances (see addClientAuthKeyManagers)
	 * from this HTTPClient instance
	 */
	public void removeAllClientAuthKeyManagers()
	{
		this.clientContext.getConnectionPool().removeAllClientAuthKeyManagers();
	}

	
	
	/**
	 * Set overall timeout for TCP connect timeout, SSL handshake and HTTP processing timeout.
	 * SSL handshake gets 10% of the overall timeout (max 5000 ms), TCP connect
	 * gets 1/20 and HTTP processing 1/80 of the remaining time.
	 *  
	 * @param overallTimeoutMillis = at least 10000
	 */
	public void setOverallTimeout(int overallTimeoutMillis)
	{
		if (overallTimeoutMillis < 10000)
			throw new IllegalArgumentException("Overall timeout too short");
		
		// Example: 20000 ms gives 2000 ms handshake, 18000 remaining, 900 ms TCP connect and 225
		// ms HTTP processing.
		int sslHandshakeTimeoutMillis = overallTimeoutMillis / 10;
		// From 50000 ms upward the handshake share stays at 5000 ms.
		if (sslHandshakeTimeoutMillis > 5000)
			sslHandshakeTimeoutMillis = 5000;
		
		int remainingTimeout = overallTimeoutMillis - sslHandshakeTimeoutMillis;
		// Integer division; the three parts do not add up to the overall timeout.
		int tcpConnectTimeout = remainingTimeout / 20;
		int httpProcessingTimeout = remainingTimeout / 80;
				
		this.setTCPConnectTimeout(tcpConnectTimeout);
		this.setSSLHandshakeTimeout(sslHandshakeTimeoutMillis);
		this.setHTTPProcessingTimeout(httpProcessingTimeout);
	}
	
	
	/**
	 * Sets TCP connect timeout in milliseconds
	 * 
	 * @param tcpConnectTimeoutMillis
	 */
	public void setTCPConnectTimeout(int tcpConnectTimeoutMillis)
	{
		this.clientContext.getConnectionPool().setTCPConnectTimeoutMillis(tcpConnectTimeoutMillis);
	}
	
	
	public int getTCPConnectTimeout()
	{
		return this.clientContext.getConnectionPool().getTcpConnectTimeoutMillis();
	}
	
	
	/**
	 * Sets SSL handshake timeout in milliseconds
	 * 
	 * @param sslHandshakeTimeoutMillis
	 */
	public void setSSLHandshakeTimeout(int sslHandshakeTimeoutMillis)
	{
		this.clientContext.getConnectionPool().setSSLHandshakeTimeoutMillis(sslHandshakeTimeoutMillis);
	}
	
	
	public int getSSLHandshakeTimeout()
	{
		return this.clientContext.getConnectionPool().getSslHandshakeTimeoutMillis();
	}
	
	
	/**
	 * Sets HTTP(S) client processing timeout in milliseconds
	 *  
	 * @param httpProcessingTimeoutMillis
	 */
	public void setHTTPProcessingTimeout(int httpProcessingTimeoutMillis)
	{
		this.clientContext.setHttpProcessingTimeoutMillis(httpProcessingTimeoutMillis);
	}
	
	
	public int getHTTPProcessingTimeout()
	{
		return this.clientContext.getHttpProcessingTimeoutMillis();
	}

	
	/**
	 * Set the maximum size of a HTTP response.
	 * 
	 * @param maxHTTPResponseSize
	 */
	public void setMaxHTTPResponseSize(long maxHTTPResponseSize)
	{
		this.clientContext.setMaxHTTPResponseLength(maxHTTPResponseSize);
	}


	/**
	 * Get the maximum size of a HTTP response.
	 */
	public long getMaxHTTPResponseSize()
	{
		return this.clientContext.getMaxHTTPResponseLength();
	}



	/**
	 * Set the maximum length of a HTTP response content to store.
	 * 
	 * @param maxStoredHTTPResponseContentLength
	 */
	public void setMaxStoredHTTPResponseContentLength(long maxStoredHTTPResponseContentLength)
	{
		this.clientContext.setMaxStoredHTTPResponseContentLength(maxStoredHTTPResponseContentLength);
	}


	/**
	 * Get the maximum length of a HTTP response content to store.
	 */
	public long getMaxStoredHTTPResponseContentLength()
	{
		return this.clientContext.getMaxStoredHTTPResponseContentLength();
	}
	
		
	/**
	 * Set callback interfaces to count the bytes the client
	 * sends and receives.
	 * 
	 * @param countTransmitBytesSentInterface 
	 * @param countTransmitBytesReceivedInterface
	 */
	public void setCountTransmitBytesInterfaces(HTTPClientCountBytesSentInterface countTransmitBytesSentInterface, HTTPClientCountBytesReceivedInterface countTransmitBytesReceivedInterface)
	{
		this.clientContext.getConnectionPool().setCountTransmitBytesInterfaces(countTransmitBytesSentInterface, countTransmitBytesReceivedInterface);
	}	
	
	
	/**
	 * Create a not activated new HTTPRequest instance
	 * After settings for the request are done,
	 * HTTPClient.sendAsyncRequest(..) needs to be called
	 * to activate the request.
	 * 
	 * @param httpRequestMethod
	 * @param url
	 * @return
	 * @throws MalformedURLException
	 */
	public HTTPRequest newRequest(String httpRequestMethod, String url) throws MalformedURLException
	{
		HTTPRequest httpRequest = new HTTPRequest(clientContext, httpRequestMethod, url);
		return httpRequest;
	}
	
	
	/**
	 * Queue a HTTP request for processing and return its id
	 * 
	 * @param httpRequest
	 * @return
	 * @throws InterruptedException
	 */
	public long sendAsyncRequest(HTTPRequest httpRequest)
		throws InterruptedException
	{
		// request must not have been sent yet
		if (httpRequest.getInternalProcessState() != 0)
			throw new HTTPClientException("sendAsync(..) called twice for same request instance");
		
		// adjust HTTP request processing state
		httpRequest.setInternalProcessingState(1);
		
		// put into requests list
		this.clientContext.addOutstandingRequest(httpRequest);
		
		// queue the new HTTP request at the head of the pending request queue
		this.clientContext.getPendingRequestQueue().putFirst(httpRequest);
		
		return httpRequest.getId();
	}
	
	
	
	/**
	 * Wait for a HTTP request response and get it
	 * 
	 * @param httpRequestId
	 * @return null if the waiting thread was interrupted
	 */
	public HTTPResponse waitAndGetResponse(long httpRequestId)
	{
		// With an async handler responses go to the handler, so polling for them here is refused.
		if (this.clientContext.getAsyncResponseHandler() != null)
			throw new HTTPClientException("Method call not allowed because HTTPClientAsyncResponseHandler is set.");
		
		// Polls every 5 ms with no timeout; it returns only on completion or interrupt.
		while (Thread.currentThread().isInterrupted() == false)
		{
			// check if response to specified HTTP request id was received
			if (clientContext.isCompletedRequest(httpRequestId))
				return clientContext.getAndRemoveCompletedRequest(httpRequestId);
				
			try {Thread.currentThread().sleep(5L);}
			catch (InterruptedException ie) {return null;}
		} // while ! interrupted
		
		return null;
	}


	/**
	 * Wait till a HTTP request response is ready.
	 * The response can later be read with HTTPClient.getResponse(httpRequest.getId());
	 * 
	 * @param httpRequestId
	 */
	public void waitResponse(long httpRequestId)
	{
		if (this.clientContext.getAsyncResponseHandler() != null)
			throw new HTTPClientException("Method call not allowed because HTTPClientAsyncResponseHandler is set.");
		
		// Does not remove the response; it stays stored until getResponse fetches it.
		while (Thread.currentThread().isInterrupted() == false)
		{
			// check if response to specified HTTP request id was received
			if (clientContext.isCompletedRequest(httpRequestId))
				return;
				
			try {Thread.currentThread().sleep(5L);}
			catch (InterruptedException ie) {return;}
		} // while ! interrupted
	}
	
	
	
	/**
	 * Get HTTPResponse instance for request id previously started with HTTPClient.sendAsyncRequest(HTTPRequest httpRequest).
	 * 
	 * @param httpRequestId = id of HTTPRequest for which to return HTTPResponse instance
	 * @return null or HTTPResponse instance for responseId
	 */
	public HTTPResponse getResponse(long httpRequestId)
	{
		if (this.clientContext.getAsyncResponseHandler() != null)
			throw new HTTPClientException("Method call not allowed because HTTPClientAsyncResponseHandler is set.");
		
		// Returns the response once; a second call for the same id gets nothing back.
		return clientContext.getAndRemoveCompletedRequest(httpRequestId);
	}

	
	/**
	 * Wait till no requests are outstanding any more.
	 * To get request responses, use HTTPClient.getNextResponse()
	 */
	public void waitAllResponses()
	{
		// Allowed with an async handler set, unlike the other wait methods.
		while (Thread.currentThread().isInterrupted() == false)
		{
			// all outstanding requests completed?
			if (this.clientContext.getNumOutstandingRequest() == 0)
				return;
			
			try {Thread.currentThread().sleep(5L);}
			catch (InterruptedException ie) {return;}
		} // while ! interrupted
	}

	
	/**
	 * Get the next HTTPResponse from the completed responses queue.
	 * See also HTTPClient.waitAllResponses().
	 * Removes HTTPResponse instance from completed response queue
	 * and returns null when the queue is empty.
	 * 
	 * @return
	 */
	public HTTPResponse getNextResponse()
	{
		if (this.clientContext.getAsyncResponseHandler() != null)
			throw new HTTPClientException("Method call not allowed because HTTPClientAsyncResponseHandler is set.");
		
		// Takes from the tail of the completed queue and returns null when it is empty.
		return (HTTPResponse)this.clientContext.getCompletedResponseQueue().pollLast();
	}
	
	
	/**
	 * Close all stored connection instances
	 */
	public void clearConnectionPool()
	{
		this.clientContext.getConnectionPool().closePool();
	}
	
	
	/**
	 * Close HTTPClient instance.
	 * Terminates the watchdog and processing threads
	 * and closes all pooled connections.
	 */
	public void closeAbort()
	{
		// Order matters: the watchdog and workers stop before the connections they may be using
		// are closed.
		log.message(4, this.getClass().getSimpleName() + ".closeAbort()");
		
		// terminate watchdog thread
		clientContext.terminateWatchdogThread();
		
		// terminate processing threads
		processingThreadPool.stop(1000);
		
		// close all connections
		this.clientContext.getConnectionPool().closePool();
	}
	
	
	
	/**
	 * Get the HTTPCookieHandler attached to HTTPClient instance
	 * 
	 * @return
	 */
	public HTTPCookieHandler getCookieHandler()
	{
		return this.clientContext.getCookieHandler();
	}
	
	
	/**
	 * Get number of outstanding requests (previously started, but response not returned)
	 * 
	 * @return
	 */
	public int getNumOutstandingRequest()
	{
		return this.clientContext.getNumOutstandingRequest();
	}
	
	
	/**
	 * Get overall current HTTPClient usage statistic 
	 * 
	 * @return
	 */
	public HTTPConnectionStatistic getConnectionStatistic()
	{
		return this.clientContext.getConnectionStatistic();
	}
	
	
	/**
	 * Dump HTTPClient connection pool to stdout 
	 */
	public void dumpConnectionPoolToStdout()
	{
		this.clientContext.getConnectionPool().dumpToStdout();
	}
	

	/**
	 * Dump HTTPClient processing thread pool to stdout 
	 */
	public void dumpProcessingPoolToStdout()
	{
		processingThreadPool.dumpToStdout();
	}
	
	
	/**
	 * Set a debugger for the client.
	 * 
	 * @param clientDebugger
	 */
	public void setClientDebugger(HTTPClientDebuggerInterface clientDebugger)
	{
		this.clientContext.setClientDebugger(clientDebugger);
	}
	
	
	/**
	 * Resume suspended client activity for specified HTTP request id
	 * 
	 * @param httpRequestId
	 * @return true on success
	 */
	public boolean resumeSuspendedHTTPRequest(long httpRequestId)
	{
		// Returns false when no processing thread is suspended for this id.
		return clientContext.getClientDebuggerSuspendResumeMap().resumeSuspendedClientProcessingThread(httpRequestId);
	}
	
	
	/**
	 * Set which HTTP request contentTypes to trace
	 * 
	 * @param traceRequestContentTypesSet = set with content type start strings
	 */
	public void setTraceRequestContentTypesSet(HashSet<String> traceRequestContentTypesSet)
	{
		this.clientContext.setTraceRequestContentTypesSet(traceRequestContentTypesSet);
	}

	
	/**
	 * Set which HTTP response contentTypes to trace
	 * 
	 * @param traceResponseContentTypesSet = set with content type start strings
	 */
	public void setTraceResponseContentTypesSet(HashSet<String> traceResponseContentTypesSet)
	{
		this.clientContext.setTraceResponseContentTypesSet(traceResponseContentTypesSet);
	}

	
	/**
	 * Get the total bytes sent by the connection pool
	 * 
	 * @return
	 */
	public long getTotalBytesSent()
	{
		return this.clientContext.getConnectionPool().getTotalBytesSent();
	}
	
	
	/**
	 * Get the total bytes received by the connection pool
	 * 
	 * @return
	 */
	public long getTotalBytesReceived()
	{
		return this.clientContext.getConnectionPool().getTotalBytesReceived();
	}
}
