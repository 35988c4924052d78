/*
 * Periodically writes one multi-line status block to the log: idle and busy front-end workers, the
 * three gauges from ProxyServerStatistic, and one line per back-end server. It sleeps first, so
 * the first block appears one interval after start. Any Exception ends the thread after logging,
 * including InterruptedException from the sleep or IllegalArgumentException for a negative
 * interval.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.util.ArrayList;
import java.util.List;

public class ProxyServerStatisticThread extends Thread
{
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final int dumpIntervalSeconds;


  public ProxyServerStatisticThread(ProxyRecorderContext proxyRecorderContext,
                                           int dumpIntervalSeconds)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.dumpIntervalSeconds = dumpIntervalSeconds;
  }



  @Override
  public void run()
  {
    try
    {
      while (true)
      {
        // sleep for the given time
        Thread.currentThread().sleep(1000l * dumpIntervalSeconds);

        // and than dump status information into log file

        ArrayList<String> logList = new ArrayList<>();

        // Idle and busy come from two separate scans of the pool, so they may not add up to the
        // pool size at any one moment.
        logList.add("# Front End Thread Pool Number of Idle / Busy Threads = "
                            + proxyRecorderContext.getProxyFrontEndThreadPool().getNumIdleThreads()
                            + " / " + proxyRecorderContext.getProxyFrontEndThreadPool().getNumBusyThreads());

        logList.add("# Number of Current HTTP Connections = "
                            + proxyRecorderContext.getProxyServerStatistic().getNumCurrentHTTPConnections());

        logList.add("# Number of Current HTTPS Connections = "
                            + proxyRecorderContext.getProxyServerStatistic().getNumCurrentHTTPSConnections());

        logList.add("# Number of Proxy Back End Server Bridges = "
                            + proxyRecorderContext.getProxyServerStatistic().getNumProxyBackEndServerBridges());

        // network level connections to target servers for HTTPS download
        List<ProxyBackEndServerThread> proxyBackEndServerList = proxyRecorderContext.getProxyBackEndServerList().getServerList();
        // The list size appears in both the opening and closing marker lines, so the two ends of
        // the block can be paired in the log.
        logList.add("# === vvv === Proxy Backend Server List [" + proxyBackEndServerList.size() + "] === vvv ===");
        for (ProxyBackEndServerThread backEndServer : proxyBackEndServerList)
        {
          StringBuilder sb = new StringBuilder();
          sb.append("# ");
          sb.append(backEndServer.getTargetServerName());
          sb.append("[");
          sb.append(backEndServer.getTargetServerIpAddress());
          sb.append("]:");
          sb.append(backEndServer.getTargetServerPort());

          sb.append(" | HTTPS Connections = " + backEndServer.getNumCurrentProcessorThreads());

          // A value of -1 adds no "Inactive since" part. Otherwise milliseconds are cut to whole
          // seconds; for example, 125999 gives "Inactive since 125 seconds".
          long inactiveSinceMillis = backEndServer.getInactiveSinceMillis();
          if (inactiveSinceMillis != -1)
          {
            sb.append(" | Inactive since " + (inactiveSinceMillis / 1000) + " seconds");
          }

          logList.add(sb.toString());
        }
        logList.add("# === ^^^ === Proxy Backend Server List [" + proxyBackEndServerList.size() + "] === ^^^ ===");

        // The whole list is handed to the log in one call at level 7.
        log.message(7, logList);
      }
    }
    catch (Exception ex)
    {
      log.message(9, "Internal error in " + this.getClass().getSimpleName(), ex);
    }
    finally
    {
      // this is unexpected
      log.message(9, "Thread unexpectedly terminated");
    }
  }

}
