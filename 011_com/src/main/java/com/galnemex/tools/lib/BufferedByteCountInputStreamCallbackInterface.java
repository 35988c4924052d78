package com.galnemex.tools.lib;

/**
 * Receives the byte count of each read operation, for example to track progress.
 */
public interface BufferedByteCountInputStreamCallbackInterface
   {
   /**
    * Gets called for each read operation (one, multiple or whole buffer)
    * @param byteCount     number of read bytes
    */
   void onReadDataStream(int byteCount);
   }
