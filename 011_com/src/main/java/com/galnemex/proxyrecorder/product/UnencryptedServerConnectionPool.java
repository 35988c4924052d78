package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps reusable connections keyed by server name and port, and a daemon thread that closes idle
 * ones.
 */
public class UnencryptedServerConnectionPool extends Thread
{
  private static final long MAX_CONNECTION_IDLE_TIME_MILLIS = 30 * 1000;                // 30 second

  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;

  private volatile ArrayList<UnencryptedServerConnection> connectionPool = new ArrayList<>();


  public UnencryptedServerConnectionPool(ProxyRecorderContext proxyRecorderContext)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();

    setDaemon(true);
    setName("HTTP connection pool");
    // The reaper thread starts in the constructor, so the pool is active as soon as it is created.
    start();
  }


  public UnencryptedServerConnection getConnectionFromPool(String serverName, int serverPort) throws IOException
  {
    // first search for an idle, already established connection
    synchronized (connectionPool)
    {
      for (UnencryptedServerConnection connection : connectionPool)
      {
        if (!connection.isBusy())
        {
          // Name comparison is exact and case sensitive.
          if ((connection.getServerName().compareTo(serverName) == 0) && (connection.getServerPort() == serverPort))
          {
            // Marked busy while holding the lock so two callers cannot take the same connection.
            connection.setBusy(true);
            return connection;
          }
        }
      }
    }

    // no connection found in pool that could be reused: create a new PoolConnection
    return getNewConnectionFromPool(serverName, serverPort);
  }


  public UnencryptedServerConnection getNewConnectionFromPool(String serverName, int serverPort) throws IOException
  {
    // establish a new connection and mark it as busy
    UnencryptedServerConnection unencryptedServerConnection = new UnencryptedServerConnection(serverName, serverPort);
    // Connects outside the lock so a slow or failing connect does not block other callers; on
    // failure nothing is added to the pool.
    unencryptedServerConnection.connect();
    unencryptedServerConnection.setBusy(true);

    // put new connection into pool !!!SYNCHRONIZED!!!
    synchronized (connectionPool)
    {
      connectionPool.add(unencryptedServerConnection);
    }

    return unencryptedServerConnection;
  }


  public void returnConnectionToPool(UnencryptedServerConnection unencryptedServerConnection, boolean closeConnection)
  {
    if (closeConnection)
    {
      // connection must be closed and removed from list
      unencryptedServerConnection.close();
      synchronized (connectionPool)
      {
        // Throws if the connection was already removed, e.g. returned twice with closeConnection
        // true.
        if (!connectionPool.remove(unencryptedServerConnection))
        {
          throw new RuntimeException("Internal error: Connection not in pool");
        }
      }
    }
    else
    {
      // connection will be put back into idle pool
      synchronized (connectionPool)
      {
        // The connection's first return clears the new-connection state.
        unencryptedServerConnection.setConnectionAsReused();
        unencryptedServerConnection.setBusy(false);
      }
    }
  }


  /**
   * As the connection pool works only in combination with HTTP keep-alive we do not keep not-busy connections
   * open for a long time.
   */
  @Override
  public void run()
  {
    try
    {
      while (true)
      {
        // sleep for few seconds
        Thread.currentThread().sleep(5 * 1000);

        // delete idle sockets from pool which are not used for more than n seconds
        synchronized (connectionPool)
        {
          long currentTime = System.currentTimeMillis();
          ArrayList<UnencryptedServerConnection> removeList = new ArrayList<>();

          for (UnencryptedServerConnection connection : connectionPool)
          {
            if (!connection.isBusy())
            {
              // Age is counted from connect time, so an idle connection opened over 30 seconds ago
              // is closed even if it was just returned.
              if (currentTime - connection.getConnectTimestamp() > MAX_CONNECTION_IDLE_TIME_MILLIS)
              {
                removeList.add(connection);
              }
            }
          }

          for (UnencryptedServerConnection connection : removeList)
          {
            connection.close();
            if (!connectionPool.remove(connection))
            {
              // Any exception here ends the reaper thread, after which idle connections are no
              // longer closed.
              throw new RuntimeException("Internal error: Connection not in pool");
            }

            log.message(4, "Idle connection removed from pool to "
                                                                  + connection.getServerName() + ":" + connection.getServerPort());
          }
        }
      }
    }
    catch (Exception ex)
    {
      log.message(9, "Error occurred in " + getClass().getSimpleName(), ex);
    }
    finally
    {
      log.message(9, "Tread unexpectedly terminated");
    }
  }

}
