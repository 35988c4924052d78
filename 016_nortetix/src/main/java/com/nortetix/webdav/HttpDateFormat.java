package com.nortetix.webdav;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The HTTP date format of RFC 1123 / RFC 2616, e.g. "Sun, 06 Nov 1994 08:49:37 GMT".
 */
public class HttpDateFormat {

    /**
     * @return a new format for each call, since DateFormat is not thread safe
     */
    public static DateFormat getInstance() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}
