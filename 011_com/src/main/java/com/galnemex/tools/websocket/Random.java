/*
 * Produces SHA-1 based values for the WebSocket opening handshake: a Base64 client key and the
 * matching server accept value. One MessageDigest is shared by every method and guarded by
 * synchronizing on it, because a digest holds state between reset and digest.
 */
package com.galnemex.tools.websocket;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

public class Random
{
	private MessageDigest sha1Digest;

	public Random()
	{
		try
		{
			this.sha1Digest = MessageDigest.getInstance("SHA-1");
		}
		catch (Throwable tr)
		{
			tr.printStackTrace();
			// Without SHA-1 none of the methods can work, so the process exits.
			System.exit(1);
		}
	}

	public String getNewWebSocketKeyB64()
	{
		return Base64.getEncoder().encodeToString(this.get16ByteRandom());
	}

	public String calcServerAcceptKeyB64(final String webSocketKeyB64)
	{
		try
		{
			// Appends the fixed GUID that the WebSocket handshake defines and hashes the result,
			// so client and server derive the same accept value from the same key.
			byte[] serverAcceptKey = this.getSHA1((webSocketKeyB64 + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8"));
			return Base64.getEncoder().encodeToString(serverAcceptKey);
		}
		catch (UnsupportedEncodingException ue)
		{
			throw new RuntimeException(ue);
		}
	}

	public byte[] getSHA1(final byte[] b)
	{
		synchronized(this.sha1Digest)
		{
			this.sha1Digest.reset();
			return this.sha1Digest.digest(b);
		}
	}

	public byte[] get20ByteRandom()
	{
		// The 8-byte big-endian nanoTime value is hashed, so the 20 output bytes depend only on
		// the clock reading at the call.
		final long systemNano = System.nanoTime();
		final ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.putLong(systemNano);

		byte[] systemNanoBytes = buffer.array();

		synchronized(this.sha1Digest)
		{
			this.sha1Digest.reset();
			return this.sha1Digest.digest(systemNanoBytes);
		}
	}

	public byte[] get16ByteRandom()
	{
		// Keeps the first 16 of the 20 digest bytes; Base64 turns 16 bytes into 24 characters.
		return Arrays.copyOfRange(this.get20ByteRandom(), 0, 16);
	}

	public byte[] get4ByteRandom()
	{
		return Arrays.copyOfRange(this.get20ByteRandom(), 0, 4);
	}
}
