/*
 * Checked exception for failed recording conversions; each constructor passes its message and/or
 * cause straight to Exception.
 */
package com.galnemex.server.httpsession.converter;

public class ConvertProxyRecordingException extends Exception
{
    public ConvertProxyRecordingException()
    {
    }

    public ConvertProxyRecordingException(String message)
    {
        super(message);
    }

    /**
     * Wraps any failure while converting a recorded URL, so the original exception stays attached
     * as the cause.
     */
    public ConvertProxyRecordingException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ConvertProxyRecordingException(Throwable cause)
    {
        super(cause);
    }
}
