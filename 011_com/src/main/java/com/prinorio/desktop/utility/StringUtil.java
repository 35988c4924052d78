package com.prinorio.desktop.utility;

import java.net.URI;

/**
 * Host names of portal URLs and comparison of version numbers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The host of an http(s) URL, e.g. "portal.example" of "https://portal.example:8443/RemoteUserAPI".
     */
    public static String extractHostnameFromRestURL(String url) {
        return hostOf(url);
    }

    /**
     * The host of a ws(s) URL, e.g. "portal.example" of "wss://portal.example/RemoteUserMonitoringAPI".
     */
    public static String extractHostnameFromWebSocketURL(String url) {
        return hostOf(url);
    }

    private static String hostOf(String url) {
        String host = URI.create(url.trim()).getHost();
        return host == null ? "" : host;
    }

    /**
     * Compares dotted version numbers part by part ("4.0.10" is above "4.0.9"; a missing part counts
     * as 0).
     *
     * @return a negative number, zero or a positive number as version1 is below, equal to or above
     *         version2
     * @throws NumberFormatException if a part is not a number
     */
    public static int compareVersionNumbers(String version1, String version2) {
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            long part1 = i < parts1.length ? Long.parseLong(parts1[i]) : 0;
            long part2 = i < parts2.length ? Long.parseLong(parts2[i]) : 0;
            if (part1 != part2)
                return part1 < part2 ? -1 : 1;
        }
        return 0;
    }
}
