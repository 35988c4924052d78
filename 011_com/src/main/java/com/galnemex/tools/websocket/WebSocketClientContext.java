package com.galnemex.tools.websocket;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSocket;

/**
 * Per-connection state shared by the receive thread, the send watchdog and callers that send
 * frames. All sends lock on this object, so only one frame is written to the socket at a time.
 */
public class WebSocketClientContext
{
   private WebSocketClient          webSocketClient;
   private SSLSocket                sslSocket;
   private Socket                   socket;
   private Random                   random;
   private volatile PushbackInputStream in;
   private volatile BufferedOutputStream out;
   private boolean                  debugToStdout;

   private WebSocketClientThread    clientThread = null;
   private WebSocketClientSendWatchdogThread sendWatchdogThread = null;

   /**
    * Set once a Close frame has gone out. sendCloseFrame and sendFrame refuse to send after that.
    * Reads and writes share the same monitor as the send methods, so the flag cannot change while
    * a send is in progress.
    */
   private volatile boolean         closeFrameSentByClient = false;

   // I/O counters
   private AtomicLong               totalFramesSend         = new AtomicLong();
   private AtomicLong               totalBytesSend          = new AtomicLong();
   private AtomicLong               totalPayloadSend        = new AtomicLong();


   /**
    * The streams are expected to belong to the given socket. closeContext closes both the sockets
    * and the streams.
    */
   WebSocketClientContext(WebSocketClient webSocketClient,
                          SSLSocket sslSocket,
                          Socket socket,
                          Random random,
                          PushbackInputStream in,
                          BufferedOutputStream out,
                          boolean debugToStdout)
   {
      this.webSocketClient = webSocketClient;
      this.sslSocket = sslSocket;
      this.socket = socket;
      this.random = random;
      this.in = in;
      this.out = out;
      this.debugToStdout = debugToStdout;
   }
   
   public WebSocketClient getWebSocketClient()
   {
      return this.webSocketClient;
   }
   
   void setClientThread(WebSocketClientThread clientThread)
   {
      this.clientThread = clientThread;
   }
   
   void setSendWatchdogThread(WebSocketClientSendWatchdogThread sendWatchdogThread)
   {
      this.sendWatchdogThread = sendWatchdogThread;
   }
   
   WebSocketClientSendWatchdogThread getSendWatchdogThread()
   {
      return this.sendWatchdogThread;
   }

   // Non-public getters
   PushbackInputStream getIn()
   {
      return this.in;
   }
   
   BufferedOutputStream getOut()
   {
      return this.out;
   }
   
   // Methods to indicate that the Close frame has been sent
   void setCloseFrameSentByClient()
   {
      // Uses the monitor the send methods hold, so this waits until any frame currently being
      // written has finished.
      synchronized (this)
      {
         closeFrameSentByClient = true;
      }
   }

   boolean isCloseFrameSentByClient()
   {
      synchronized (this)
      {
         return closeFrameSentByClient;
      }
   }

   /**
    * Returns the elapsed time in milliseconds, including any wait for the lock held by another
    * sender. For example, 2,700,000 ns becomes 2 ms because integer division truncates. Requires
    * setSendWatchdogThread to have been called first.
    */
   public long sendTextFrame(String text) throws IOException
   {
      long startNanoTime = System.nanoTime();
      // Tricky: synchronized is necessary to make sure that no two threads 
      // can send a frame simultaneously.
      // In order to prevent a hard lock in case of  slow or unresponsive Connection,
      // the timer thread SendWatchdogThread is used. 
      synchronized(this)
      {
         Frame sendFrame = new Frame();
         sendFrame.setFin(true);                          // Simple sending, no fragmentation used
         sendFrame.setOpcode((byte) 1);                   // Text frame
         sendFrame.setPayload(text.getBytes(StandardCharsets.UTF_8));
         sendFrame.setMaskingKey(random.get4ByteRandom()); // Mask the payload by creating new unique 4 byte random key
   
         // The frame is compiled before it is registered, so the watchdog's timestamp covers only
         // the socket write and flush.
         byte[] sendFrameData = sendFrame.compileFrame();
   
         // Registration starts the watchdog's timeout clock. Deregistering in finally removes the
         // entry even when the write throws, so a failed write is not reported again later as a
         // send timeout.
         WebSocketClientSendWatchdogPendingFrame pendingFrame = sendWatchdogThread.registerPendingSendFrame(sendFrame);
         try
         {
            out.write(sendFrameData);
            out.flush();
            totalFramesSend.incrementAndGet();
            totalBytesSend.addAndGet(sendFrameData.length);
            totalPayloadSend.addAndGet(sendFrame.getPayloadLength());
         }
         finally
         {
            sendWatchdogThread.deregisterSentFrame(pendingFrame);
         }
   
         printDebug(">> Frame send to server. Opcode = " + Frame.opcodeToString(sendFrame.getOpcode()));
      }  // end: synchronized
      return (System.nanoTime() - startNanoTime)/1000000L;
   }

   /**
    * Same rules as sendTextFrame. The byte array is used as the payload as given.
    */
   public long sendBinaryFrame(byte[] binaryData) throws IOException
   {
      long startNanoTime = System.nanoTime();
      // Tricky: synchronized is necessary to make sure that no two threads 
      // can send a frame simultaneously.
      // In order to prevent a hard lock in case of  slow or unresponsive Connection,
      // the timer thread SendWatchdogThread is used. 
      synchronized(this)
      {
         Frame sendFrame = new Frame();
         sendFrame.setFin(true);                          // Simple sending, no fragmentation used
         sendFrame.setOpcode((byte) 2);                   // Binary frame
         sendFrame.setPayload(binaryData);
         sendFrame.setMaskingKey(random.get4ByteRandom());         // Mask the payload by creating new unique 4 byte random key
   
         byte[] sendFrameData = sendFrame.compileFrame();
   
         WebSocketClientSendWatchdogPendingFrame pendingFrame = sendWatchdogThread.registerPendingSendFrame(sendFrame);
         try
         {
            out.write(sendFrameData);
            out.flush();
            totalFramesSend.incrementAndGet();
            totalBytesSend.addAndGet(sendFrameData.length);
            totalPayloadSend.addAndGet(sendFrame.getPayloadLength());
         }
         finally
         {
            sendWatchdogThread.deregisterSentFrame(pendingFrame);
         }

         printDebug(">> Frame send to server. Opcode = " + Frame.opcodeToString(sendFrame.getOpcode()));
      }  // end: synchronized
      return (System.nanoTime() - startNanoTime)/1000000L;
   }
   
   /**
    * Same rules as sendTextFrame. Also used to probe the connection, with any payload the caller
    * chooses.
    */
   public long sendPingFrame(byte[] pingPayload) throws IOException
   {
      long startNanoTime = System.nanoTime();
      // Tricky: synchronized is necessary to make sure that no two threads 
      // can send a frame simultaneously.
      // In order to prevent a hard lock in case of  slow or unresponsive Connection,
      // the timer thread SendWatchdogThread is used. 
      synchronized(this)
      {
         Frame sendFrame = new Frame();
         sendFrame.setFin(true);                          // Simple sending, no fragmentation used
         sendFrame.setOpcode((byte) 9);                   // Ping frame
         sendFrame.setPayload(pingPayload);
         sendFrame.setMaskingKey(random.get4ByteRandom()); // Mask the payload by creating new unique 4 byte random key
   
         byte[] sendFrameData = sendFrame.compileFrame();

         WebSocketClientSendWatchdogPendingFrame pendingFrame = sendWatchdogThread.registerPendingSendFrame(sendFrame);
         try
         {
            out.write(sendFrameData);
            out.flush();
            totalFramesSend.incrementAndGet();
            totalBytesSend.addAndGet(sendFrameData.length);
            totalPayloadSend.addAndGet(sendFrame.getPayloadLength());
         }
         finally
         {
            sendWatchdogThread.deregisterSentFrame(pendingFrame);
         }

         printDebug(">> Frame send to server. Opcode = " + Frame.opcodeToString(sendFrame.getOpcode()));
      }  // end: synchronized
      return (System.nanoTime() - startNanoTime)/1000000L;
   }
   
   /**
    * Called by the default onPing handler to echo the server's ping payload back.
    */
   public long sendPongFrame(byte[] pongPayload) throws IOException
   {
      long startNanoTime = System.nanoTime();
      // Tricky: synchronized is necessary to make sure that no two threads 
      // can send a frame simultaneously.
      // In order to prevent a hard lock in case of  slow or unresponsive Connection,
      // the timer thread SendWatchdogThread is used. 
      synchronized(this)
      {
         Frame sendFrame = new Frame();
         sendFrame.setFin(true);                          // Simple sending, no fragmentation used
         sendFrame.setOpcode((byte) 10);                  // Pong frame
         sendFrame.setPayload(pongPayload);
         sendFrame.setMaskingKey(random.get4ByteRandom()); // Mask the payload by creating new unique 4 byte random key

         byte[] sendFrameData = sendFrame.compileFrame();

         WebSocketClientSendWatchdogPendingFrame pendingFrame = sendWatchdogThread.registerPendingSendFrame(sendFrame);
         try
         {
            out.write(sendFrameData);
            out.flush();
            totalFramesSend.incrementAndGet();
            totalBytesSend.addAndGet(sendFrameData.length);
            totalPayloadSend.addAndGet(sendFrame.getPayloadLength());
         }
         finally
         {
            sendWatchdogThread.deregisterSentFrame(pendingFrame);
         }
         
         printDebug(">> Frame send to server. Opcode = " + Frame.opcodeToString(sendFrame.getOpcode()));
      }  // end: synchronized
      return (System.nanoTime() - startNanoTime)/1000000L;
   }
   
   /**
    * Returns false without writing if the output is gone or a Close frame was already sent. The
    * Close frame carries an empty payload, so no status code is sent.
    */
   boolean sendCloseFrame() throws IOException
   {
      // WebSocket Close Frame
      synchronized(this)
      {
         if (out==null) return false;  // Connection already closed
         if (this.closeFrameSentByClient) return false;    // Close frame already sent
         
         Frame sendFrame = new Frame();
         sendFrame.setFin(true);                          // Simple sending, no fragmentation used
         sendFrame.setOpcode((byte) 8);                   // Close frame
         sendFrame.setPayload(new byte[]{});
         sendFrame.setMaskingKey(random.get4ByteRandom()); // Mask the payload by creating new unique 4 byte random key
   
         byte[] sendFrameData = sendFrame.compileFrame();

         WebSocketClientSendWatchdogPendingFrame pendingFrame = sendWatchdogThread.registerPendingSendFrame(sendFrame);
         try
         {
            out.write(sendFrameData);
            out.flush();
            totalFramesSend.incrementAndGet();
            totalBytesSend.addAndGet(sendFrameData.length);
            totalPayloadSend.addAndGet(sendFrame.getPayloadLength());
         }
         finally
         {
            sendWatchdogThread.deregisterSentFrame(pendingFrame);
         }
         
         printDebug(">> Frame send to server. Opcode = " + Frame.opcodeToString(sendFrame.getOpcode()));
         // Set only after a successful write and flush. If the write throws, the flag stays false
         // and a later close attempt may retry.
         closeFrameSentByClient=true;
         return true;
      } // end: synchronized
   }
   
   /**
    * Any masking key already set on the frame is replaced with a fresh random one. An opcode 8
    * frame counts as the client's Close, and after it this method refuses further frames.
    */
   public boolean sendFrame(Frame sendFrame) throws IOException
   {
      // Send any WebSocket Frame
      synchronized(this)
      {
         if (out==null) return false;  // Connection already closed
         if (this.closeFrameSentByClient) return false;    // Close frame already sent
         
         sendFrame.setMaskingKey(random.get4ByteRandom()); // Mask the payload by creating new unique 4 byte random key
   
         byte[] sendFrameData = sendFrame.compileFrame();
         
         WebSocketClientSendWatchdogPendingFrame pendingFrame = sendWatchdogThread.registerPendingSendFrame(sendFrame);
         try
         {
            out.write(sendFrameData);
            out.flush();
            totalFramesSend.incrementAndGet();
            totalBytesSend.addAndGet(sendFrameData.length);
            totalPayloadSend.addAndGet(sendFrame.getPayloadLength());
         }
         finally
         {
            sendWatchdogThread.deregisterSentFrame(pendingFrame);
         }
         
         printDebug(">> Frame send to server. Opcode = " + Frame.opcodeToString(sendFrame.getOpcode()));
         if (sendFrame.getOpcode()==8)   // Close frame
         {
            closeFrameSentByClient=true;
         }
         return true;
      } // end: synchronized
   }
   
   /**
    * Requires both threads to have been set beforehand. Nulling the socket fields means that a
    * second call finds no open socket and does not interrupt the threads again.
    */
   void closeContext() throws IOException
   {
      boolean wasClosed = false;
      if (sslSocket!=null)
      {
         sslSocket.close();
         sslSocket = null;
         wasClosed = true;
      }
      if (socket!=null)
      {
         socket.close();
         socket = null;
         wasClosed = true;
      }
      if (in!=null)
      {
         in.close();
      }
      if (out!=null)
      {
         out.close();
      }
      // Interrupt the client and watchdog threads if a socket has been closed
      if (wasClosed)
      {
         clientThread.interrupt();
         sendWatchdogThread.interrupt();
         printDebug("IP connection closed");
      }
   }


   // Getters for the send counters
   long getTotalFramesSent()
   {
      return totalFramesSend.get();
   }
   
   long getTotalBytesSent()
   {
      return totalBytesSend.get();
   }
   
   long getTotalPayloadSent()
   {
      return totalPayloadSend.get();
   }
   
   public boolean isDebugToStdout()
   {
      return debugToStdout;
   }
   
   /**
    * Output goes to stdout only when debugging is enabled. Each line is tagged with a timestamp
    * and the calling thread's name, so the sending, receiving and watchdog threads can be told
    * apart.
    */
   public void printDebug(String debugMsg)
   {
      if (!isDebugToStdout()) return;
      System.out.println(WebSocketClient.sdf.format(new Date()) +
                         " | " +
                         Thread.currentThread().getName() +
                         " | " +
                         debugMsg);
   }
}
