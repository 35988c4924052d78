/*
 * Signals an exceeded HTTP timeout; it extends IOException, so handlers catching IOException catch
 * it as well.
 */
package com.galnemex.tools.http;

import java.io.IOException;

public class HTTPTimeoutExceededException extends IOException
{


   public HTTPTimeoutExceededException()
   {
   }


   public HTTPTimeoutExceededException( String message )
   {
      super(message);
   }


   public HTTPTimeoutExceededException( String message, Throwable cause )
   {
      super(message, cause);
   }


   public HTTPTimeoutExceededException( Throwable cause )
   {
      super(cause);
   }


}
