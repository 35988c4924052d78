/*
 * Checked exception used when handshake headers break WebSocket rules. Its four constructors pass
 * their arguments on to Exception.
 */
package com.galnemex.proxyrecorder.product;

public class WebSocketProtocolViolationException extends Exception
{
    public WebSocketProtocolViolationException()
    {
    }


    public WebSocketProtocolViolationException(String s)
    {
        super(s);
    }


    public WebSocketProtocolViolationException(String message, Throwable cause)
    {
        super(message, cause);
    }


    public WebSocketProtocolViolationException(Throwable cause)
    {
        super(cause);
    }
}
