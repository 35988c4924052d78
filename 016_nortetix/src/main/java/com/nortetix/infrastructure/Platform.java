/*
 * Detects the operating system once, from os.name, when the enum is loaded, and bases its checks
 * and path separator conversion on that value.
 */
package com.nortetix.infrastructure;

import java.util.Locale;

/**
 * The operating system this program runs on.
 */
public enum Platform {
    windows, mac, linux, unknown;

    public static final Platform current = detect(System.getProperty("os.name", ""));

    /**
     * The Windows test runs first; "Mac OS X" lowercased starts with "mac", and any name
     * containing "linux" is linux.
     */
    static Platform detect(String osName) {
        String os = osName.toLowerCase(Locale.ROOT);
        if (os.startsWith("windows")) {
            return windows;
        } else if (os.startsWith("mac")) {
            return mac;
        } else if (os.contains("linux")) {
            return linux;
        }
        return unknown;
    }

    public static boolean isWin() {
        return current == windows;
    }

    public static boolean isMac() {
        return current == mac;
    }

    public static boolean isLin() {
        return current == linux;
    }

    /**
     * @return the path with this platform's separator in place of '/' and '\'
     */
    public static String pathTranslated(String path) {
        // Every platform other than Windows, unknown included, gets forward slashes.
        return isWin() ? path.replace('/', '\\') : path.replace('\\', '/');
    }
}
