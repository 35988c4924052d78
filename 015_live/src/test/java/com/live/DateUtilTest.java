/*
 * Checks DateUtil's zone conversions and its day, year and day-range helpers on fixed local
 * wall-clock times. Expected values are built with the same helper, so the tests pass in any
 * system zone.
 */
package com.live;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.live.common.util.DateUtil;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** The local/UTC conversions that every schedule, report and worker rests on. */
class DateUtilTest {
    /**
     * Builds hour:30 on one fixed day in the system zone, so expected and actual values share the
     * zone the JVM runs in.
     */
    private static Date wallClock(int hour) {
        return Date.from(LocalDateTime.of(2024, 3, 15, hour, 30).atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void tokyoTimeIsNineHoursAheadOfUtc() {
        Date local = wallClock(9);
        // Reading the 9:30 wall clock as Tokyo time and moving it to UTC gives 0:30, nine hours
        // earlier. Converting back restores 9:30.
        Date utc = DateUtil.convertToUTC(local, ZoneId.of("Asia/Tokyo"));
        assertEquals(wallClock(0), utc);
        assertEquals(local, DateUtil.convertUTCToLocal(utc, ZoneId.of("Asia/Tokyo")));
    }

    @Test
    void dayAndMonthBounds() {
        // The start of day for 9:30 is 0:30 minus 30 minutes, which is midnight.
        assertEquals(wallClock(0).getTime() - 30 * 60_000, DateUtil.presetToStartOfDate(wallClock(9)).getTime());
        assertEquals(12, DateUtil.getListYear(DateUtil.startYear(2024), DateUtil.yearEnd(2024)).size());
        // From 9:30 on day D to 1:30 on day D+2 the list holds D, D+1 and D+2, so both ends count.
        assertEquals(3, DateUtil.getDaysBetweenDates(wallClock(9), DateUtil.addDays(wallClock(1), 2)).size());
    }
}
