/*
 * Detects frame writes that take too long and aborts the connection. The send methods register
 * each frame just before writing it and deregister it in a finally block afterwards. run wakes
 * once a second. If a registered frame has been pending longer than frameSendTimeoutMillis, run
 * reports a WebSocketClientSendTimeoutException to the listener's onError and closes the client
 * context, so a write blocked on the socket fails.
 */
package com.galnemex.tools.websocket;

import java.util.ArrayList;

public class WebSocketClientSendWatchdogThread extends Thread
{
   private WebSocketClient webSocketClient;
   /**
    * Volatile, so a value set through setFrameSendTimeoutMillis reaches the running loop without
    * taking the list lock.
    */
   private volatile long   frameSendTimeoutMillis;
   /**
    * Guarded by its own monitor in every method. Entries are removed by identity, because the
    * pending-frame class does not override equals.
    */
   private ArrayList<WebSocketClientSendWatchdogPendingFrame> pendingFrameList = new ArrayList<WebSocketClientSendWatchdogPendingFrame>();
   
   WebSocketClientSendWatchdogThread(WebSocketClient webSocketClient, long frameSendTimeoutMillis)
   {
      this.webSocketClient = webSocketClient;
      this.frameSendTimeoutMillis = frameSendTimeoutMillis;
   }
   
   public void setFrameSendTimeoutMillis(long frameSendTimeoutMillis)
   {
      this.frameSendTimeoutMillis = frameSendTimeoutMillis;
   }
   
   WebSocketClientSendWatchdogPendingFrame registerPendingSendFrame(Frame pendingFrame)
   {
      WebSocketClientSendWatchdogPendingFrame wscfp;
      synchronized(pendingFrameList)
      {
         // The timestamp is taken at registration, just before the write starts.
         wscfp = new WebSocketClientSendWatchdogPendingFrame(pendingFrame, System.currentTimeMillis());
         pendingFrameList.add(wscfp);
      }
      return wscfp;  // this is necessary to deregister
   }

   void deregisterSentFrame(WebSocketClientSendWatchdogPendingFrame wscpf)
   {
      synchronized(pendingFrameList)
      {
         // Each registered entry must be deregistered exactly once; removing an unknown or already
         // removed entry throws.
         if (!pendingFrameList.remove(wscpf))
         {
            throw new RuntimeException("Pending frame not previously registered");
         }
      }
   }
   
   long getNumberOfPendingFramesToSend()
   {
      long numberOfPendingFramesToSend;
      synchronized(pendingFrameList)
      {
         numberOfPendingFramesToSend = pendingFrameList.size();
      }
      return numberOfPendingFramesToSend;
   }
   
   @Override
   public void run()
   {
      while (!Thread.currentThread().isInterrupted())
      {
         try
         {
            // Loop with one second interval
            Thread.currentThread().sleep(1000L);
            
            // Check send timeout
            synchronized(pendingFrameList)
            {
               // Checks run only once a second, so with a 5000 ms timeout a frame is aborted when
               // it has been pending somewhere between 5000 and about 6000 ms.
               for (WebSocketClientSendWatchdogPendingFrame wscpf : pendingFrameList)
               {
                  
                  long timestampDiff = System.currentTimeMillis() - wscpf.getTimestamp(); 
                  if (timestampDiff > this.frameSendTimeoutMillis)
                  {
                     // timeout, send timeout imposed by the WebSocketClient already ellapsed
                     // now close the connection and to notify, notify by calling the parent's exception handler.
                     webSocketClient.printDebug(getClass().getSimpleName() + ": Abort pending frame, pending since " + (System.currentTimeMillis() - wscpf.getTimestamp()) + " ms");
                     
                     try
                     {
                        // The list lock stays held throughout, so a sender whose write ends now
                        // waits in deregisterSentFrame until this returns. closeContext also
                        // interrupts this thread, and run returns anyway. If onError or
                        // closeContext throws, the error is printed and the scan goes on.
                        this.webSocketClient.getClientListener().onError(
                              this.webSocketClient.getClientContext(), 
                              new WebSocketClientSendTimeoutException("WebSocket send timout exceeded (" + this.frameSendTimeoutMillis + " ms)"),
                              wscpf.getFrame());
                        this.webSocketClient.getClientContext().closeContext();
                        return;
                     }
                     catch(Throwable tr)
                     {
                        tr.printStackTrace();
                     }
                  }
               }
            }
         }
         catch (InterruptedException ie)
         {
            // Terminate immediately
            return;
         }
      }  // end while()
   }
}
