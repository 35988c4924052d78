package com.nortetix.security;

/** Turning digests and other bytes into text. */
public class EncryptionUtils {
    /** Turns bytes into text. */
    public interface Converter {
        String convert(byte[] bytes);
    }

    /**
     * Printable ASCII without quotes, backslash or space: every 3 bytes become 4 characters from '(' up to 'g'
     * (6 bits each).
     */
    public static class PrintableAsciiConverter implements Converter {
        @Override
        public String convert(byte[] bytes) {
            StringBuilder sb = new StringBuilder((bytes.length + 2) / 3 * 4);
            for (int i = 0; i < bytes.length; i += 3) {
                int n = (bytes[i] & 0xff) << 16 | (i + 1 < bytes.length ? (bytes[i + 1] & 0xff) << 8 : 0) | (i + 2 < bytes.length ? bytes[i + 2] & 0xff : 0);
                int chars = i + 2 < bytes.length ? 4 : i + 1 < bytes.length ? 3 : 2;
                for (int c = 0; c < chars; c++) {
                    sb.append((char) ('(' + (n >> (18 - 6 * c) & 0x3f)));
                }
            }
            return sb.toString();
        }
    }

    public static String bytesToString(byte[] bytes, Converter converter) {
        return converter.convert(bytes);
    }
}
