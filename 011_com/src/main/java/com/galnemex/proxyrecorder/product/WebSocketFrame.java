/*
 * Represents one WebSocket frame as raw header fields plus the payload. The fields are the first
 * byte (FIN, RSV bits, opcode), the second byte (mask bit and 7-bit length), the extended length
 * bytes, the masking key and the payload. A frame built from two streams relays exactly one frame
 * in readAndTransmit and keeps an unmasked copy of the payload. An empty frame can be filled
 * through the setters and then serialized with compileFrame. A frame can also be saved with
 * toJsonObject and rebuilt by the JSON constructor, which reads the same keys back.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.tools.json.eclipsesource.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

public class WebSocketFrame
{
    public static final byte OPCODE_CONTINUE                         = (byte) 0x00;
    public static final byte OPCODE_TEXT                             = (byte) 0x01;
    public static final byte OPCODE_BINARY                           = (byte) 0x02;
    public static final byte OPCODE_CLOSE                            = (byte) 0x08;
    public static final byte OPCODE_PING                             = (byte) 0x09;
    public static final byte OPCODE_PONG                             = (byte) 0x0A;

    /**
     * Stored as an int holding the unsigned byte value 0..255. getFinRsvOpcode and getMaskPayload
     * cast these values back to byte.
     */
    private int finRsvOpcode                                         = 0;
    private int maskPayload                                          = 0;
    /**
     * Empty when the 7-bit length is below 126. Otherwise it holds 2 or 8 bytes.
     */
    private byte[] extendedPayloadLength                             = new byte[0];
    private byte[] maskingKey                                        = new byte[0];
    private byte[] payload                                           = new byte[0];
    /**
     * The streams are set only by the two-stream constructor, and readAndTransmit needs both of
     * them to be non-null.
     */
    private BufferedInputStream bin                                  = null;
    private BufferedOutputStream bout                                = null;
    private long numTransmittedBytes                                 = 0;


    /**
     * Missing keys fall back to the defaults given here. A malformed Base64 value makes the
     * decoder throw IllegalArgumentException.
     */
    public WebSocketFrame(JsonObject o)
    {
        String productVersion     = o.getString("productVersion", "");
        finRsvOpcode              = o.getInt("finRsvOpcode", 0);
        maskPayload               = o.getInt("maskPayload", 0);
        extendedPayloadLength     = Base64.getDecoder().decode(o.getString("extendedPayloadLengthB64", ""));
        maskingKey                = Base64.getDecoder().decode(o.getString("maskingKeyB64", ""));
        payload                   = Base64.getDecoder().decode(o.getString("payloadB64", ""));
        numTransmittedBytes       = o.getLong("numTransmittedBytes", 0);
    }


    public WebSocketFrame()
    {
    }


    public WebSocketFrame(BufferedInputStream bin, BufferedOutputStream bout)
    {
        this.bin         = bin;
        this.bout        = bout;
    }


    /**
     * Copies one frame from bin to bout and decodes it on the way. Each header byte is written out
     * as soon as it is read, but the payload is collected whole before it is written. If the
     * stream ends or the opcode is unknown, an IOException is thrown, and the bytes already
     * forwarded stay forwarded. numTransmittedBytes counts every byte written.
     */
    public void readAndTransmit()
            throws IOException
    {
        // read returns -1 at end of stream. Otherwise it returns 0..255, which is why the value
        // fits the int field.
        finRsvOpcode     = bin.read();
        if (finRsvOpcode == -1)
            throw new IOException("Network connection unexpectedly closed at first byte of frame");
        bout.write(finRsvOpcode);
        numTransmittedBytes++;
        // The opcode is checked only after the first byte has already been forwarded.
        switch (getOpcode())
        {
            case OPCODE_CONTINUE:
            case OPCODE_TEXT:
            case OPCODE_BINARY:
            case OPCODE_CLOSE:
            case OPCODE_PING:
            case OPCODE_PONG:
                break;
            default:
                throw new IOException("Invalid opcode received: 0x" + String.format("%02X", getOpcode()));
        }

        maskPayload       = bin.read();
        if (maskPayload == -1)
            throw new IOException("Network connection unexpectedly closed at second byte of frame");
        bout.write(maskPayload);
        numTransmittedBytes++;

        // The first <payloadLength> (Bits/Bytes 0..6) defines the length of this data.
        // If <payloadLength> = 0 .. 125 then the length of this data equals <payloadLength>
        // If <payloadLength> = 126 (0x7E) then next 2 bytes are a 16 bit (short) length
        // If <payloadLength> = 127 (0x7F) then next 8 bytes are a 64 bit (long) length
        byte secondBytePayload         = (byte) (maskPayload & 0x7F);
        long payloadLength             = 0;
        // The 0x7F mask leaves 0..127, so the last branch covers exactly 127. For example, a
        // second byte of 0x85 has the mask bit set and a length of 5 with no extended bytes. A
        // second byte of 0xFE means masked with 2 extended length bytes.
        if (secondBytePayload < 126)
        {
            payloadLength              = secondBytePayload;
            extendedPayloadLength      = new byte[0];
        }
        else if (secondBytePayload == 126)
        {
            extendedPayloadLength      = new byte[2];
        }
        else if (secondBytePayload == 127)
        {
            extendedPayloadLength      = new byte[8];
        }
        // The extended length bytes are forwarded and stored in the order they arrive.
        for (int x = 0; x < extendedPayloadLength.length; x++)
        {
            int payloadByte      = bin.read();
            if (payloadByte == -1)
                throw new IOException("Network connection unexpectedly closed while reading byte[" + x + "] of extended payload length");
            bout.write(payloadByte);
            numTransmittedBytes++;
            extendedPayloadLength[x] = (byte) payloadByte;
        }
        for (int i = 0; i < extendedPayloadLength.length; i++)
        {
            // The bytes are accumulated big-endian. For example, 0x01 0x00 gives (0 << 8) + 1 = 1,
            // then (1 << 8) + 0 = 256.
            payloadLength              = (payloadLength << 8) + (extendedPayloadLength[i] & 0xFF);
        }
        // An 8-byte length with its top bit set turns negative in a long. The upper limit exists
        // because the payload has to fit in one Java array, which is indexed by int.
        if ((payloadLength < 0) || (payloadLength > Integer.MAX_VALUE))
            throw new IOException("Unsupported payload length: " + payloadLength + ", supported range is 0.." + Integer.MAX_VALUE);


        // When the mask bit is set, the 4-byte masking key comes right after the length bytes.
        if (hasMaskingKey())
        {
            maskingKey               = new byte[4];
            for (int x = 0; x < maskingKey.length; x++)
            {
                int payloadByte      = bin.read();
                if (payloadByte == -1)
                    throw new IOException("Network connection unexpectedly closed while reading byte[" + x + "] of masking key");
                bout.write(payloadByte);
                numTransmittedBytes++;
                maskingKey[x]        = (byte) payloadByte;
            }
        }


        if (payloadLength > 0)
        {
            // The payload is collected as it arrives, so memory grows only with the data actually received.
            byte[] buffer                = new byte[(int) Math.min(payloadLength, 65536)];
            ByteArrayOutputStream payloadOut = new ByteArrayOutputStream(buffer.length);
            long numReceivedBytes        = 0;
            while (numReceivedBytes < payloadLength)
            {
                // Each read is limited to the bytes still missing, so bytes of the next frame are
                // never consumed from bin. The buffer is at most 64 KiB, even for larger frames.
                int bytesRead            = bin.read(buffer, 0, (int) Math.min(buffer.length, payloadLength - numReceivedBytes));
                if (bytesRead == -1)
                    throw new IOException("Network connection unexpectedly closed while reading the payload");
                payloadOut.write(buffer, 0, bytesRead);
                numReceivedBytes         += bytesRead;
            }
            payload                      = payloadOut.toByteArray();
            // The payload bytes are forwarded exactly as received, still masked. Unmasking
            // afterwards changes only the stored copy, so the relayed frame is unchanged.
            bout.write(payload);
            numTransmittedBytes         = numTransmittedBytes + payload.length;

            // After this step the payload holds the unmasked data, while maskingKey and the mask
            // bit are kept as received.
            if (hasMaskingKey())
                payload             = xorData(payload, maskingKey);
        }

        bout.flush();
    }


    /**
     * Changes only bit 7 and leaves the RSV and opcode bits as they are.
     */
    public void setFin(boolean fin)
    {
        if (fin)
            finRsvOpcode = finRsvOpcode | 0x80;
        else
            finRsvOpcode = finRsvOpcode & (~0x80);
    }


    public boolean isFin()
    {
        return ((byte) (finRsvOpcode & 0x80) != 0);
    }


    /**
     * Keeps the FIN bit, clears the RSV bits and the old opcode, and then ORs in the new opcode.
     */
    public void setOpcode(byte opcode)
    {
        finRsvOpcode = (finRsvOpcode & 0x80);
        finRsvOpcode = (finRsvOpcode | opcode);
    }


    /**
     * The 0x7F mask keeps the RSV bits in the result. For example, a first byte of 0xC1 gives
     * 0x41, which matches none of the OPCODE constants and is rejected by readAndTransmit.
     */
    public byte getOpcode()
    {
        return (byte) (finRsvOpcode & 0x7F);
    }


    /**
     * Any value that is not one of the six constants maps to "???".
     */
    public static String opcodeToString(byte opcode)
    {
        switch (opcode)
        {
            case OPCODE_CONTINUE:
                return "Continuation Frame";
            case OPCODE_TEXT:
                return "Text Frame";
            case OPCODE_BINARY:
                return "Binary Frame";
            case OPCODE_CLOSE:
                return "Connection Close";
            case OPCODE_PING:
                return "Ping";
            case OPCODE_PONG:
                return "Pong";
            default:
                return "???";
        }
    }


    /**
     * The cast to byte makes values of 0x80 and above negative. A caller that prints or compares
     * them must mask them with 0xFF.
     */
    public byte getFinRsvOpcode()
    {
        return (byte) finRsvOpcode;
    }


    public byte getMaskPayload()
    {
        return (byte) maskPayload;
    }


    public byte[] getExtendedPayloadLength()
    {
        return extendedPayloadLength;
    }


    public byte[] getPayload()
    {
        return payload;
    }

    /**
     * Keeps the mask bit and picks the length form from the array size. For example, 100 gives 100
     * with no extended bytes. 300 gives 126, with [0] = 300 % 256 = 44 and [1] = 300 / 256 = 1,
     * and compileFrame writes these in reverse as 0x01 0x2C. 70000 gives 127 with 8 bytes, of
     * which only the low four can be non-zero. The payload is not masked here.
     */
    public void setPayload(byte[] b)
    {
        maskPayload         = (maskPayload & 0x80);
        if (b.length < 126)
        {
            maskPayload             = b.length;
            extendedPayloadLength   = new byte[0];
        }
        else if (b.length < 65536)
        {
            maskPayload             = 126;
            extendedPayloadLength   = new byte[2];
            extendedPayloadLength[0]= (byte) (b.length % 256);
            extendedPayloadLength[1]= (byte) (b.length / 256);
        }
        else
        {
            maskPayload             = 127;
            extendedPayloadLength   = new byte[8];
            extendedPayloadLength[0]= (byte) b.length;
            extendedPayloadLength[1]= (byte) (b.length >> 8);
            extendedPayloadLength[2]= (byte) (b.length >> 16);
            extendedPayloadLength[3]= (byte) (b.length >> 24);
            extendedPayloadLength[4]= 0;
            extendedPayloadLength[5]= 0;
            extendedPayloadLength[6]= 0;
            extendedPayloadLength[7]= 0;
        }

        payload                 = b;
    }


    /**
     * Element 0 of extendedPayloadLength is treated as the most significant byte, the same way
     * readAndTransmit accumulates it.
     */
    public long getPayloadLength()
    {
        byte secondBytePayload          = (byte) (maskPayload & 0x7F);
        if (secondBytePayload < 126)
        {
            return secondBytePayload;
        }
        else
        {
            long payloadLength          = 0;
            for (int i = 0; i < extendedPayloadLength.length; i++)
            {
                payloadLength              = (payloadLength << 8) + (extendedPayloadLength[i] & 0xFF);
            }
            return payloadLength;
        }
    }


    /**
     * The mask flag is bit 7 of the second header byte.
     */
    public boolean hasMaskingKey()
    {
        return ((byte) (maskPayload & 0x80) != 0);
    }


    public byte[] getMaskingKey()
    {
        return maskingKey;
    }


    /**
     * Sets the mask bit, copies the key, and XORs the payload that is currently stored. setPayload
     * must therefore be called first. Calling this method again masks the payload a second time.
     */
    public void setMaskingKey(byte[] mKey)
    {
        maskPayload          = (maskPayload | 0x80);
        if (mKey.length != 4)
        {
            throw new IllegalArgumentException("The masking key must contain 4 bytes (passed = " + mKey.length + " bytes)");
        }
        else
        {
            maskingKey      = new byte[4];
            maskingKey[0]   = mKey[0];
            maskingKey[1]   = mKey[1];
            maskingKey[2]   = mKey[2];
            maskingKey[3]   = mKey[3];
            payload         = xorData(payload, mKey);
        }
    }


    /**
     * Returns a new array and leaves data unchanged. Byte x uses key byte x % 4, so xorKey needs
     * at least 4 bytes. For example, byte 5 uses key byte 1. Applying the same key twice gives
     * back the original data.
     */
    public static byte[] xorData(byte[] data, byte[] xorKey)
    {
        byte[] xorData         = new byte[data.length];
        for (int x = 0; x < data.length; x++)
        {
            xorData[x]      = (byte) (data[x] ^ xorKey[x % 4]);
        }
        return xorData;
    }


    /**
     * Serializes the header bytes, the extended length, the key and the stored payload in that
     * order. ByteArrayOutputStream.write(byte[]) declares IOException, so failures are wrapped in
     * an unchecked exception.
     */
    public byte[] compileFrame()
    {
        try
        {
            ByteArrayOutputStream out   = new ByteArrayOutputStream();
            out.write(getFinRsvOpcode());
            out.write(getMaskPayload());
            for (int x = extendedPayloadLength.length - 1; x >= 0; x--)       // Write in reverse byte order.
                out.write(extendedPayloadLength[x]);
            for (int x = 0; x < maskingKey.length; x++)
                out.write(maskingKey[x]);
            out.write(payload);
            return out.toByteArray();
        }
        catch (Exception ex)
        {
            throw new RuntimeException("Compile of WebSocketFrame failed", ex);
        }
    }


    /**
     * Two uppercase hex digits per byte, with no separators. For example, bytes 0x81 0x05 give
     * "8105".
     */
    public String getHexDump()
    {
        StringBuilder sb        = new StringBuilder();
        byte[] frameData        = compileFrame();
        for (byte b : frameData)
        {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }


    /**
     * Bytes are signed, so every byte of 0x80 and above is negative, fails the range test and is
     * shown as '.'.
     */
    public String getAsciiDump()
    {
        StringBuilder sb        = new StringBuilder();
        byte[] frameData        = compileFrame();
        for (byte b : frameData)
        {
            if ((b >= 0x20) && (b <= 0x7E))
                sb.append((char) b);
            else
                sb.append('.');
        }
        return sb.toString();
    }


    /**
     * Only readAndTransmit and the JSON constructor set this counter, so it stays 0 for frames
     * built through the setters.
     */
    public long getNumTransmittedBytes()
    {
        return numTransmittedBytes;
    }


    /**
     * Writes the same keys that the JSON constructor reads. The three byte arrays are stored as
     * Base64.
     */
    public JsonObject toJsonObject()
    {
        JsonObject o  = new JsonObject();
        o.add("productVersion", "1.2.1");
        o.add("finRsvOpcode", finRsvOpcode);
        o.add("maskPayload", maskPayload);
        o.add("extendedPayloadLengthB64", Base64.getEncoder().encodeToString(extendedPayloadLength));
        o.add("maskingKeyB64", Base64.getEncoder().encodeToString(maskingKey));
        o.add("payloadB64", Base64.getEncoder().encodeToString(payload));
        o.add("numTransmittedBytes", numTransmittedBytes);

        return o;
    }


}
