/*
 * Keeps a growing set of daemon front-end worker threads and reports on them. The constructor
 * starts initialPoolSize workers. checkExpandPool, which the listener calls for each accepted
 * connection, adds expandPoolIncrement more whenever fewer than minFreePoolSize are idle. Nothing
 * here shrinks the list; workers drop themselves from it when their run ends. Every read or change
 * of the list happens under its own monitor, the same one the workers use to remove themselves.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ProxyFrontEndThreadPool
{
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final int minFreePoolSize;
  private final int expandPoolIncrement;
  /**
   * Shared counter that gives each worker a unique name, "C-0", "C-1" and so on, across the
   * initial batch and all expansions.
   */
  private final AtomicLong threadNameCounter = new AtomicLong();

  private final ArrayList<ProxyFrontEndThread> proxyFrontEndThreadList = new ArrayList<>();



  public ProxyFrontEndThreadPool(ProxyRecorderContext proxyRecorderContext,
                                 int initialPoolSize, int minFreePoolSize, int expandPoolIncrement)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.minFreePoolSize = minFreePoolSize;
    this.expandPoolIncrement = expandPoolIncrement;

    // create and start initial corps of threads
    synchronized (proxyFrontEndThreadList)
    {
      // Each worker is started before it is added. Because this loop holds the list lock, a worker
      // that ends at once blocks in its self-removal until the add has happened.
      for (int x = 0; x < initialPoolSize; x++)
      {
        ProxyFrontEndThread proxyFrontEndThread = new ProxyFrontEndThread(proxyRecorderContext, proxyFrontEndThreadList);
        proxyFrontEndThread.setName("C-" + threadNameCounter.getAndIncrement());
        proxyFrontEndThread.setDaemon(true);
        proxyFrontEndThread.start();
        proxyFrontEndThreadList.add(proxyFrontEndThread);
      }
    }
  }


  /*
   * Checks if (maybe) additional threads are needed and if so, creates those
   */
  public void checkExpandPool()
  {
    // are there enough idle threads available or shall we extend the pool?
    synchronized (proxyFrontEndThreadList)
    {
      int numIdleThreads = 0;
      for (ProxyFrontEndThread proxyFrontEndThread : proxyFrontEndThreadList)
      {
        if (!proxyFrontEndThread.isBusy())
        {
          numIdleThreads++;
        }
      }
      // Example: with minFreePoolSize 2, expandPoolIncrement 5 and 1 idle worker out of 8, five
      // are added, giving 13. With 2 idle, nothing happens. An increment of zero or less adds
      // none.
      if (numIdleThreads < minFreePoolSize)
      {
        log.message(7, getClass().getSimpleName() + " | Expand pool by "
                                                              + expandPoolIncrement + " threads");
        for (int x = 0; x < expandPoolIncrement; x++)
        {
          ProxyFrontEndThread proxyFrontEndThread = new ProxyFrontEndThread(proxyRecorderContext, proxyFrontEndThreadList);
          proxyFrontEndThread.setName("C-" + threadNameCounter.getAndIncrement());
          proxyFrontEndThread.setDaemon(true);
          proxyFrontEndThread.start();
          proxyFrontEndThreadList.add(proxyFrontEndThread);
        }
      }
    }
  }


  /**
   * Idle means not busy. This count and getNumBusyThreads come from separate lock acquisitions, so
   * their sum can differ from the list size at any single moment.
   */
  public int getNumIdleThreads()
  {
    synchronized (proxyFrontEndThreadList)
    {
      int numIdleThreads = 0;
      for (ProxyFrontEndThread proxyFrontEndThread : proxyFrontEndThreadList)
      {
        if (!proxyFrontEndThread.isBusy())
        {
          numIdleThreads++;
        }
      }
      return numIdleThreads;
    }
  }


  public int getNumBusyThreads()
  {
    synchronized (proxyFrontEndThreadList)
    {
      int numBusyThreads = 0;
      for (ProxyFrontEndThread proxyFrontEndThread : proxyFrontEndThreadList)
      {
        if (proxyFrontEndThread.isBusy())
        {
          numBusyThreads++;
        }
      }
      return numBusyThreads;
    }
  }


  /**
   * Counts list entries whose Thread.isAlive is false at the moment of the scan.
   */
  public int getNumTerminatedThread()
  {
    synchronized (proxyFrontEndThreadList)
    {
      int numTerminatedThreads = 0;
      for (ProxyFrontEndThread proxyFrontEndThread : proxyFrontEndThreadList)
      {
        if (!proxyFrontEndThread.isAlive())
        {
          numTerminatedThreads++;
        }
      }
      return numTerminatedThreads;
    }
  }


  /**
   * Only closes each worker's current connection; the workers stay in the list. Any Exception this
   * causes inside a worker is caught by its loop, which then takes the next connection.
   */
  public void abortAndCloseAllClientConnections()
  {
    synchronized (proxyFrontEndThreadList)
    {
      for (ProxyFrontEndThread proxyFrontEndThread : proxyFrontEndThreadList)
      {
        proxyFrontEndThread.abortAndCloseClientConnection();
      }
    }
  }
}
