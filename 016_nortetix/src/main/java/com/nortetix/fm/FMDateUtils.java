package com.nortetix.fm;

import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

/**
 * FileMaker's date and time numbers: a date is the day number counted from 1/1/0001 (day 1), a time the seconds
 * since midnight, a timestamp the seconds since 1/1/0001 00:00:00 in local time. Millisecond timestamps
 * (Get(CurrentTimeUTCMilliseconds)) count milliseconds since 1/1/0001 UTC.
 */
public class FMDateUtils {
    /** Seconds from 1/1/0001 to 1/1/1970. */
    static final long EPOCH_OFFSET_SECONDS = 62_135_596_800L;
    private static final LocalDate DAY_ONE = LocalDate.of(1, 1, 1);

    public static java.sql.Date fmDateNumberToSqlDate(int dayNumber) {
        return java.sql.Date.valueOf(DAY_ONE.plusDays(dayNumber - 1L));
    }

    public static long sqlDateToFMDate(java.sql.Date date) {
        return ChronoUnit.DAYS.between(DAY_ONE, date.toLocalDate()) + 1;
    }

    /** @param seconds seconds since midnight, fractions kept to the millisecond */
    public static Time fmTimeNumberToSqlTime(double seconds) {
        return new Time(Time.valueOf("00:00:00").getTime() + Math.round(seconds * 1000));
    }

    /** @return seconds since midnight: a Long for whole seconds, else a Double */
    public static Number sqlTimeToFMTime(Time time) {
        long millis = time.getTime() - Time.valueOf("00:00:00").getTime();
        millis = Math.floorMod(millis, 86_400_000L);
        return millis % 1000 == 0 ? (Number) (millis / 1000) : (Number) (millis / 1000.0);
    }

    /** A timestamp number in this machine's time zone to epoch milliseconds. */
    public static long fmTimestampNumberToMilliseconds(long fmTimestamp) {
        return fmTimestampNumberToMilliseconds(fmTimestamp, null, null);
    }

    /**
     * @param timeZone the zone the timestamp is in; null for this machine's
     * @param clockAdjustMilliseconds added to the result; null for none
     */
    public static long fmTimestampNumberToMilliseconds(long fmTimestamp, TimeZone timeZone, Long clockAdjustMilliseconds) {
        LocalDateTime local = LocalDateTime.ofEpochSecond(fmTimestamp - EPOCH_OFFSET_SECONDS, 0, ZoneOffset.UTC);
        long millis = local.atZone((timeZone == null ? TimeZone.getDefault() : timeZone).toZoneId()).toInstant().toEpochMilli();
        return clockAdjustMilliseconds == null ? millis : millis + clockAdjustMilliseconds;
    }

    /** A millisecond timestamp (UTC, since 1/1/0001) to epoch milliseconds. */
    public static long fmTimestampMillisecondsToMilliseconds(long fmMilliseconds) {
        return fmMilliseconds - EPOCH_OFFSET_SECONDS * 1000;
    }

    /** Epoch milliseconds to a timestamp number in this machine's time zone. */
    public static long millisecondsToFMTimestamp(long millis) {
        return millisecondsToFMTimestamp(millis, TimeZone.getDefault());
    }

    /** @param timeZone the zone to give the timestamp in; null for UTC */
    public static long millisecondsToFMTimestamp(long millis, TimeZone timeZone) {
        long offset = timeZone == null ? 0 : timeZone.getOffset(millis);
        return Math.floorDiv(millis + offset, 1000L) + EPOCH_OFFSET_SECONDS;
    }
}
