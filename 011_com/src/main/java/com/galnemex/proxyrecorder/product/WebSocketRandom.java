/*
 * Produces handshake keys and clock-derived byte values with SHA-1. One MessageDigest instance is
 * shared, and every use of it is synchronized. The random helpers take prefixes of a SHA-1 hash of
 * System.nanoTime, and the accept key follows the handshake rule of hashing the client key with a
 * fixed GUID.
 */
package com.galnemex.proxyrecorder.product;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

public class WebSocketRandom
{
    private MessageDigest sha1Digest     = null;


    /**
     * If SHA-1 is unavailable, this prints an error and ends the JVM instead of continuing with a
     * null digest.
     */
    public WebSocketRandom()
    {
        try
        {
            sha1Digest    = MessageDigest.getInstance("SHA-1");
        }
        catch (Throwable tr)
        {
            System.out.println("*** Fatal Error: SHA-1 hash algorithm not available ***");
            tr.printStackTrace();
            System.exit(1);
        }
    }


    public String getNewWebSocketKeyB64()
    {
        return Base64.getEncoder().encodeToString(get16ByteRandom());
    }


    /**
     * Appends the fixed handshake GUID to the Base64 key exactly as given, hashes the result to 20
     * bytes, and encodes it as 28 Base64 characters.
     */
    public String calcServerAcceptKeyB64(String webSocketKeyB64)
    {
        byte[] serverAcceptKey     = getSHA1((webSocketKeyB64 + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(serverAcceptKey);
    }


    public byte[] getSHA1(byte[] b)
    {
        // MessageDigest holds internal state, so the lock stops concurrent callers from mixing
        // their input. The reset clears anything left over from a failed earlier call.
        synchronized (sha1Digest)
        {
            sha1Digest.reset();
            return sha1Digest.digest(b);
        }
    }


    /**
     * The 20 bytes are the SHA-1 of the 8-byte big-endian nanoTime value. Two calls that see the
     * same nanoTime return equal results.
     */
    public byte[] get20ByteRandom()
    {
        long systemNano            = System.nanoTime();
        ByteBuffer buffer          = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(systemNano);
        byte[] systemNanoBytes     = buffer.array();
        synchronized (sha1Digest)
        {
            sha1Digest.reset();
            return sha1Digest.digest(systemNanoBytes);
        }
    }


    public byte[] get16ByteRandom()
    {
        // The first 16 of the 20 digest bytes. getNewWebSocketKeyB64 encodes them as 24 Base64
        // characters.
        return Arrays.copyOfRange(get20ByteRandom(), 0, 16);
    }


    public byte[] get4ByteRandom()
    {
        return Arrays.copyOfRange(get20ByteRandom(), 0, 4);
    }
}
