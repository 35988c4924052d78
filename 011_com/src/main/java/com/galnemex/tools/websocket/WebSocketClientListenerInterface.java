/*
 * Callbacks that the receiving thread calls when the connection opens, when frames and messages
 * arrive, on errors and after closing; only onText and onClose have no default and must be
 * implemented.
 */
package com.galnemex.tools.websocket;

import java.io.IOException;

public interface WebSocketClientListenerInterface
{
   default public void onOpen(WebSocketClientContext clientContext) throws IOException, InterruptedException, WebSocketClientListenerException
   {  
      // overwrite
   };

   /**
    * Called for every received frame, fragments and control frames included, before the callback
    * for its type.
    */
   default public void onFrame(WebSocketClientContext clientContext, Frame frame, long frameReceiveTimeMillis) throws IOException, InterruptedException, WebSocketClientListenerException
   {  
      // overwrite
   };
   
   public void onText(WebSocketClientContext clientContext, String text, long frameReceiveTimeMillis) throws IOException, InterruptedException, WebSocketClientListenerException;

   default public void onBinary(WebSocketClientContext clientContext, byte[] binary, long frameReceiveTimeMillis) throws IOException, InterruptedException, WebSocketClientListenerException
   {  
      // overwrite
   };
   
   /**
    * The default answers each ping with a pong that carries the same payload, as the WebSocket
    * protocol requires.
    */
   default public void onPing(WebSocketClientContext clientContext, byte[] pingPayload, long frameReceiveTimeMillis) throws IOException, InterruptedException, WebSocketClientListenerException
   {  clientContext.sendPongFrame(pingPayload); };

   default public void onPong(WebSocketClientContext clientContext, byte[] pongPayload, long frameReceiveTimeMillis) throws IOException, InterruptedException, WebSocketClientListenerException
   {  
      // overwrite
   }

   public void onClose(WebSocketClientContext clientContext) throws IOException, InterruptedException, WebSocketClientListenerException;
   
   /**
    * The default only prints the stack trace; frame is null when the error did not come from one
    * particular frame.
    */
   default public void onError(WebSocketClientContext clientContext, Throwable throwable, Frame frame) throws IOException, InterruptedException, WebSocketClientListenerException
   { throwable.printStackTrace(); };

}
