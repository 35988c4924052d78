package com.nortetix.misc.util;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

/** Time-of-day windows. */
public class DateUtils {
    /**
     * @return true if the time of day of when (in this machine's time zone) is from start up to end; a window whose
     * end is before its start runs over midnight. A missing start or end means no limit on that side.
     */
    public static boolean isTimeBetween(LocalTime start, LocalTime end, Date when) {
        LocalTime t = when.toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
        if (start == null || end == null) {
            return (start == null || !t.isBefore(start)) && (end == null || !t.isAfter(end));
        }
        if (!end.isBefore(start)) {
            return !t.isBefore(start) && !t.isAfter(end);
        }
        return !t.isBefore(start) || !t.isAfter(end);
    }
}
