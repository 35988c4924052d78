/*
 * Receives frames from the server on its own thread and turns them into listener callbacks until
 * the connection ends. run calls onOpen first and then reads one Frame at a time from the
 * context's input stream. Each frame updates the receive counters and goes to onFrame before its
 * opcode is handled. Text and binary messages split over several frames collect in a byte buffer
 * until a frame with FIN arrives, and are then delivered whole. However the loop ends, the context
 * is closed and onClose is called.
 */
package com.galnemex.tools.websocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public class WebSocketClientThread extends Thread
{
   private WebSocketClientContext clientContext;
   private WebSocketClientListenerInterface clientListener;

   // I/O counters
   private AtomicLong               totalFramesReceived     = new AtomicLong();
   /**
    * AtomicLong lets another thread read these totals through the getters while run keeps adding
    * to them.
    */
   private AtomicLong               totalBytesReceived      = new AtomicLong();
   private AtomicLong               totalPayloadReceived    = new AtomicLong();
   
   public WebSocketClientThread(WebSocketClientContext clientContext, WebSocketClientListenerInterface clientListener)
   {
      this.clientContext = clientContext;
      this.clientListener = clientListener;
   }

   @Override
   public void run()
   {
      clientContext.printDebug("[Thread started]");

      try
      {
         // onOpen runs before any frame is read; if it throws, the context is closed and the
         // thread ends without calling onClose.
         clientListener.onOpen(clientContext);
      }
      catch (Exception onOpenEx)
      {
         onOpenEx.printStackTrace();
         try
         {
            clientContext.closeContext();
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }
         clientContext.printDebug("[Thread terminated]");
         return;
      }
      
      // Intitialize
      ByteArrayOutputStream bOut = new ByteArrayOutputStream(256);
      // bOut holds the payload of an unfinished message, this holds its opcode (1 text, 2 binary,
      // -1 none open), and the start time below belongs to the message's first frame.
      byte lastTextOrBinaryOpcode = -1;
      long receiveFirstFrameStartTime = -1L;
      long receiveFirstFrameStartNanoTime = -1L;
      
      // Loop to receive frames as long as the <in> connection stream is open
      while (!Thread.currentThread().isInterrupted())
      {
         try
         {
            // The stream is fetched again on every pass; a null stream skips the block and reaches
            // the final break.
            PushbackInputStream ppIn = clientContext.getIn();
            if (ppIn != null)
            {
               // Reads the next frame. An IOException from reading or from a callback, for example
               // after closeContext closed the socket, ends the loop without onError.
               Frame receivedFrame = new Frame(ppIn);
               // Counters are updated before any callback, so a frame counts even if handling it
               // then fails.
               totalFramesReceived.incrementAndGet();
               totalBytesReceived.addAndGet(receivedFrame.getBytesReceived());
               totalPayloadReceived.addAndGet(receivedFrame.getPayloadLength());
   
               clientContext.printDebug("<< Frame received from server. Opcode = " + Frame.opcodeToString(receivedFrame.getOpcode()));
   
               // Notify listener about every received frame
               clientListener.onFrame(clientContext, receivedFrame, (System.nanoTime() - receivedFrame.getReceiveFrameStartNanoTime()) / 1000000L);
   
               // Now act depending on opcode
               if (bOut.size()==0)
               {
                  // An empty buffer, not a flag, marks that no message is open, so only then does
                  // this frame's start become the message start. A fragment with an empty payload
                  // leaves the buffer empty, and the start then moves to the next frame.
                  receiveFirstFrameStartTime = receivedFrame.getReceiveFrameStartTime();
                  receiveFirstFrameStartNanoTime =receivedFrame.getReceiveFrameStartNanoTime();
               }
               boolean finBitSet = receivedFrame.isFin();
               switch (receivedFrame.getOpcode())
               {
                  case 8:   // Close
                     // Server initiated close:
                     // send close frame as answer, if none has been sent already.
                     if (!clientContext.isCloseFrameSentByClient())
                     {
                        // sendCloseFrame also refuses a second close frame. The loop keeps reading
                        // afterwards until reading fails or the thread is interrupted.
                        clientContext.sendCloseFrame();
                     }
                     break;

                  case 9:   // Ping
                     if (finBitSet)
                     {
                        // Ping and pong do not touch the buffer, but their time uses the message
                        // start time, so while a fragmented message is open it is measured from
                        // that message's first fragment.
                        clientListener.onPing(clientContext, receivedFrame.getPayload(), (System.nanoTime() - receiveFirstFrameStartNanoTime) / 1000000L);
                     }
                     else
                     {
                        clientListener.onError(clientContext, new WebSocketClientException("Ping frame without FIN bit received"), receivedFrame);
                     }
                     break;

                  case 10:  // Pong
                     if (finBitSet)
                     {
                        clientListener.onPong(clientContext, receivedFrame.getPayload(), (System.nanoTime() - receiveFirstFrameStartNanoTime) / 1000000L);
                     }
                     else
                     {
                        clientListener.onError(clientContext, new WebSocketClientException("Pong frame without FIN bit received"), receivedFrame);
                     }
                     break;

                  case 0:   // Continuation
                     // Example: text "Hel" without FIN sets opcode 1 and buffers "Hel"; a
                     // continuation "lo" with FIN then gives onText("Hello").
                     bOut.write(receivedFrame.getPayload(), 0, receivedFrame.getPayload().length);
                     if (finBitSet)
                     {
                        // Final fragment
                        switch (lastTextOrBinaryOpcode)
                        {
                           case 1:   // Text
                              clientListener.onText(clientContext, bOut.toString("UTF-8"), (System.nanoTime() - receiveFirstFrameStartNanoTime)/1000000L);
                              break;
                              
                           case 2:   // Binary
                              clientListener.onBinary(clientContext, bOut.toByteArray(), (System.nanoTime() - receiveFirstFrameStartNanoTime)/1000000L);
                              break;
                              
                           default:
                           {
                              // Opcode -1 here means a final continuation arrived with no text or
                              // binary message open.
                              clientListener.onError(clientContext, new WebSocketClientException("Invalid continuation frame received from server"), receivedFrame);
                              break;
                           }
                        }
                        // Every final continuation resets the buffer and the opcode, whichever
                        // branch ran.
                        bOut = new ByteArrayOutputStream(256);
                        lastTextOrBinaryOpcode = -1;
                     }
                     break;

                  case 1:   // Text
                     // A new text frame takes over the opcode even while a message is open. With
                     // FIN set, its payload is appended to whatever the buffer already holds.
                     lastTextOrBinaryOpcode = 1;
                     if (finBitSet)
                     {
                        if (bOut.size() == 0)
                        {
                           // No continuation frames received, take only that frame's payload 
                           clientListener.onText(clientContext, new String(receivedFrame.getPayload(), StandardCharsets.UTF_8), (System.nanoTime() - receiveFirstFrameStartNanoTime)/1000000L);
                        }
                        else
                        {
                           bOut.write(receivedFrame.getPayload(), 0, receivedFrame.getPayload().length);
                           clientListener.onText(clientContext, bOut.toString("UTF-8"), (System.nanoTime() - receiveFirstFrameStartNanoTime) / 1000000L);
                           bOut = new ByteArrayOutputStream(256);
                        }
                        lastTextOrBinaryOpcode = -1;
                     }
                     else
                     {
                        // Without FIN the payload is kept until continuation frames complete the
                        // message.
                        bOut.write(receivedFrame.getPayload(), 0, receivedFrame.getPayload().length);
                     }
                     break;
                     
                  case 2:   // Binary
                     // Handled like text, but the bytes go to onBinary undecoded.
                     lastTextOrBinaryOpcode = 2;
                     if (finBitSet)
                     {
                        if (bOut.size() == 0)
                        {
                           // No continuation frames received, take only that frame's payload 
                           clientListener.onBinary(clientContext, receivedFrame.getPayload(), (System.nanoTime() - receiveFirstFrameStartNanoTime)/1000000L);
                        }
                        else
                        {
                           bOut.write(receivedFrame.getPayload(), 0, receivedFrame.getPayload().length);
                           clientListener.onBinary(clientContext, bOut.toByteArray(), (System.nanoTime() - receiveFirstFrameStartNanoTime)/1000000L);
                           bOut = new ByteArrayOutputStream(256);
                        }
                        lastTextOrBinaryOpcode = -1;
                     }
                     else
                     {
                        bOut.write(receivedFrame.getPayload(), 0, receivedFrame.getPayload().length);
                     }
                     break;
                     
                  default:
                  {
                     // Any other opcode, for example 3, is reported and the loop carries on.
                     clientListener.onError(clientContext, new WebSocketClientException("Invalid frame opcode " + receivedFrame.getOpcode() + " received from server"), receivedFrame);
                  }
               }
               // Skips the break after the try, so the loop reads again.
               continue;
            }
         }
         catch (IOException sex)
         {
            // Connection closed or interrupted
            // terminate immediately, do not callback listener onError(...)
            break;
         }
         catch (InterruptedException inex)
         {
            // Terminate immediately, do not callback listener onError(...)
            break;
         }         
         catch (Throwable tr)
         {
            try
            {
               // Any other failure, such as a WebSocketClientListenerException from a callback,
               // goes to onError with no frame and ends the loop; an exception thrown by onError
               // itself is only printed.
               clientListener.onError(clientContext, tr, null);
            }
            catch (Exception ex)
            {
               ex.printStackTrace();
            }
            break;
         }
         // No input stream available
         break;
      }
      
      try
      {
         // onClose runs only after closeContext returns; if closeContext throws, onClose is
         // skipped.
         clientContext.closeContext();
         clientListener.onClose(clientContext);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      clientContext.printDebug("[Thread terminated]");
   }
   
   long getTotalFramesReceived()
   {
      return this.totalFramesReceived.get();
   }
   long getTotalBytesReceived()
   {
      return this.totalBytesReceived.get();
   }
   long getTotalPayloadReceived()
   {
      return this.totalPayloadReceived.get();
   }
}
