/*
 * Pairs a frame being written with the System.currentTimeMillis time it was registered, so the
 * watchdog can measure how long the write is taking.
 */
package com.galnemex.tools.websocket;

class WebSocketClientSendWatchdogPendingFrame
{
   // WebSocketClientSendWatchdogThread creates these instances

   private Frame frame;
   private long timestamp;
   
   WebSocketClientSendWatchdogPendingFrame(Frame frame, long timestamp)
   {
      this.frame = frame;
      this.timestamp = timestamp;
   }
   
   Frame getFrame()
   {
      return this.frame;
   }
   
   long getTimestamp()
   {
      return this.timestamp;
   }
}
