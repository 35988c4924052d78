package com.live.common.util;

import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers. A "UTC" date holds the UTC wall-clock time read in the JVM's zone; a "local" date
 * holds the user's wall-clock time. With the JVM in UTC, convertToUTC(Date) changes nothing.
 */
public class DateUtil {

    /** The wall-clock time of the JVM's zone, moved to UTC. */
    public static Date convertToUTC(Date date) {
        return convertToUTC(date, ZoneId.systemDefault());
    }

    /** Reads the date's wall-clock time as a time in zoneId and gives that moment's UTC wall-clock time. */
    public static Date convertToUTC(Date date, ZoneId zoneId) {
        if (date == null) {
            return null;
        }
        LocalDateTime local = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
        LocalDateTime utc = local.atZone(zoneId).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
        return Date.from(utc.atZone(ZoneId.systemDefault()).toInstant());
    }

    /** The reverse of convertToUTC: a UTC wall-clock time turned into the wall-clock time of zoneId. */
    public static Date convertUTCToLocal(Date date, ZoneId zoneId) {
        if (date == null) {
            return null;
        }
        LocalDateTime utc = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
        LocalDateTime local = utc.atZone(ZoneOffset.UTC).withZoneSameInstant(zoneId).toLocalDateTime();
        return Date.from(local.atZone(ZoneId.systemDefault()).toInstant());
    }

    /** The zone of the given id, UTC when it is empty or unknown. */
    public static ZoneId getZoneId(String timezone) {
        try {
            return timezone == null || timezone.trim().isEmpty() ? ZoneOffset.UTC : ZoneId.of(timezone.trim());
        } catch (Exception e) {
            return ZoneOffset.UTC;
        }
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date addSecond(Date date, int seconds) {
        return add(date, Calendar.SECOND, seconds);
    }

    public static Date addMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Date addHoursToJavaUtilDate(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DATE, days);
    }

    public static Date addDayToDate(Date date, int days) {
        return addDays(date, days);
    }

    private static Date setTime(Date date, int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }

    /** 00:00:00.000 of the date's day. */
    public static Date presetToStartOfDate(Date date) {
        return setTime(date, 0, 0, 0, 0);
    }

    /** 23:59:59.999 of the date's day. */
    public static Date presetToEndOfDate(Date date) {
        return setTime(date, 23, 59, 59, 999);
    }

    public static Date getStartDateTime(Date date) {
        return presetToStartOfDate(date);
    }

    public static Date getEndDateTime(Date date) {
        return presetToEndOfDate(date);
    }

    public static Date getStartDate(Date date) {
        return presetToStartOfDate(date);
    }

    /** The date with its seconds and milliseconds cut to 0. */
    public static Date presetToStartSecond(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** First moment of the date's month. */
    public static Date startMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(presetToStartOfDate(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /** Last moment of the date's month. */
    public static Date endMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(presetToEndOfDate(date));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /** 1 January 00:00 of the year. */
    public static Date startYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar.getTime();
    }

    /** 31 December 23:59:59.999 of the year. */
    public static Date yearEnd(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /** The first day of each month from start to end. */
    public static List<Date> getListYear(Date start, Date end) {
        List<Date> months = new ArrayList<>();
        Date month = startMonth(start);
        while (!month.after(end)) {
            months.add(month);
            month = add(month, Calendar.MONTH, 1);
        }
        return months;
    }

    /** The start of each day from start's day to end's day. */
    public static List<Date> getDaysBetweenDates(Date start, Date end) {
        List<Date> days = new ArrayList<>();
        Date day = presetToStartOfDate(start);
        while (!day.after(end)) {
            days.add(day);
            day = addDays(day, 1);
        }
        return days;
    }

    /** Parses the text; a text that does not fit the format is a bad request. */
    public static Date parseStringToDate(String date, SimpleDateFormat formatter) {
        try {
            formatter.setLenient(false);
            return formatter.parse(date);
        } catch (ParseException e) {
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid date: " + date);
        }
    }

    public static Date convertStringToDate(String date, SimpleDateFormat formatter) {
        return parseStringToDate(date, formatter);
    }

    public static String getConvertDateString(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
