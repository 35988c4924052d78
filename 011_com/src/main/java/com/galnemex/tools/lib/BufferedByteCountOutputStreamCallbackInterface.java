package com.galnemex.tools.lib;

/**
 * Receives the byte count of each write, called after the bytes were accepted.
 */
public interface BufferedByteCountOutputStreamCallbackInterface
   {
   /**
    * Gets called for each write operation (one, multiple or whole buffer)
    * @param byteCount     number of written bytes
    */
   void onWriteDataStream(int byteCount);
   }
