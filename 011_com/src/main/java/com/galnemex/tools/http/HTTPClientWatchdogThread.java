/*
 * Runs a watchdog thread that enforces per-request processing timeouts. Requests are registered in
 * a map keyed by request id when their processing starts and removed when it ends. Every 50 ms the
 * run loop adds each registered request's own timeout to its start timestamp. Once that time has
 * passed, it records an HTTPTimeoutExceededException on the request and disconnects the request's
 * connection. Every map access, from the watchdog and from the registering threads, is
 * synchronized on the map itself. The loop ends when the exit flag is set or the thread is
 * interrupted.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.HashMap;

class HTTPClientWatchdogThread extends Thread
{
	private HTTPClientContext clientContext;
	private LogAdapterInterface log;
	
	/**
	 * Volatile because setExitFlag is called from a different thread than the one running the
	 * loop.
	 */
	private volatile boolean exitFlag = false;
	
	/**
	 * Keyed by request id, so two requests with the same id cannot both be watched at once.
	 */
	private HashMap<Long, HTTPRequest> processingMap = new HashMap<Long, HTTPRequest>();
	
	//-----------------------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------------------
	HTTPClientWatchdogThread(HTTPClientContext clientContext)
	{
		this.clientContext = clientContext;
		this.log = clientContext.getLogAdapter();
	}
	
	//-----------------------------------------------------------------------------------------------------
	// Setter methods:
	//-----------------------------------------------------------------------------------------------------
	void setExitFlag()
	{
		exitFlag = true;
	}
	
	void addStartProcessingRequest(HTTPRequest httpRequest)
	{
		synchronized(processingMap)
		{
			// put returns the earlier entry for this id. A non-null result means the id was
			// already registered, and the new request has now replaced it.
			if(processingMap.put(httpRequest.getId(), httpRequest) != null)
				log.message(10, this.getClass().getSimpleName() + ": Internal error in addStartProcessingRequest(..) - request already registered");
			else
				log.message(4, this.getClass().getSimpleName() + ": HTTP request #" + httpRequest.getId() + " added to watchdog for " +  httpRequest.getUrl());
		}
	}
	
	void removeEndProcessingRequest(HTTPRequest httpRequest)
	{
		synchronized(processingMap)
		{
			// A null result means no request with this id was registered, as happens if removal is
			// called twice for one request.
			if(processingMap.remove(httpRequest.getId()) == null)
				log.message(10, this.getClass().getSimpleName() + ": Internal error in removeEndProcessingRequest(..) - request not previously registered");
			else
				log.message(4, this.getClass().getSimpleName() + ": HTTP request #" + httpRequest.getId() + " removed from watchdog for " +  httpRequest.getUrl());
		}
	}

	//-----------------------------------------------------------------------------------------------------
	// Thread main method:
	//-----------------------------------------------------------------------------------------------------
	@Override
	public void run()
	{
		log.message(4, "Thread started");

		try
		{
			// The exit flag is checked once per pass, so a set flag takes effect within about one
			// 50 ms sleep.
			while(Thread.currentThread().isInterrupted()==false)
			{
				//-----------------------------------
				// Exit flag set?
				//-----------------------------------
				if(exitFlag)
					return;
				
				//--------------------------------------------------------------------------------
				// Wait a bit, but exit immediately upon interruption signal...
				//--------------------------------------------------------------------------------
				try
				{
					Thread.currentThread().sleep(50);
				}
				catch(InterruptedException ie)
				{
					//----- Exit -----//
					return;				
				}			
				
				//---------------------------
				// Handle timeout(s)...
				//---------------------------
				synchronized(processingMap)
				{
					for(HTTPRequest httpRequest : processingMap.values())
					{
						//-------------------------------------------------------
						// Timeout condition?
						//-------------------------------------------------------
						long httpProcessingTimeoutMillis = httpRequest.getRequestSpecificProcessingTimeoutMillis();
						long requestStartProcessingTimestamp = httpRequest.getRequestStartProcessingTimestamp();
						// Example: a request that started at 10000 ms with a 5000 ms timeout is
						// due at 15000. It is handled on the first pass where the clock reads more
						// than 15000.
						long exceededTimestamp = requestStartProcessingTimestamp + httpProcessingTimeoutMillis;

						if(System.currentTimeMillis() > exceededTimestamp)
						{
							//---------------------------------------------------
							// Close connection...
							//---------------------------------------------------
							log.message(4, this.getClass().getSimpleName() + ": timeout exceeded for " +  httpRequest.getUrl() + " (" +  httpProcessingTimeoutMillis + " ms)");
							// The exception is recorded before the disconnect, so it is already
							// set on the request when its connection closes.
							httpRequest.setErrorException(new HTTPTimeoutExceededException("Timeout exceeded for " + httpRequest.getUrl() + " (" +  httpProcessingTimeoutMillis + " ms)"));
							// This runs while the map lock is held, so add and remove calls block
							// until the whole pass is over. The request stays registered until
							// removeEndProcessingRequest is called for it.
							httpRequest.getHTTPConnection().disconnect();
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			// Any exception from a pass, including an IOException from disconnect, ends the
			// watchdog thread after being logged.
			log.message(10, "Internal error in " + this.getClass().getName(), ex);
		}
		finally
		{
			// Logged on every way out of run: exit flag, interruption or exception.
			log.message(4, "Thread terminated");
		}
	}


	//-----------------------------------------------------------------------------------------------------
	// Dump status information to STDOUT for debugging...
	//-----------------------------------------------------------------------------------------------------
	void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");

		//--------------------------------
		// List the watched requests...
		//--------------------------------
		synchronized(processingMap)
		{
			for(HTTPRequest httpRequest : processingMap.values())
			{
				System.out.println(httpRequest.getHttpRequestMethod() + " " + httpRequest.getUrl());
			}
		}

		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}
}
