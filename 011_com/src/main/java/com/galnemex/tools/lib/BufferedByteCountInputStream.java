package com.galnemex.tools.lib;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A wrapper for a <code>BufferedInputStream</code> that counts the read bytes.
 */
public class BufferedByteCountInputStream
   extends BufferedInputStream
   {
   private final AtomicLong readBytes = new AtomicLong();
   private BufferedByteCountInputStreamCallbackInterface callbackInterface = null;


   public BufferedByteCountInputStream(InputStream in)
      {
      super(in);
      }

   /**
    * Sets the callback interface for notifiying listener when data was read from the input stream.
    * @param callbackInterface
    */
   public void setCallbackInterface(BufferedByteCountInputStreamCallbackInterface callbackInterface)
      {
      this.callbackInterface = callbackInterface;
      }

   @Override
   public synchronized int read() throws IOException
      {
      int b = super.read();
      if (b != -1)
         count(1);
      return b;
      }

   @Override
   public synchronized int read(byte[] b, int off, int len) throws IOException
      {
      int n = super.read(b, off, len);
      if (n > 0)
         count(n);
      return n;
      }

   private void count(int n)
      {
      this.readBytes.addAndGet(n);
      if (this.callbackInterface != null)
         this.callbackInterface.onReadDataStream(n);
      }

   /**
    * Returns the number of read bytes.
    * @return number of read bytes.
    */
   public long getNumberOfReadBytes()
      {
      return this.readBytes.get();
      }
   }
