/*
 * Unchecked exception that the receiving thread passes to the listener's onError for protocol
 * errors such as a ping without FIN or an unknown opcode.
 */
package com.galnemex.tools.websocket;

public class WebSocketClientException extends RuntimeException
{
   public WebSocketClientException()
   {
      super();
   }
   
   public WebSocketClientException(String message)
   {
      super(message);
   }
   
   public WebSocketClientException(String message, Throwable throwable)
   {
      super(message,throwable);
   }
   
   public WebSocketClientException(Throwable throwable)
   {
      super(throwable);
   }
}
