/*
 * Keeps one ProxyBackEndServerThread per target, keyed by server name, resolved IP address and
 * port, so repeated requests for the same target reuse a running server. startProxyBackendServer
 * holds the map's lock while it prunes dead threads and then returns the stored entry or
 * initializes and stores the new one. The constructor starts a daemon housekeeping thread. Every
 * 10 seconds it prunes dead entries and asks servers idle for more than 4000 seconds to stop.
 * getServerList returns a sorted copy of the entries.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProxyBackEndServerList
extends Thread
{
	/**
	 * Compared with getInactiveSinceMillis() / 1000 using integer division, so 4000999 ms gives
	 * 4000 and is kept; a stop needs at least 4001000 ms, about 67 minutes.
	 */
	private static final int BACKEND_SERVER_MAX_INACTIVE_SECONDS = 4000;
	
	
	private final ProxyRecorderContext proxyRecorderContext;
	private final LogAdapterInterface log;
	
	/**
	 * The HashMap is not thread-safe, so every access, including pruning and copying, is made
	 * while synchronized on this map object.
	 */
	private volatile HashMap<String, ProxyBackEndServerThread> backEndServerMap = new HashMap<String, ProxyBackEndServerThread>();
	
	
	
	
	public ProxyBackEndServerList(ProxyRecorderContext proxyRecorderContext)
	{
		this.proxyRecorderContext = proxyRecorderContext;
		this.log = proxyRecorderContext.getLog();
		
		// Start housekeeping thread
		// Will be started only once for background stop of proxy back end server
		Thread t = new Thread(this);
		// This object is never started as a thread itself; a separate Thread wraps it as a
		// Runnable, and run executes there.
		t.setName("Back End Server Housekeeping");
		t.setDaemon(true);
		t.start();
	}
	
	/**
	 * Starts backend server.
	 * Creates a new one or returns an already created.
	 * 
	 * @throws UnknownHostException
	 * @throws ProxyBackEndServerException
	 */
	public ProxyBackEndServerThread startProxyBackendServer(String targetServerName, int targetServerPort)
	throws UnknownHostException, ProxyBackEndServerException
	{
		ProxyBackEndServerThread proxyBackEndServerThread = new ProxyBackEndServerThread(proxyRecorderContext, targetServerName, targetServerPort);
		
		String mapKey = targetServerName + "|" + proxyBackEndServerThread.getTargetServerIpAddress() + "|" + targetServerPort;
		// Holding the lock across the check, initialize and put means two callers with the same
		// key cannot both store a server.
		synchronized (this.backEndServerMap)
		{
			// Remove terminated backend server
			removeTerminatedProxyBackendServers();
			
			// Dead entries were pruned just before, so a hit is a thread that was alive at the
			// time of the check.
			if (this.backEndServerMap.containsKey(mapKey) == true)
			{
				proxyBackEndServerThread = this.backEndServerMap.get(mapKey);
				this.log.message(4, this.getClass().getSimpleName() + " | Proxy backend server reused for " +
					proxyBackEndServerThread.getTargetServerName() + ":" + proxyBackEndServerThread.getTargetServerPort() + " | local server port: " +
					proxyBackEndServerThread.getBackendServerPort());
				return proxyBackEndServerThread;
			}
			else
			{
				this.log.message(7, "Start proxy backend server for " + targetServerName + ":" + targetServerPort);
			}
			// If initialize throws, nothing is stored and the exception reaches the caller.
			proxyBackEndServerThread.initialize();
			
			this.backEndServerMap.put(mapKey, proxyBackEndServerThread);
		}
		return proxyBackEndServerThread;
	}
	
	// Call synchronized
	private void removeTerminatedProxyBackendServers()
	{
		// Keys are collected first and removed in a second loop, because removing from a HashMap
		// while iterating its entrySet throws ConcurrentModificationException.
		ArrayList<String> removeMapKeyList = new ArrayList<String>();
		
		Set<Map.Entry<String,ProxyBackEndServerThread>> keyValueSet = backEndServerMap.entrySet();
		for (Map.Entry<String, ProxyBackEndServerThread> entry : keyValueSet)
		{
			String key = entry.getKey();
			ProxyBackEndServerThread thread = entry.getValue();
			if (thread.isAlive() == false)
	        {
				removeMapKeyList.add(key);
	        }
		}
		
		for (String removeMapKey : removeMapKeyList)
		{
			// The thread is fetched before removal so the log line can name its target and port.
			ProxyBackEndServerThread thread = backEndServerMap.get(removeMapKey);
	        backEndServerMap.remove(removeMapKey);
			this.log.message(7, this.getClass().getSimpleName() + " | Remove terminated proxy backend server for " +
					thread.getTargetServerName() + ":" + thread.getTargetServerPort() + " | local server port: " + thread.getBackendServerPort());
		}
	}
	
	
	/**
	 * Returns a sorted list of all proxy backend servers.
	 * 
	 * @return List of ProxyBackEndServerThread
	 */
	public List<ProxyBackEndServerThread> getServerList()
	{
		ArrayList<ProxyBackEndServerThread> resultList;
		synchronized (this.backEndServerMap)
		{
			// The copy is made under the lock; sorting happens on the copy afterwards, so the lock
			// is not held while sorting.
			resultList = new ArrayList<ProxyBackEndServerThread>(this.backEndServerMap.values());
		}
		Collections.sort(resultList);
		return resultList;
	}

	
	//===============================================================================
	// Thread for housekeeping and background stop of proxy back end servers
	//===============================================================================
	@Override
	public void run()
	{
		try
		{
			while (true)
			{
				// The sleep comes first, so the first pass runs after 10 seconds; an
				// InterruptedException leaves both loops through the outer catch.
				Thread.currentThread().sleep(10000);
				
				synchronized (this.backEndServerMap)
				{
					// Remove terminated backend server
					removeTerminatedProxyBackendServers();
				}
				
				// getServerList takes the lock itself, so the stop calls below run without holding
				// it.
				List<ProxyBackEndServerThread> proxyBackEndServerList = getServerList();
				
				try
				{
					for (ProxyBackEndServerThread backEndServer : proxyBackEndServerList)
					{
						long inactiveSinceMillis = backEndServer.getInactiveSinceMillis();
						// A value of -1 is skipped; any other value is divided into seconds and
						// compared with the limit.
						if (inactiveSinceMillis != -1)
						{
							if (inactiveSinceMillis / 1000 > BACKEND_SERVER_MAX_INACTIVE_SECONDS)
							{
								// A stopped server stays in the map until a later pass or start
								// call finds it no longer alive.
								backEndServer.stopProxyBackEndServerByHousekeeping();
								this.log.message(7, "Proxy backend server stopped for " + backEndServer.getTargetServerName() 
									+ ":" + backEndServer.getTargetServerPort() + " | local server port: " + backEndServer.getBackendServerPort());
							}
						}
					}
				}
				catch (Exception ex)
				{
					// An exception here ends the rest of this pass only; the outer loop keeps
					// going.
					this.log.message(9, "Error in " + this.getClass().getSimpleName(), ex);
				}
			}
		}
		catch (Exception ex)
		{
			this.log.message(9, "Error in " + this.getClass().getSimpleName(), ex);
		}
		finally
		{
			// The loop has no normal exit, so reaching this point always means an exception ended
			// the thread.
			this.log.message(9, "Thread unexpectedly terminated");
		}
	}
}
