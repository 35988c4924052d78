package com.galnemex.tools.http;

/**
 * Thrown when an HTTPClient method is called in a way that its current state does not allow.
 */
public class HTTPClientException extends RuntimeException
{


   public HTTPClientException( String message )
   {
      super(message);
   }


}
