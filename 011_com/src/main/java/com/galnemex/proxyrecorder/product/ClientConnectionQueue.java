package com.galnemex.proxyrecorder.product;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Implements a queue of client connections.
 */
public class ClientConnectionQueue
{
  private final LinkedBlockingDeque<ClientConnection> linkedBlockingDeque = new LinkedBlockingDeque<ClientConnection>();

  /**
   * Adds at the head while getConnection() takes from the tail, giving first in, first out order.
   */
  public void addConnection(ClientConnection clientConnection)
  {
    linkedBlockingDeque.addFirst(clientConnection);
  }

  /*
   * @return  The oldest connection freed from the client connection queue. Waits until a connection is available if the queue is currently empty.
   * @throws  InterruptedException if we were interrupted while waiting
   */
  public ClientConnection getConnection() throws InterruptedException
  {
    // Blocks the calling thread until a connection is queued or the thread is interrupted.
    return linkedBlockingDeque.takeLast();
  }

  public int getSize()
  {
    return linkedBlockingDeque.size();
  }
}
