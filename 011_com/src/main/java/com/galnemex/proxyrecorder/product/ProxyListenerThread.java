/*
 * Accepts TCP connections on the port named by the ProxyPort property and hands each one, wrapped
 * as a ClientConnection, to the context's connection queue for the front-end workers. Before
 * queuing, it asks the front-end pool to grow if idle workers are scarce, so a worker is more
 * likely to be free when the connection arrives. The server socket is bound in the constructor,
 * and run then loops on accept without end.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class ProxyListenerThread extends Thread
{
  /**
   * Applied to every accepted client socket, so a read that gets no data within an hour fails with
   * a timeout.
   */
  private static final int READ_TIMEOUT_MILLIS = 60 * 60 * 1000;                // 1 hour

  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final ProxyFrontEndThreadPool proxyFrontEndThreadPool;
  private final int serverPort;

  private ServerSocket serverSocket = null;


  public ProxyListenerThread(ProxyRecorderContext proxyRecorderContext,
                                    ProxyFrontEndThreadPool proxyFrontEndThreadPool) throws IOException
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.proxyFrontEndThreadPool = proxyFrontEndThreadPool;

    // open listening socket
    serverPort = Integer.parseInt(proxyRecorderContext.getProxyRecorderProperties()
                                                      .getProperty("ProxyPort", ""));
    // Binding here means a port that is in use or not permitted throws IOException to the creator
    // before the thread is started. A ProxyPort value that is not a decimal integer throws
    // NumberFormatException from parseInt above.
    serverSocket = new ServerSocket(serverPort);
  }


  @Override
  public void run()
  {
    Thread.currentThread().setName("Proxy Listener");
    log.message(7, "Started at port "  + serverPort);

    try
    {
      while (true)
      {
        try
        {
          //  blocks and waits for new connections
          Socket clientSocket = serverSocket.accept();

          // set read timeout
          clientSocket.setSoTimeout(READ_TIMEOUT_MILLIS);

          // put connection in queue where processing threads pick them up
          ClientConnection clientConnection = new ClientConnection(clientSocket);
          log.message(7, "New connection from " + clientConnection.getRemoteAddress() + ":" + clientConnection.getRemotePort());

          // expand thread pool if necessary
          proxyFrontEndThreadPool.checkExpandPool();

          // deliver the clients connection to thread handler
          proxyRecorderContext.getClientConnectionQueue().addConnection(clientConnection);
        }
        catch (IOException ie)
        {
          // An accept or setup failure only skips that connection. Any other exception leaves the
          // loop and reaches the finally log.
          log.message(9, "Failed to accept client connection", ie);
        }
      }
    }
    finally
    {
      // this is unexpected
      log.message(9, "Thread unexpectedly terminated");
    }
  }

}
