package com.galnemex.tools.crypto;

import java.io.IOException;

import javax.net.ssl.SSLSocket;

public class EncryptedSocketHandshakeTimeoutThread extends Thread
{ 
   // Flag values used by other threads, so declared volatile
   private volatile boolean handshakeDone = false;
   private volatile boolean timeoutExceeded = false;

   private SSLSocket sslSocket = null;
   private int sslHandshakeTimeoutMillis = 0;

   EncryptedSocketHandshakeTimeoutThread(SSLSocket sslSocket, int sslHandshakeTimeoutMillis)
   {
      this.sslSocket = sslSocket;
      this.sslHandshakeTimeoutMillis = sslHandshakeTimeoutMillis;
   }
   
   @Override
   public void run()
   { 
      long threadStartTime = System.currentTimeMillis();

      while (Thread.currentThread().isInterrupted() == false)
      {
         try 
         { 
            Thread.currentThread().sleep(50);
         }
         catch (InterruptedException ie) 
         { 
            // Thread interrupted
            break; 
         }
         
         if (handshakeDone == true)
            break; // SSL handshake finished
         
         // Check timeout
         long elapsedMillis = System.currentTimeMillis()-threadStartTime;
         if (elapsedMillis > sslHandshakeTimeoutMillis)
         {
            // Handshake timeout exceeded, so now close socket
            timeoutExceeded = true;
            try
            {
               sslSocket.close();
            }
            catch (IOException ex) 
            {
               // We only want to close the socket
            }
            break;
         }
      }
   }

   // No synchronized methods needed, as volatile boolean values used as flags
 
   void setHandshakeDone()
   {
      this.handshakeDone = true;
   }

   boolean isTimeoutExceeded()
   {
      return timeoutExceeded;
   }

}
