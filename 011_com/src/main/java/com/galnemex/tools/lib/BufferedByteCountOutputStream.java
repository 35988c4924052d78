package com.galnemex.tools.lib;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A wrapper for a <code>BufferedOutputStream</code> that counts the written bytes.
 */
public class BufferedByteCountOutputStream
   extends BufferedOutputStream
   {
   /**
    * Atomic so the count can be read or reset from another thread while writes go on.
    */
   private final AtomicLong writtenBytes = new AtomicLong();
   private BufferedByteCountOutputStreamCallbackInterface callbackInterface = null;


   public BufferedByteCountOutputStream(OutputStream out)
      {
      super(out);
      }

   public BufferedByteCountOutputStream(OutputStream out, int size)
      {
      super(out, size);
      }

   /**
    * Sets the callback interface for notifiying listener when data was written to the output stream.
    * @param callbackInterface
    */
   public void setCallbackInterface(BufferedByteCountOutputStreamCallbackInterface callbackInterface)
      {
      this.callbackInterface = callbackInterface;
      }

   /**
    * @see java.io.BufferedOutputStream#write(int)
    */
   @Override
   public void write(int b) throws IOException
      {
      super.write(b);
      // Counted only after the write has returned, so a write that throws is neither counted nor
      // reported.
      this.writtenBytes.addAndGet(1);
      if (this.callbackInterface != null)
         {
         this.callbackInterface.onWriteDataStream(1);
         }
      }

   /**
    * @see java.io.BufferedOutputStream#write(byte[])
    */
   @Override
   public void write(byte[] b) throws IOException
      {
      super.write(b);
      this.writtenBytes.addAndGet(b.length);
      if (this.callbackInterface != null)
         {
         this.callbackInterface.onWriteDataStream(b.length);
         }
      }

   /**
    * @see java.io.BufferedOutputStream#write(byte[], int, int)
    */
   @Override
   public void write(byte[] b, int off, int len) throws IOException
      {
      super.write(b, off, len);
      this.writtenBytes.addAndGet(len);
      if (this.callbackInterface != null)
         {
         this.callbackInterface.onWriteDataStream(len);
         }
      }

   /**
    * Returns the number of written bytes.
    * @return number of written bytes.
    */
   public long getNumberOfWrittenBytes()
      {
      // Counts bytes accepted into the buffer, including bytes not yet flushed to the underlying
      // stream.
      return this.writtenBytes.get();
      }

   /**
    * Resets the counter for written bytes.
    */
   public void resetNumberOfWrittenBytes()
      {
      // Only the counter is reset; buffered bytes are neither flushed nor discarded.
      this.writtenBytes.set(0);
      }

   }
