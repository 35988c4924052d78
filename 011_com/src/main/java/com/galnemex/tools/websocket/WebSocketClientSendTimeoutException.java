/*
 * Checked IOException subclass that the send watchdog creates and hands to the listener's onError
 * when a frame stays pending past the send timeout.
 */
package com.galnemex.tools.websocket;

import java.io.IOException;

public class WebSocketClientSendTimeoutException extends IOException
{
   public WebSocketClientSendTimeoutException()
   {
      super();
   }
   
   public WebSocketClientSendTimeoutException(String message)
   {
      super(message);
   }
   
   public WebSocketClientSendTimeoutException(String message, Throwable throwable)
   {
      super(message, throwable);
   }
   
   public WebSocketClientSendTimeoutException(Throwable throwable)
   {
      super(throwable);
   }
}
