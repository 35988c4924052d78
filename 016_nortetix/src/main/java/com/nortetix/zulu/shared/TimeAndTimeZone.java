/*
 * A java.sql.Time that also carries a TimeZone. The zone is stored alongside the time and does not
 * change its millisecond value.
 */
package com.nortetix.zulu.shared;

import java.sql.Time;
import java.util.TimeZone;

public final class TimeAndTimeZone extends Time {
    private final TimeZone timeZone;

    public TimeAndTimeZone(long time, TimeZone timeZone) {
        super(time);
        this.timeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
