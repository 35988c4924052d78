/*
 * Formats dates as UTC ISO 8601 text with milliseconds and a literal Z, and parses text by trying
 * three readers in turn: Instant.parse, then OffsetDateTime.parse for numeric offsets, then the
 * inherited pattern. Each attempt parses the trimmed text.
 */
package com.nortetix.format;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.TimeZone;

/**
 * ISO 8601 timestamps in UTC, e.g. "2024-05-01T13:45:00.000Z". Parsing also takes ISO text with other offsets and
 * without fractions.
 */
public class UTCTimestampFormat extends SimpleDateFormat {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public UTCTimestampFormat() {
        super("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        setTimeZone(UTC);
    }

    @Override
    public Date parse(String text) throws ParseException {
        try {
            return Date.from(Instant.parse(text.trim()));
        } catch (DateTimeParseException e) {
            try {
                return Date.from(java.time.OffsetDateTime.parse(text.trim()).toInstant());
            } catch (DateTimeParseException e2) {
                // The ParsePosition overload returns null rather than throwing, so null becomes
                // the ParseException below; it also stops at the first unparsed character, so
                // trailing text is accepted.
                Date d = super.parse(text.trim(), new ParsePosition(0));
                if (d == null) {
                    throw new ParseException("Not an ISO 8601 timestamp: " + text, 0);
                }
                return d;
            }
        }
    }
}
