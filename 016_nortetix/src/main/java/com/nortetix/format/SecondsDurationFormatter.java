/*
 * Splits a signed count of seconds into days, hours, minutes and seconds, printing each non-zero
 * unit with a plural "s" and comma separators. The constructor flag can drop the seconds part, and
 * parsing throws.
 */
package com.nortetix.format;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a number of seconds as a duration in words, e.g. "2 days, 3 hours, 5 minutes".
 */
public class SecondsDurationFormatter extends Format {
    private static final long[] SIZES = {86400, 3600, 60, 1};
    private static final String[] NAMES = {"day", "hour", "minute", "second"};

    private final boolean omitSecondsAfterMinute;

    /**
     * @param omitSecondsAfterMinute leave out the seconds when the duration is a minute or longer
     */
    public SecondsDurationFormatter(boolean omitSecondsAfterMinute) {
        this.omitSecondsAfterMinute = omitSecondsAfterMinute;
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        long seconds = ((Number) obj).longValue();
        if (seconds < 0) {
            toAppendTo.append('-');
            seconds = -seconds;
        }
        // Recorded after the sign, so separators and the empty check below ignore both the '-' and
        // any text already in the buffer.
        int start = toAppendTo.length();
        long rest = seconds;
        for (int i = 0; i < SIZES.length; i++) {
            long n = rest / SIZES[i];
            rest %= SIZES[i];
            boolean isSeconds = i == SIZES.length - 1;
            // The flag tests the whole duration, not the remainder. 93784 gives "1 day, 2 hours, 3
            // minutes, 4 seconds", or without seconds "1 day, 2 hours, 3 minutes", and 65 gives "1
            // minute".
            if (n == 0 || isSeconds && omitSecondsAfterMinute && seconds >= 60) {
                continue;
            }
            if (toAppendTo.length() > start) {
                toAppendTo.append(", ");
            }
            toAppendTo.append(n).append(' ').append(NAMES[i]).append(n == 1 ? "" : "s");
        }
        // Nothing was appended only for a zero duration.
        if (toAppendTo.length() == start) {
            toAppendTo.append("0 seconds");
        }
        return toAppendTo;
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        throw new UnsupportedOperationException("SecondsDurationFormatter does not parse");
    }
}
