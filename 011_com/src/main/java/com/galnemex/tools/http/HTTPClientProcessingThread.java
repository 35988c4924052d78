/*
 * Worker loop that runs HTTP requests to completion. Each pass waits on the pending deque until a
 * request or the exit flag arrives, then applies cookies and lets the optional debugger suspend
 * the request. It then takes a pooled connection and sends and receives, retrying on IOException
 * with a new connection up to the context's try limit. A success goes to the async handler, or to
 * the completed deque when there is none. A failure always goes to the completed deque, and both
 * paths unregister the request from the outstanding map. The state and busy-request fields are
 * volatile because the suspend map and other threads read them while the loop runs.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

/**
 * Intern class.<br> 
 * Thread to process the outstanding HTTP requests.
 */
class HTTPClientProcessingThread extends Thread {

	/**
	 * Lifecycle states published through threadState; threadStateToString turns them into log
	 * text.
	 */
	static final int THREAD_STATE_NOT_STARTED = 0;
	static final int THREAD_STATE_IDLE = 1;
	static final int THREAD_STATE_BUSY = 2; 
	static final int THREAD_STATE_TERMINATED = 3;

	private HTTPClientContext clientContext;
	private LogAdapterInterface log;
	/**
	 * Checked between 200 ms polls, so an idle thread stops within about 200 ms; a busy thread
	 * first finishes its current request.
	 */
	private volatile boolean exitFlag = false;
	private volatile int threadState = THREAD_STATE_NOT_STARTED;
	private volatile HTTPRequest threadBusyHTTPRequest = null; 
	/**
	 * Monitor for the debugger suspension: a new Boolean is assigned before each wait, and
	 * resumeExecution notifies whichever object is current.
	 */
	private Boolean notifyLock = true;
	

	HTTPClientProcessingThread(HTTPClientContext clientContext) {
		this.clientContext = clientContext;
		this.log = clientContext.getLogAdapter();
	}

	
	void setExitFlag() {
		this.exitFlag = true;
	}
	
	
    @Override
    public void run() {
		log.message(4, "Thread started");
		String originalThreadName = Thread.currentThread().getName();
		try {		
			// Besides an interrupt, the loop ends on the exit flag, on an InterruptedException, on
			// an interrupted debugger suspension, or on any other Throwable.
			while (Thread.currentThread().isInterrupted() == false) {
				try {
		            threadState = THREAD_STATE_IDLE;
		            threadBusyHTTPRequest = null;
					
					// Get next HTTP request
					HTTPRequest httpRequest = null;
					HTTPResponse httpResponse = null;
					HTTPConnection httpConnection = null;				
					while (this.exitFlag == false) {
						// The timeout bounds how long the exit flag goes unnoticed; requests are
						// taken from the last end of the deque.
						httpRequest = this.clientContext.getPendingRequestQueue().pollLast(200, TimeUnit.MILLISECONDS);   // Block-wait max. 200ms 
						if (httpRequest != null) {
							// Rename the thread in order to show in the log the related thread name
							if (httpRequest.getProcessingThreadName() != null) {
							   Thread.currentThread().setName(httpRequest.getProcessingThreadName());
							}
							break;
						}
					}
					// Also reached when the flag was set while a request was just polled; that
					// request is then left unprocessed.
					if (this.exitFlag) {
						break;  // Abort the while loop and terminate the thread 
					}
					
					// Expired cookies
					clientContext.getCookieHandler().removeAllExpiredCookies();					
					
					// Add cookies to send to the HTTP request header
					clientContext.getCookieHandler().setCookiesToSend(httpRequest);

					// Remember which HTTP request this thread processes and set thread busy
					this.threadBusyHTTPRequest = httpRequest;
					// The request is stored before the state turns BUSY, and
					// getThreadBusyHTTPRequest checks the state first, so readers never see BUSY
					// with a stale request.
					this.threadState = THREAD_STATE_BUSY;

					// Debugger
                    if (clientContext.getClientDebugger() != null) {
                        try {
                            // True means this thread must block until resumeExecution is called
                            // for the request's ID.
                            boolean suspendRequest = clientContext.getClientDebugger().onRequestBeforeSend(httpRequest);
                            if (suspendRequest) {
                                // Wait until debugging is completed
                                this.notifyLock = new Boolean(true);
                                // Registration needs the BUSY state set above, because the map key
                                // is read through getThreadBusyHTTPRequest.
                                clientContext.getClientDebuggerSuspendResumeMap().addSuspendedClientProcessingThread(this);
                                log.message(4, "Thread " + this.getName() + " suspended");
                                synchronized (this.notifyLock) {
                                    this.notifyLock.wait();
                                }
                            }
                        } catch (InterruptedException ie) {
                            // Terminate thread
                            log.message(4, "Suspended Thread " + this.getName() + " aborted");
                            // An interrupt during the suspension ends the whole thread, not just
                            // this request.
                            break;
                        } catch (Exception ex) {
                            log.message(9, "Implementation error in " + clientContext.getClientDebugger().getClass().getSimpleName() + " - please verify your code", ex);
                            // The rethrown exception reaches the Throwable handler below, which
                            // logs it at level 10 and ends the thread.
                            throw ex;
                        }
                    }

					log.message(7, httpRequest.getHttpRequestMethod() + " " + httpRequest.getUrl());
					
					// Trace request
					traceHTTPRequest(httpRequest);
					
					// Prepare processing
					httpResponse = new HTTPResponse(clientContext, httpRequest);
					// The internal state goes to 2 here, to 3 after a successful receive and to 4
					// on every failure path.
					httpRequest.setRequestStartProcessingTimestamp(System.currentTimeMillis());
					httpRequest.setInternalProcessingState(2);
					String protocol = httpRequest.getParseURL().getProtocol();
					String serverHost = httpRequest.getParseURL().getHost();
					int serverPort = httpRequest.getParseURL().getPort();
					
					// Get a connection from the reuse pool
					int trialNo;
					try {
						httpConnection = this.clientContext.getConnectionPool().getConnectionFromPool(protocol, serverHost, serverPort);
						httpRequest.setHTTPConnection(httpConnection);
						httpResponse.setHTTPConnection(httpConnection);		
						trialNo = 1;
					} catch (SSLException ssLEx) {
						httpRequest.setInternalProcessingState(4);
						httpRequest.setErrorException(ssLEx);
						log.message(9, "SSL Handshake failed to " + serverHost + ":" + serverPort + " | " + ssLEx);
						// The empty response is still queued so that a caller polling for this ID
						// finds the failure.
						this.clientContext.getCompletedResponseQueue().putFirst(httpResponse);
						this.clientContext.removeOutstandingRequest(httpRequest);
						continue;
					} catch (Exception ex) {
						httpRequest.setInternalProcessingState(4);
						httpRequest.setErrorException(ex);
						log.message(9, "Failed to open or reuse connection to " + serverHost + ":" + serverPort + " | " + ex);
						this.clientContext.getCompletedResponseQueue().putFirst(httpResponse);
						this.clientContext.removeOutstandingRequest(httpRequest);
						continue;
					}
					
					// Example with a limit of 2: trial 1 throws IOException, 1 < 2 and no timeout,
					// so a new connection is made and trial 2 runs; a second IOException gives 2
					// >= 2 and the request fails.
					while (trialNo <= this.clientContext.getMaxHTTPTries()) {
						httpRequest.setNumberOfRetries(trialNo -1);  
						try {
							// A retry needs a fresh response object bound to the new connection,
							// because the old one may hold partial data.
							if (trialNo > 1) {
								// Prepare for retry
								httpResponse = new HTTPResponse(clientContext, httpRequest);
								httpResponse.setHTTPConnection(httpConnection);
							}
							
							// Send request and receive response
							clientContext.getWatchdogThread().addStartProcessingRequest(httpRequest);
							log.message(4, "Send HTTP request ...");
							httpRequest.send();
							log.message(4, "... Receive HTTP response");
							httpResponse.receive();
							
							// Cookies in HTTP response header
							clientContext.getCookieHandler().extractReceivedCookies(httpResponse);
														
							clientContext.getWatchdogThread().removeEndProcessingRequest(httpRequest);
							log.message(7, "" + httpResponse.getHttpResponseHeader().getHttpStatusCode() +  " " + httpResponse.getHttpResponseHeader().getReceivedHttpStatusText());
							
							// Computed before the connection goes back to the pool, because it
							// decides whether the pool closes it.
							boolean closeConnection = getIfCloseConnection(httpResponse);
							clientContext.getConnectionStatistic().addConnectionPerformanceData(httpConnection);
							httpResponse.setHttpPerformanceData(new HTTPPerformanceData(httpConnection, httpResponse));
							clientContext.getConnectionPool().returnConnectionToPool(httpConnection, closeConnection);
							httpRequest.setInternalProcessingState(3);
							// Unregistered before the debugger and async callbacks run, so the
							// outstanding count already excludes it when they see the response.
							clientContext.removeOutstandingRequest(httpRequest);
							// Call after receive debugger method
							if (clientContext.getClientDebugger() != null) {
								try {
									clientContext.getClientDebugger().onResponseAfterReceive(httpResponse);
								} catch (Exception ex) {
									log.message(9, "Implementation error in " + clientContext.getClientDebugger().getClass().getSimpleName() + " - please verify your code", ex);
									throw ex;
								}
							}
							// Notify the asynchronous response handler if used
							if (this.clientContext.getAsyncResponseHandler() != null) {
								try {
									this.clientContext.getAsyncResponseHandler().onAsyncResponse(httpResponse);
								} catch (Exception ex) {
									log.message(9, "Implementation error in " + this.clientContext.getAsyncResponseHandler().getClass().getSimpleName() + " - please verify your code", ex);
									throw ex;
								}
							} else {
								// Add completed HTTP response to the queue of completed HTTP responses.
								this.clientContext.getCompletedResponseQueue().putFirst(httpResponse);
							}
							break;  // processing of HTTP request successful completed
						} catch (IOException ie) {
							clientContext.getWatchdogThread().removeEndProcessingRequest(httpRequest);
							clientContext.getConnectionPool().returnConnectionToPool(httpConnection, true);
							// A request already holding HTTPTimeoutExceededException is not
							// retried, whatever trial it is on.
							boolean isRequestTimeoutExceeded = (httpRequest.hasErrorException() && (httpRequest.getErrorException() instanceof HTTPTimeoutExceededException));
							if ((trialNo >= this.clientContext.getMaxHTTPTries()) || (isRequestTimeoutExceeded)) {
								// HTTPRequest finally failed
								httpRequest.setInternalProcessingState(4);
								// An error recorded earlier on the request takes precedence over
								// this IOException.
								if (httpRequest.hasErrorException() == false) {
									httpRequest.setErrorException(ie);
								}
								log.message(9, "HTTP request failed | " + httpRequest.getErrorException());
								this.clientContext.getCompletedResponseQueue().putFirst(httpResponse);
								this.clientContext.removeOutstandingRequest(httpRequest);
								break;  // processing of HTTP request: failed
							}
							// retry
							Exception retryException = ie;
							if (httpRequest.hasErrorException()) {
							    retryException = httpRequest.getErrorException();
							}
                            log.message(4, "Retry HTTP request. Reason = " + retryException);
							
							httpRequest.setStartRetryTimestamp(System.currentTimeMillis());
							try {
								// did not work -> get a new connection 
								httpConnection = this.clientContext.getConnectionPool().createNewConnectionInPool(protocol, serverHost, serverPort);
								httpRequest.setHTTPConnection(httpConnection);	
								// Clearing the error keeps the next trial's timeout check from
								// seeing this attempt's exception.
								httpRequest.clearErrorException();
								trialNo++;
							} catch (Exception ex) {
								// processing of HTTP request failed
								httpRequest.setInternalProcessingState(4);
								httpRequest.setErrorException(ex);
								log.message(9, "HTTP request failed | " + httpRequest.getErrorException());
								this.clientContext.getCompletedResponseQueue().putFirst(httpResponse);
								this.clientContext.removeOutstandingRequest(httpRequest);
								break;  // processing of HTTP request failed
							} 
							// retry
						} catch (Exception ex) {
							// processing of HTTP request failed
							clientContext.getWatchdogThread().removeEndProcessingRequest(httpRequest);
							clientContext.getConnectionPool().returnConnectionToPool(httpConnection, true);
							httpRequest.setInternalProcessingState(4);
							httpRequest.setErrorException(ex);
							log.message(9, "HTTP request failed | " + httpRequest.getErrorException());
							this.clientContext.getCompletedResponseQueue().putFirst(httpResponse);
							this.clientContext.removeOutstandingRequest(httpRequest);
							break;  // processing of HTTP request failed
						}
					} // while: Retry

				} catch (InterruptedException iex) {
					break;
				} catch (Throwable tr) {
					log.message(10, "Internal error in " + getClass().getName(), tr);
					break;
				}  finally {
				    // Reset thread name 
                    Thread.currentThread().setName(originalThreadName);
				}
			}
			
		} finally {
			// Set on every exit path so observers can see that the worker is gone.
			this.threadState = THREAD_STATE_TERMINATED;
			log.message(4, "Thread terminated");
		}
    }

    
	private void traceHTTPRequest(HTTPRequest httpRequest) throws UnsupportedEncodingException {
		// Tracing happens only at log level 6 or lower.
		if (log.getLogLevel() > 6) return;
		                   
		// Request header
		ArrayList<String> messageList = new ArrayList<String>();  
		messageList.add("HTTP request header | " + httpRequest.getHttpRequestHeader().getFirstRequestLine());
		for (String requestHeaderField : httpRequest.getHttpRequestHeader().getHeaderFields()) {
			messageList.add("HTTP request header | " + requestHeaderField);
		}
		log.message(6, messageList);

		
		// Check if request content should be written to the log
		if (httpRequest.hasHttpRequestContent() == false) return;
		HTTPContentType httpContentType = httpRequest.getHttpRequestHeader().getContentType();
		// Content is decoded and logged only for MIME types the client has opted in to.
		if (this.clientContext.getTraceRequestContentTypesSet().contains(httpContentType.getMimeType()) == false) return;

		// Request content
		String charset = "UTF-8";
		if (httpContentType.getCharset().length() > 0) {
			charset = httpContentType.getCharset().toUpperCase();
		}					
		String s = new String(httpRequest.getHttpRequestContent().getRawMergedContent(), charset);
		log.message(6, "HTTP request content | " + s);
	}
	
	
	/**
	 * Decides whether the pool should close the connection. An error, content read method 3, or
	 * Connection: close always close it. HTTP 1.0 stays open only with Connection: Keep-Alive, 1.1
	 * stays open, and any other version closes and is logged. Example: version "1.0" with no
	 * Connection header returns true.
	 */
	private boolean getIfCloseConnection(HTTPResponse httpResponse) {
		if (httpResponse.getHttpRequest().hasErrorException()) {
			return(true);
		}
		if (httpResponse.getHttpResponseContent().getContentReadMethod() == 3) {
			return(true);
		}
		// Check HTTP response header fields
		String connectionHeaderField = httpResponse.getHttpResponseHeader().getHeaderField("Connection");
		if (connectionHeaderField != null) {
			if (connectionHeaderField.equalsIgnoreCase("close")) {
				return(true);
			}
		}
		if (httpResponse.getHttpResponseHeader().getReceivedHttpVersion().equalsIgnoreCase("1.0")) {
			if (connectionHeaderField == null) {
				return(true);
			}
			if (connectionHeaderField.equalsIgnoreCase("Keep-Alive")) {
				return(false);
			}
			return(true);
		} else if (httpResponse.getHttpResponseHeader().getReceivedHttpVersion().equalsIgnoreCase("1.1")) {
			return(false);
		} else {
			log.message(8, "No or invalid HTTP version received in HTTP response header for " + httpResponse.getHttpRequest().getUrl());	
			return(true);
		}
	}	
	
	
	int getThreadState() {
	    return(this.threadState);
	}
	
	
	/**
	 * Returns null unless the thread is BUSY, even if a request reference is still stored.
	 */
	HTTPRequest getThreadBusyHTTPRequest() {
	    if (this.threadState != THREAD_STATE_BUSY) return(null);
	    return(this.threadBusyHTTPRequest);
	}
	
	
	/**
	 * Any value outside the four states maps to "???".
	 */
	static String threadStateToString(int threadState) {
        switch (threadState) {
            case (THREAD_STATE_NOT_STARTED) : return("Not Started");
            case (THREAD_STATE_IDLE) : return("Idle");
            case (THREAD_STATE_BUSY) : return("Busy");
            case (THREAD_STATE_TERMINATED) : return("Terminated");
            default : return("???");
        }
    }


    /**
     * notify wakes one thread waiting on the current notifyLock object; the suspended processing
     * thread is the one waiting on it.
     */
    void resumeExecution() {
        synchronized (this.notifyLock) {
            this.notifyLock.notify();   // Wake the thread, pending in the wait()-statement inside the ClientProcessingThread.
        }
        log.message(4, "Thread " + getName() + " resumed");
    }

    
}
