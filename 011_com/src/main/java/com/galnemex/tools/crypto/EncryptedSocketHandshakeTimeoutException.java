/*
 * Checked IOException subtype that EncryptedSocket.connect() throws when its watcher closed the
 * socket because the TLS handshake ran past its limit.
 */
package com.galnemex.tools.crypto;

import java.io.IOException;

public class EncryptedSocketHandshakeTimeoutException extends IOException
{
   public EncryptedSocketHandshakeTimeoutException()
   {  
   }

   public EncryptedSocketHandshakeTimeoutException(String message)
   {  
      super(message);
   }

   public EncryptedSocketHandshakeTimeoutException(String message, 
                                                   Throwable cause)
   {  
      super(message, cause);
   }

   public EncryptedSocketHandshakeTimeoutException(Throwable cause)
   {  
      super(cause);
   }
}
