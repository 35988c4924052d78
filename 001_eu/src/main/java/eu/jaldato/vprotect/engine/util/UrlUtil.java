package eu.jaldato.vprotect.engine.util;

import java.net.URI;

/** Helpers over URL strings. */
public final class UrlUtil {
    private UrlUtil() {
    }

    /** The host part of the URL, for example "engine.example" for "https://engine.example:54323/images/x". */
    public static String getHost(String url) {
        return URI.create(url).getHost();
    }
}
