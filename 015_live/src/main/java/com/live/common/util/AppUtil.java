/*
 * Static helpers built on one shared SecureRandom and the JDK digest and UUID classes: salts,
 * passwords, a SHA-256 hex digest, compact room names, the caller's address, and removal of a
 * leading byte-order mark. Apart from the random generator, they keep no state.
 */
package com.live.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * Password salts and hashes, room names, client addresses.
 */
public class AppUtil {
    /**
     * One generator shared by all calls; SecureRandom is thread-safe.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 56 characters, without I, O, l, o, 0 or 1.
     */
    private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    public static String generateSalt() {
        // 16 random bytes encode to a 24-character Base64 string that ends in "==".
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt);
    }

    /** A random 10-character password, sent to the user by mail. */
    public static String generatePassword() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Each character is drawn independently from the 56, so there are 56^10 possible
            // passwords.
            password.append(PASSWORD_CHARS.charAt(RANDOM.nextInt(PASSWORD_CHARS.length())));
        }
        return password.toString();
    }

    /**
     * The hash that clients send as passwordHash: SHA-256 of the plain password, lower-case hex.
     */
    public static String encryptPassword(String password) {
        try {
            // UTF-8 fixes the hashed bytes whatever the platform charset is. The 32-byte digest
            // becomes 64 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String generateRoomName() {
        // 32 hex characters, with the four hyphens of the UUID removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The client's address, from X-Forwarded-For when a proxy set it. */
    public static String getClientIpAddress(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        // The header value is returned whole; when it has passed several proxies it can be a
        // comma-separated list.
        if (forwarded != null && !forwarded.isEmpty() && !"unknown".equalsIgnoreCase(forwarded)) {
            return forwarded;
        }
        return request.getRemoteAddr();
    }

    public static String removeUTF8BOM(String line) {
        // Removes one U+FEFF at the start, as left by a UTF-8 file with a byte-order mark; null is
        // returned unchanged.
        return line != null && line.startsWith("\uFEFF") ? line.substring(1) : line;
    }
}
