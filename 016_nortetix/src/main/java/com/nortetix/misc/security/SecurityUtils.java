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
}
