package com.nortetix.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stream helpers used by the servlets.
 */
public class IOUtils {
    /**
     * Copies everything from in to out, bufferSize bytes at a time. Neither stream is closed.
     * @return the number of bytes copied
     */
    public static long writeInputToOutput(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /** Decodes standard Base64 text, as sent in an HTTP Basic authorization header. */
    public static byte[] base64Decode(String base64) {
        return Base64.getDecoder().decode(base64);
    }

    /** Reads the whole stream as UTF-8 text. The stream is not closed. */
    public static String inputStreamAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInputToOutput(in, out, 8192);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Appends everything from the reader to sb and returns the whole text. The reader is not closed. */
    public static String readerAsString(Reader reader, StringBuilder sb) throws IOException {
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }
}
