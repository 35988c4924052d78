/*
 * Thread that pumps bytes one way, from an input stream to an output stream. It stops when the
 * input reaches end of stream, an I/O error occurs, or the interrupt flag is seen. Each block that
 * is read is written and flushed at once. Neither stream is closed here.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class BridgeThread extends Thread
{
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final BufferedInputStream bin;
  private final BufferedOutputStream bout;

  public BridgeThread(ProxyRecorderContext proxyRecorderContext, BufferedInputStream bin, BufferedOutputStream bout)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.bin = bin;
    this.bout = bout;
  }

  @Override
  public void run()
  {
    this.log.message(4, "Thread started");

    byte[] buffer = new byte[8 * 1024];
    try
    {
      // The interrupt flag is tested only between reads, so a blocked read keeps the thread
      // waiting until data, end of stream or an error arrives.
      while(!Thread.currentThread().isInterrupted())
      {
        int len = bin.read(buffer, 0, buffer.length);
        if (len == -1)
        {
          this.log.message(4, "End of stream");
          return;
        }
        bout.write(buffer, 0, len);
        // Flushing after every read pushes each piece through to the output at once instead of
        // leaving it in the buffer.
        bout.flush();
      }
    }
    catch (IOException iex)
    {
      this.log.message(4, "Connection closed");
    }
    finally
    {
      this.log.message(4, "Thread terminated");
    }
  }
}
