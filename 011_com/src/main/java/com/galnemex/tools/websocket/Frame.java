/*
 * Models one WebSocket frame, either read from a stream or built field by field and turned back
 * into bytes. The stream constructor reads the fields in wire order: the header byte, the length
 * byte, an optional 2- or 8-byte extended length, an optional 4-byte masking key and then the
 * payload, which it unmasks when a key is present. For building, the setters pack FIN and opcode
 * into one int, and the mask flag and length code into another. compileFrame then writes those
 * fields, the extended length, the key and the payload in sequence. Call setPayload before
 * setMaskingKey, because the key is XORed into whatever payload is held at that moment.
 */
package com.galnemex.tools.websocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;

public class Frame
{
	public static final byte OPCODE_CONTINUE = 0x0;
	public static final byte OPCODE_TEXT = 0x1;
	public static final byte OPCODE_BINARY = 0x2;
	public static final byte OPCODE_CLOSE = 0x8;
	public static final byte OPCODE_PING = 0x9;
	public static final byte OPCODE_PONG = 0xA;

	/**
	 * Wire byte 1: bit 0x80 is FIN, and the low seven bits hold the RSV bits and the opcode
	 * together.
	 */
	private int finRsvOpcode = 0;
	/**
	 * Wire byte 2: bit 0x80 flags a masking key, and the low seven bits hold either the length
	 * itself or the marker 126 or 127 for a 2- or 8-byte extended length.
	 */
	private int maskPayload = 0;
	private byte[] extendedPayloadLength = new byte[0];
	private byte[] maskingKey = new byte[0];
	private byte[] payload = new byte[0];

	/**
	 * These keep their initial values for frames built with the no-argument constructor; only the
	 * stream constructor sets them.
	 */
	private long receiveFrameStartTime = -1;
	private long receiveFrameStartNanoTime = -1;
	private long bytesReceived = 0;


	public Frame()
	{
	}

	public Frame(final PushbackInputStream in) throws IOException
	{
		this.finRsvOpcode = in.read();  // read byte 1
		if (this.finRsvOpcode == -1)
		{
			throw new IOException("Network connection unexpectedly closed at first byte of frame");
		}
		this.bytesReceived++;
		this.receiveFrameStartTime = System.currentTimeMillis();
		this.receiveFrameStartNanoTime = System.nanoTime();

		// getOpcode keeps the three RSV bits, so a frame with any RSV bit set falls to the default
		// branch and is rejected like an unknown opcode.
		switch (this.getOpcode())
		{
		case OPCODE_CONTINUE:
		case OPCODE_TEXT:
		case OPCODE_BINARY:
		case OPCODE_CLOSE:
		case OPCODE_PING:
		case OPCODE_PONG:
			break;
		default:
			throw new IOException("Invalid opcode received: 0x" + String.format("%02X", this.getOpcode()));
		}

		this.maskPayload = in.read();  // read byte 2
		if (this.maskPayload == -1)
		{
			throw new IOException("Network connection unexpectedly closed at second byte of frame");
		}
		this.bytesReceived++;

		// Only the low seven bits count here; a value below 126 is the payload length itself.
		byte secondBytePayload = (byte)(this.maskPayload & 0x7f);
		long payloadLength = 0;
		if (secondBytePayload < 126)
		{
			payloadLength = secondBytePayload;
			this.extendedPayloadLength = new byte[0];
		}
		else if (secondBytePayload == 126)
		{
			this.extendedPayloadLength = new byte[2];
		}
		else if (secondBytePayload == 127)
		{
			this.extendedPayloadLength = new byte[8];
		}

		for (int x = 0; x < this.extendedPayloadLength.length; x++)
		{
			int payloadByte = in.read();  // read extended payload length byte
			if (payloadByte == -1)
			{
				throw new IOException("Network connection unexpectedly closed while reading byte[" + x + "] of extended payload length");
			}
			this.bytesReceived++;
			this.extendedPayloadLength[x] = (byte)payloadByte;  // read extended payload length byte
		}


		// Big-endian assembly: extended bytes 0x01 0x2C give (0<<8)+1 = 1, then (1<<8)+44 = 300;
		// with no extended bytes the short length is left as it is.
		for (int i = 0; i < this.extendedPayloadLength.length; i++)
		{
			payloadLength = (payloadLength << 8 ) + (this.extendedPayloadLength[i] & 0xff);
		}
		// An 8-byte length with its top bit set shifts into a negative long, so both bounds are
		// checked.
		if (payloadLength <0 || payloadLength > Integer.MAX_VALUE) // Java can not handle bigger byte arrays!
		{
			throw new IOException("Unsupported payload length: " + payloadLength + ", supported range is 0.." + Integer.MAX_VALUE);
		}

		if (this.hasMaskingKey())
		{
			this.maskingKey = new byte[4];
			for (int x = 0; x < 4; x++)
			{
				int i = in.read();  // read masking key byte
				if (i == -1)
				{
					throw new IOException("Network connection unexpectedly closed while reading byte[" + x + "] of masking key");
				}
				this.bytesReceived++;
				this.maskingKey[x] = (byte)i;   // read masking key byte
			}
		}

		if (payloadLength > 0)
		{
			// the payload buffer grows with the data actually received, not with the announced length
			final int chunkSize = (int)Math.min(payloadLength, 8192);
			ByteArrayOutputStream payloadOut = new ByteArrayOutputStream(chunkSize);
			byte[] chunk = new byte[chunkSize];
			long remaining = payloadLength;
			while(remaining > 0)
			{
				// A read may return fewer bytes than asked for, so remaining drops by the count
				// actually returned until the announced length is filled.
				int i = in.read(chunk, 0, (int)Math.min(chunk.length, remaining));  // read payload
				if (i == -1)
				{
					throw new IOException("Network connection unexpectedly closed while reading the payload");
				}
				this.bytesReceived += i;
				payloadOut.write(chunk, 0, i);
				remaining -= i;
			}
			this.payload = payloadOut.toByteArray();

			if (this.hasMaskingKey())
			{
				// Masking is XOR, so applying the same key again restores the bytes the sender
				// masked.
				this.payload = xorData(this.payload, this.maskingKey);
			}
		}
	}

	public void setFin(final boolean fin)
	{
		if (fin)
		{
			// Only bit 0x80 changes; the opcode and RSV bits are kept.
			this.finRsvOpcode = this.finRsvOpcode | 0x80;
		}
		else
		{
			this.finRsvOpcode = this.finRsvOpcode & ~0x80;
		}
	}

	public boolean isFin()
	{
		return (this.finRsvOpcode & 0x80) != 0;
	}

	public void setOpcode(final byte opcode)
	{
		// Everything except FIN is cleared first, so the old opcode and RSV bits are dropped
		// before the new opcode is ORed in.
		this.finRsvOpcode = this.finRsvOpcode & 0x80;
		this.finRsvOpcode = this.finRsvOpcode | opcode;
	}

	public byte getOpcode()
	{
		return (byte)(this.finRsvOpcode & 0x7f);
	}

	public static String opcodeToString(final byte opcode)
	{
		switch (opcode)
		{
		case 0x0:  return "Continuation Frame";
		case 0x1:  return "Text Frame";
		case 0x2:  return "Binary Frame";
		case 0x8:  return "Connection Close";
		case 0x9:  return "Ping";
		case 0xA:  return "Pong";
		default:
			return "???";
		}
	}

	public byte getFinRsvOpcode()
	{
		// The cast keeps the low eight bits, which is all that compileFrame writes.
		return (byte)this.finRsvOpcode;
	}

	public byte getMaskPayload()
	{
		return (byte)this.maskPayload;
	}

	public byte[] getExtendedPayloadLength()
	{
		return this.extendedPayloadLength;
	}

	public byte[] getPayload()
	{
		return this.payload;
	}

	/**
	 * Picks the shortest length encoding: under 126 bytes fits in the length field, under 65536
	 * uses marker 126 with two bytes, and anything larger uses 127 with eight. Extended bytes are
	 * stored low byte first and compileFrame writes the array in reverse, so a 300-byte payload
	 * stores 44, 1 and goes out as 0x01 0x2C.
	 */
	public void setPayload(final byte[] b)
	{
		this.maskPayload = this.maskPayload & 0x80;
		if (b.length < 126)
		{
			this.maskPayload = b.length;
			this.extendedPayloadLength = new byte[0];
		}
		else if (b.length < 256*256)
		{
			this.maskPayload = 126;
			this.extendedPayloadLength = new byte[2];
			this.extendedPayloadLength[0] = (byte)(b.length % 256);
			this.extendedPayloadLength[1] = (byte)(b.length / 256);
		}
		else
		{
			this.maskPayload = 127;
			this.extendedPayloadLength = new byte[8];
			// The upper four bytes stay zero because an int length never needs more than 32 bits.
			this.extendedPayloadLength[0] = (byte)b.length;
			this.extendedPayloadLength[1] = (byte)(b.length >> 8);
			this.extendedPayloadLength[2] = (byte)(b.length >> 16);
			this.extendedPayloadLength[3] = (byte)(b.length >> 24);
			this.extendedPayloadLength[4] = (byte)0;
			this.extendedPayloadLength[5] = (byte)0;
			this.extendedPayloadLength[6] = (byte)0;
			this.extendedPayloadLength[7] = (byte)0;
		}

		this.payload = b;
	}

	/**
	 * Rebuilds the length from the stored fields and reads the extended array from index 0 as the
	 * most significant byte, the order in which the stream constructor fills it.
	 */
	public long getPayloadLength()
	{
		byte secondBytePayload = (byte)(this.maskPayload & 0x7f);

		long payloadLength = 0;
		if (secondBytePayload < 126)
		{
			payloadLength = secondBytePayload;
		}
		else if (secondBytePayload == 126)
		{
			for (int i = 0; i < this.extendedPayloadLength.length; i++)
			{
				payloadLength = (payloadLength << 8 ) + (this.extendedPayloadLength[i] & 0xff);
			}
		}
		else if (secondBytePayload == 127)
		{
			for (int i = 0; i < this.extendedPayloadLength.length; i++)
			{
				payloadLength = (payloadLength << 8 ) + (this.extendedPayloadLength[i] & 0xff);
			}
		}

		return payloadLength;
	}

	public boolean hasMaskingKey()
	{
		return (this.maskPayload & 0x80) != 0;
	}

	public byte[] getMaskingKey()
	{
		return this.maskingKey;
	}

	public void setMaskingKey(final byte[] mKey)
	{
		this.maskPayload = this.maskPayload | 0x80;

		if (mKey.length != 4)
		{
			throw new IllegalArgumentException("The masking key must contain 4 bytes (passed = " + mKey.length + " bytes)");
		}

		this.maskingKey = new byte[4];
		this.maskingKey[0] = mKey[0];
		this.maskingKey[1] = mKey[1];
		this.maskingKey[2] = mKey[2];
		this.maskingKey[3] = mKey[3];

		// The held payload is replaced by its masked form, so getPayload afterwards returns masked
		// bytes.
		this.payload = xorData(this.payload, mKey);
	}

	/**
	 * Cycles through the key by index modulo 4, so the key needs at least four bytes. The result
	 * is a new array and data is left untouched; empty data gives an empty result.
	 */
	public static byte[] xorData(final byte[] data, final byte[] xorKey)
	{
		byte[] xorData = new byte[data.length];
		for (int x = 0; x < data.length; x++)
		{
			xorData[x] = (byte)(data[x] ^ xorKey[x % 4]);
		}

		return xorData;
	}

	public byte[] compileFrame()
	{
		try
		{
			ByteArrayOutputStream bout = new ByteArrayOutputStream();

			bout.write(this.getFinRsvOpcode());
			bout.write(this.getMaskPayload());

			// Walks the extended length array from its last index to its first; for arrays filled
			// by setPayload this puts the high byte on the wire first.
			for (int x = this.extendedPayloadLength.length - 1; x >= 0; x--)
			{
				bout.write(this.extendedPayloadLength[x]);   // write extended payload length byte
			}

			// maskingKey stays empty unless a key was read or set, so unmasked frames write no key
			// bytes.
			for (int x = 0; x < this.maskingKey.length; x++)
			{
				bout.write(this.maskingKey[x]);   // write masking key byte
			}

			bout.write(this.payload);

			return bout.toByteArray();
		}
		catch (Exception ex)
		{
			// ByteArrayOutputStream.write(byte[]) declares IOException, which is rethrown
			// unchecked so callers need no handler.
			throw new RuntimeException("Compile of WebSocketFrame failed", ex);
		}
	}

	public long getReceiveFrameStartTime()
	{
		return this.receiveFrameStartTime;
	}

	public long getReceiveFrameStartNanoTime()
	{
		return this.receiveFrameStartNanoTime;
	}

	public long getBytesReceived()
	{
		return this.bytesReceived;
	}

	public String getHexDump()
	{
		StringBuilder sb = new StringBuilder();

		// Dumps the bytes exactly as compileFrame produces them, two hex digits per byte with no
		// separators.
		byte[] frameData = compileFrame();

		for (byte b : frameData)
		{
			sb.append(String.format("%02X", b));
		}

		return sb.toString();
	}

	public String getAsciiDump()
	{
		StringBuilder sb = new StringBuilder();

		byte[] frameData = compileFrame();

		for (byte b : frameData)
		{
			// Bytes are signed, so values 128 to 255 are negative and print as a dot, as control
			// characters do.
			if (b >= 32 && b <= 126)
			{
				sb.append((char)b);
			}
			else
			{
				sb.append('.');
			}
		}

		return sb.toString();
	}
}
