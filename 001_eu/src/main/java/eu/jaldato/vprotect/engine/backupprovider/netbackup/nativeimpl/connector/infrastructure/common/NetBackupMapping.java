package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error.NetBackupApiException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Java strings to the NUL-terminated UTF-8 C strings and fixed char fields of XBSA, and back. */
public final class NetBackupMapping {

    private NetBackupMapping() {
    }

    public static byte[] toCStringBytes(String value, String name) {
        if (value == null) {
            throw new NetBackupApiException(name + " must not be null");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        for (byte b : bytes) {
            if (b == 0) {
                throw new NetBackupApiException(name + " must not contain NUL characters");
            }
        }
        return Arrays.copyOf(bytes, bytes.length + 1);
    }

    /** Fills a fixed char field; a value that does not fit with its NUL is refused. */
    public static void writeCString(byte[] field, String value, String name) {
        byte[] bytes = toCStringBytes(value, name);
        if (bytes.length > field.length) {
            throw new NetBackupApiException(name + " is longer than " + (field.length - 1) + " bytes");
        }
        Arrays.fill(field, (byte) 0);
        System.arraycopy(bytes, 0, field, 0, bytes.length);
    }

    public static Pointer toCString(String value) {
        byte[] bytes = toCStringBytes(value == null ? "" : value, "string");
        Memory memory = new Memory(bytes.length);
        memory.write(0, bytes, 0, bytes.length);
        return memory;
    }

    /** The text of a fixed char field up to its first NUL. */
    public static String fromCString(byte[] field) {
        int end = 0;
        while (end < field.length && field[end] != 0) {
            end++;
        }
        return new String(field, 0, end, StandardCharsets.UTF_8);
    }
}
