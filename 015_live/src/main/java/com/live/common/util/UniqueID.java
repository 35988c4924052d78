/*
 * Gives a random version-4 UUID in its 36-character form with hyphens.
 */
package com.live.common.util;

import java.util.UUID;

public class UniqueID {
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
