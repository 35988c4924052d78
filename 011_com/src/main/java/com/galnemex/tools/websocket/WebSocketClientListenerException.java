/*
 * Unchecked exception that listener callbacks may throw; if one escapes a callback while frames
 * are being received, the receiving thread reports it to onError and ends the connection.
 */
package com.galnemex.tools.websocket;

public class WebSocketClientListenerException extends RuntimeException
{
   public WebSocketClientListenerException()
   {
      super();
   }
   
   public WebSocketClientListenerException(String message)
   {
      super(message);
   }
   
   public WebSocketClientListenerException(String message, Throwable throwable)
   {
      super(message,throwable);
   }
   
   public WebSocketClientListenerException(Throwable throwable)
   {
      super(throwable);
   }
}
