package com.nortetix.misc.security;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One-time keys: a key is accepted once, then it is gone.
 */
public class SecurityUtils {
    private static final Set<String> issuedKeys = ConcurrentHashMap.newKeySet();

    /** True if key was issued and not used before; the key cannot be used again. */
    public static boolean consumeKey(String key) {
        return key != null && issuedKeys.remove(key);
    }

    /**
     * Issues a new one-time key (24 random bytes, URL-safe Base64) for {@link #consumeKey}.
     *
     * @param prefix put before the random part; null for none
     */
    public static String generateKey(String prefix) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String key = (prefix == null ? "" : prefix) + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        issuedKeys.add(key);
        return key;
    }

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
}
