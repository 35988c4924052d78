/*
 * Worker loop that repeatedly takes a client connection from the context's connection queue, runs
 * a ProxyFrontEndProcessor on it, then closes it and goes back for the next one. The busy flag and
 * its start time are written together under the thread's own monitor, so pool readers see a
 * matching pair. The thread list is shared with ProxyFrontEndThreadPool, and the thread removes
 * itself from it under the list's lock when its loop ends.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.ArrayList;

public class ProxyFrontEndThread extends Thread
{
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final ArrayList<ProxyFrontEndThread> proxyFrontEndThreadList;
  /**
   * Volatile so that abortAndCloseClientConnection, called from another thread, sees the
   * connection this worker took last.
   */
  private volatile ClientConnection clientConnection = null;
  /**
   * Stays -1 until run begins.
   */
  private volatile long startThreadTimestamp = -1;
  private volatile boolean isBusy = false;
  private volatile long startBusyTimestamp = -1;


  public ProxyFrontEndThread(ProxyRecorderContext proxyRecorderContext,
                                    ArrayList<ProxyFrontEndThread> proxyFrontEndThreadList)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    log = proxyRecorderContext.getLog();
    this.proxyFrontEndThreadList = proxyFrontEndThreadList;
  }



  public long getStartThreadTimestamp()
  {
    return startThreadTimestamp;
  }



  public boolean isBusy()
  {
    synchronized (this)
    {
      return isBusy;
    }
  }



  public long getStartBusyTimestamp()
  {
    synchronized (this)
    {
      return startBusyTimestamp;
    }
  }



  @Override
  public void run()
  {
    this.startThreadTimestamp = System.currentTimeMillis();
    this.log.message(4, "Thread started");
    String originalThreadName = Thread.currentThread().getName();
    try
    {
      while (true)
      {
        try
        {
          clientConnection = proxyRecorderContext.getClientConnectionQueue().getConnection();
          // The thread name carries the remote address and port only while this connection is
          // handled; the finally block puts the original name back.
          Thread.currentThread().setName(originalThreadName + " "
                                               + clientConnection.getRemoteAddress() + ":" + clientConnection.getRemotePort());

          synchronized (this)
          {
            startBusyTimestamp = System.currentTimeMillis();
            isBusy = true;
          }

          log.message(7, "Start processing ...");
          ProxyFrontEndProcessor proxyFrontEndProcessor = new ProxyFrontEndProcessor(proxyRecorderContext, clientConnection);
          proxyFrontEndProcessor.execute();
        }
        catch (Exception ex)
        {
          // Any Exception from one connection is logged and the loop goes on. Only a Throwable
          // that is not an Exception, or one thrown from the finally block below, ends the loop.
          log.message(9, "Processing failed", ex);
        }
        finally
        {
          log.message(7, "... Processing completed");
          if (clientConnection != null)
          {
            clientConnection.close();
          }
          Thread.currentThread().setName(originalThreadName);

          synchronized (this)
          {
            isBusy = false;
            startBusyTimestamp = -1;
          }
        }
      } // next while()
    }
    catch (Throwable tr)
    {
      this.log.message(9, "Unexpected error in thread", tr);
    }
    finally
    {
      this.log.message(9, "Unexpected end of thread");
      // This is the same lock the pool holds while it scans or extends the list, so removal never
      // interleaves with a count or an expansion.
      synchronized (proxyFrontEndThreadList)
      {
        proxyFrontEndThreadList.remove(this);
      }
    }
  }



  public void abortAndCloseClientConnection()
  {
    if (clientConnection != null)
    {
      clientConnection.close();
    }
  }




}
