/*
 * Takes a one-off snapshot of timing and size figures for one finished HTTP exchange: the
 * constructor reads counters and timestamps from the request, its response header and content, and
 * the connection, then derives processing time, response receive time and a summed execution time.
 * All values are fixed at construction; the getters only return them and dumpToStdout prints them.
 * A value of -1 marks a figure that was not measured for this exchange.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.lib.Utils;

/** 
 * HTTPClient performance data.
 */
public class HTTPPerformanceData {
	
	// 1.) Processing
	//
	// Processing of the 1st request for a HTTPClient.process()
	private long startProcessingTimestamp;
	// Sending data (may be after a waiting time)
	private int numberOfRetries;
	/**
	 * -1 means no retry start was recorded; dumpToStdout formats this timestamp only when it
	 * differs from -1.
	 */
	private long startRetryTimestamp;
	// Received data (the complete object - may be received by multiple HTTPClient.process() calls)
	private long totalRequestSize;
	private long totalResponseSize;

	// 2.) Real full processing time 
	private long processingTime;
	
	// 3.) Breakdown of 2.): Execution time. This includes TCP and SSL/TLS setup (before data is sent)
	//
	// Type of connection
	private boolean reusedConnection;			// was a reused connection used by this HTTPRequest?
	// Pre-request (setup) costs
	private long sslPrepareTime;
	private long tcpConnectTime;
	private long sslHandshakeTime;
	// Request and response
	private long requestSendTime;
	private long requestHeaderSendTime;
	private long requestContentSendTime;
	private long responseReceiveTime;
	private long responseFirstByteReceiveTime;
	private long responseHeaderReceiveTime;
	private long responseContentReceiveTime;

	// 4.) Total
	private long executionTime;
	
	/**
	 * Needs a response whose content has been fully received, because both processingTime and
	 * responseReceiveTime end at the content's start-receive timestamp plus its receive duration.
	 */
	HTTPPerformanceData(HTTPConnection httpConnection, HTTPResponse httpResponse) {
		this.executionTime = 0;	
		
		this.startProcessingTimestamp = httpResponse.getHttpRequest().getRequestStartProcessingTimestamp();
		this.numberOfRetries = httpResponse.getHttpRequest().getNumberOfRetries();
		this.startRetryTimestamp = httpResponse.getHttpRequest().getStartRetryTimestamp();
		this.totalRequestSize = httpResponse.getHttpRequest().getTotalRequestSize();
		this.totalResponseSize = httpResponse.getTotalResponseSize();
		
		// Real full processing time
		long processingStartTime = httpResponse.getHttpRequest().getRequestStartProcessingTimestamp();
		// End of processing is derived rather than stored, e.g. content receive started at 1050
		// and took 30 ms gives 1080.
		long processingEndTime = httpResponse.getHttpResponseContent().getStartContentReceiveTimestamp() + httpResponse.getHttpResponseContent().getContentReceiveTimeMillis();
		this.processingTime = processingEndTime - processingStartTime;
		
		// A reuse count above zero means the TCP and SSL/TLS setup happened for an earlier
		// request, so its costs must not be charged to this one.
		this.reusedConnection = httpConnection.getReuseCount() > 0;
		
		if (this.reusedConnection == false) {
			this.sslPrepareTime = httpConnection.getSSLPrepareTime();
			this.tcpConnectTime = httpConnection.getTCPConnectTime();
			this.sslHandshakeTime = httpConnection.getSSLHandshakeTime();
		}
		else {
			// -1 flags the three setup figures as not applicable; the execution-time sum below
			// skips them for reused connections.
			this.sslPrepareTime = -1;
			this.tcpConnectTime = -1;
			this.sslHandshakeTime = -1;
		}
		
		this.requestSendTime = httpResponse.getHttpRequest().getSendTimeMillis();	
		this.requestHeaderSendTime = httpResponse.getHttpRequest().getHttpRequestHeader().getHeaderSendTimeMillis();		
		// Stays -1 unless the request carries content.
		this.requestContentSendTime = -1;
		if (httpResponse.getHttpRequest().hasHttpRequestContent() == true) {
			// A Real request could have content to be send. E.g. when POST method is used
			this.requestContentSendTime = httpResponse.getHttpRequest().getHttpRequestContent().getContentSendTimeMillis();
		}

		// Measured from the end of sending to the end of content receipt, so it includes the
		// server's wait time, e.g. send ended at 1000 and content ended at 1080 gives 80.
		this.responseReceiveTime = (httpResponse.getHttpResponseContent().getStartContentReceiveTimestamp() + httpResponse.getHttpResponseContent().getContentReceiveTimeMillis()) - httpResponse.getHttpRequest().getEndSendTimestamp();
		this.responseFirstByteReceiveTime = httpResponse.getHttpResponseHeader().getFirstReceivedByteTimeStamp() - httpResponse.getHttpRequest().getEndSendTimestamp();
		this.responseHeaderReceiveTime = httpResponse.getHttpResponseHeader().getHeaderReceiveTimeMillis();
		// Stays -1 when no raw content bytes were received, even though the header receive time is
		// still set.
		this.responseContentReceiveTime = -1;
		if (httpResponse.getHttpResponseContent().getRawReceivedContentLength() > 0) {
			this.responseContentReceiveTime = httpResponse.getHttpResponseContent().getContentReceiveTimeMillis();
		}
		
		// executionTime adds TCP connect, SSL handshake (only when measured, i.e. not -1), send
		// and receive times; sslPrepareTime is not included. Example: 20 + 40 + 5 + 80 = 145 for a
		// new TLS connection, or 5 + 80 = 85 for a reused one.
		if (this.reusedConnection == false) {
			// No reused connection
			this.executionTime += this.tcpConnectTime;
			if (this.sslHandshakeTime != -1) {
				// A SSL handshake time was measured
				this.executionTime += this.sslHandshakeTime;
			}
		}
		this.executionTime += this.requestSendTime;
		this.executionTime += this.responseReceiveTime;
	}

	
	public long getStartProcessingTimestamp() { return(startProcessingTimestamp); }
	public long getStartRetryTimestamp() { return(startRetryTimestamp); }
	public int getNumberOfRetries() { return(numberOfRetries); }
	
	public long getTotalRequestSize() { return(totalRequestSize); }
	public long getTotalResponseSize() { return(totalResponseSize); }
	
	public long getProcessingTime() { return(processingTime); }
	public long getExecutionTime() { return(executionTime); }
	/**
	 * Divides the combined request and response bytes by executionTime times 1000 in float
	 * arithmetic, so an executionTime of zero yields Infinity, or NaN when both sizes are also
	 * zero, rather than an exception.
	 */
	public float getExecutionThroughput() { return((totalRequestSize + totalResponseSize)/(executionTime*1000.0F)); }
	
	public boolean isReusedConnection() { return(reusedConnection); }
		
	/**
	 * These three return -1 for a reused connection.
	 */
	public long getSSLPrepareTime() { return(sslPrepareTime); }
	public long getTCPConnectTime() { return(tcpConnectTime); }
	public long getSSLHandshakeTime() { return(sslHandshakeTime); }
	
	public long getRequestSendTime() { return(requestSendTime); }
	public long getRequestHeaderSendTime() { return(requestHeaderSendTime); }
	public long getRequestContentSendTime() { return(requestContentSendTime); }
	
	public long getResponseReceiveTime() { return(responseReceiveTime); }
	public long getResponseFirstByteReceiveTime() { return(responseFirstByteReceiveTime); }
	public long getResponseHeaderReceiveTime() { return(responseHeaderReceiveTime); }
	public long getResponseContentReceiveTime() { return(responseContentReceiveTime); }
	
	// Dump performance data to stdout
	public void dumpToStdout() {
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		
		System.out.println("startProcessingTimestamp = " + startProcessingTimestamp + " = " + Utils.formatTimestampWithMillis(startProcessingTimestamp));
		
		System.out.println("numberOfRetries = " + numberOfRetries);
		System.out.print("startRetryTimestamp = " + startRetryTimestamp);
		// Prints the readable form only for a recorded timestamp; otherwise it just ends the line
		// after the raw -1.
		if (startRetryTimestamp != -1) {
			System.out.println(" = "+Utils.formatTimestampWithMillis(startRetryTimestamp));
		}
		else {
			System.out.println("");
		}
		
		System.out.println("totalRequestSize = " + totalRequestSize);
		System.out.println("totalResponseSize = " + totalResponseSize);

		System.out.println("processingTime = " + processingTime);
		System.out.println("executionTime = " + executionTime);
		System.out.println("executionThroughput = " + getExecutionThroughput() + " MB/s");
		
		System.out.println("reusedConnection = " + reusedConnection);
		
		System.out.println("sslPrepareTime = " + sslPrepareTime);
		System.out.println("tcpConnectTime = " + tcpConnectTime);
		System.out.println("sslHandshakeTime = " + sslHandshakeTime);
		
		System.out.println("requestSendTime = " + requestSendTime);
		System.out.println("requestHeaderSendTime = " + requestHeaderSendTime);
		System.out.println("requestContentSendTime = " + requestContentSendTime);

		System.out.println("responseReceiveTime = " + responseReceiveTime);
		System.out.println("responseFirstByteReceiveTime = " + responseFirstByteReceiveTime);
		System.out.println("responseHeaderReceiveTime = " + responseHeaderReceiveTime);
		System.out.println("responseContentReceiveTime = " + responseContentReceiveTime);

		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}
	
}
