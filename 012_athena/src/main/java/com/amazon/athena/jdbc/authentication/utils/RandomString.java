/*
 * Builds a string of the given length, each character drawn uniformly from 62 letters and digits
 * by a shared SecureRandom; length 0 gives an empty string.
 */
package com.amazon.athena.jdbc.authentication.utils;

import java.security.SecureRandom;

/** Random strings of letters and digits, for OAuth state values. */
public final class RandomString {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomString() {
    }

    public static String generateRandomString(int length) {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return out.toString();
    }
}
