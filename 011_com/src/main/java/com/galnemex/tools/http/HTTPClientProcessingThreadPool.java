/*
 * Starts a fixed set of daemon processing threads when constructed, each given the same client
 * context, and later shuts them down or prints their status. The constructor both creates and
 * starts every thread, so the pool is already running when it returns. stop sets each thread's
 * exit flag and interrupts it, then polls every 50 ms until none is alive or the timeout passes,
 * and logs which of the two happened. dumpToStdout prints each thread's state and, when busy, the
 * request it is executing.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;

class HTTPClientProcessingThreadPool
{
	private HTTPClientContext clientContext;
	private LogAdapterInterface log;
	
	//-----------------------------------------------------------------------------------------------------
	// The threads...
	//-----------------------------------------------------------------------------------------------------
	private HTTPClientProcessingThread processingThreads[];

	//-----------------------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------------------
	HTTPClientProcessingThreadPool(HTTPClientContext clientContext)
	{
		this.clientContext = clientContext;
		this.log = clientContext.getLogAdapter();
		
		//-------------------------------------------------
		// Prepare the backend processing threads...
		//-------------------------------------------------
		processingThreads = new HTTPClientProcessingThread[clientContext.getNumProcessingThreads()];
		// The thread count is read from the context for the array size and again on each loop
		// test. With a count of zero the array is empty, and stop then finds no live thread and
		// logs success at once.
		for(int x=0; x<clientContext.getNumProcessingThreads(); x++)
		{
			HTTPClientProcessingThread processingThread = new HTTPClientProcessingThread(clientContext);
			// Names are built from the creating thread's name, so a pool built on thread main
			// yields main-HTTPClientProcessing[0], main-HTTPClientProcessing[1] and so on.
			processingThread.setName(Thread.currentThread().getName() + "-HTTPClientProcessing[" + x + "]");
			// Java only allows this before start; as daemons these threads do not keep the JVM
			// running on their own.
			processingThread.setDaemon(true);
			processingThread.start();

			//--------------------------------------------------------------
			// Add the started processing thread to the array
			//--------------------------------------------------------------
			processingThreads[x] = processingThread;
		}
	}	
	
	
	//-----------------------------------------------------------------------------------------------------
	// Stops the processing threads.
	//-----------------------------------------------------------------------------------------------------
	void stop(long timeoutMillis)
	{
		//-------------------------------------------------
		// Give a hint that the threads should exit...
		//-------------------------------------------------
		for(HTTPClientProcessingThread processingThread : processingThreads)
		{
			processingThread.setExitFlag();
			// A thread blocked in a sleep or wait may not look at the flag; the interrupt wakes it
			// so it can.
			processingThread.interrupt();
		}

		//-------------------------------------------------
		// Wait for the threads to be ready...
		//-------------------------------------------------
		long startStopTime = System.currentTimeMillis();
		// Liveness is rechecked only after each 50 ms sleep, so the real wait can exceed
		// timeoutMillis by up to one sleep. With a timeout of 0 the loop ends after the first
		// sleep if any thread is still alive.
		while(anyThreadAlive())
		{
			try
			{
				// If the calling thread is interrupted here, stop returns at once without either
				// log message, and some threads may still be running.
				Thread.currentThread().sleep(50);
			}
			catch(InterruptedException ie)
			{
				//----- Stop waiting -----//
				return;				
			}
			
			//-------------------------------------------------
			// Timeout condition?
			//-------------------------------------------------
			if(System.currentTimeMillis() - startStopTime > timeoutMillis)
			{
				log.message(8, this.getClass().getSimpleName() + ": Stop timeout exceeded - some threads of pool are still alive");
				return;
			}
		}
		log.message(4, this.getClass().getSimpleName() + ": All threads of pool successfully terminated.");	
	}


	//-----------------------------------------------------------------------------------------------------
	// Checks if any of the processing threads is alive.
	// This is used for shutdown logic, to check if any processing threads are still running or until
	// all are terminated...
	//-----------------------------------------------------------------------------------------------------
	private boolean anyThreadAlive()
	{
		for(HTTPClientProcessingThread processingThread : processingThreads)
		{
			if(processingThread.isAlive())
				return true;
		}
		return false;
	}


	//-----------------------------------------------------------------------------------------------------
	// Dump status information to STDOUT for debugging...
	//-----------------------------------------------------------------------------------------------------
	void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");

		for(HTTPClientProcessingThread processingThread : processingThreads)
		{
			String threadInfo = processingThread.getName() + ": State = " + HTTPClientProcessingThread.threadStateToString(processingThread.getThreadState());

			// Null while the thread is idle; each thread is read live one after another, so the
			// dump is not one consistent snapshot.
			HTTPRequest threadBusyHTTPRequest = processingThread.getThreadBusyHTTPRequest();
			if(threadBusyHTTPRequest != null)
				threadInfo += ", Executing = " +  threadBusyHTTPRequest.getHttpRequestMethod() + " " + threadBusyHTTPRequest.getUrl();
			
			System.out.println(threadInfo);
		}		
			
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}
}
