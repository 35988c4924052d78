/*
 * Checked exception thrown while reading when the bytes received for a response exceed the client
 * context's limit; it does not extend IOException.
 */
package com.galnemex.tools.http;

public class HTTPResponseTooLargeException extends Exception
{


   public HTTPResponseTooLargeException()
   {
   }


   public HTTPResponseTooLargeException( String message )
   {
      super(message);
   }


   public HTTPResponseTooLargeException( String message, Throwable cause )
   {
      super(message, cause);
   }


   public HTTPResponseTooLargeException( Throwable cause )
   {
      super(cause);
   }


}
