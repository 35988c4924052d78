package com.nortetix.zulu.shared;

import java.sql.Date;
import java.text.DateFormat;
import java.util.TimeZone;

/**
 * A java.sql.Date that also carries a time zone. The millisecond value is the instant; inherited
 * equals and hashCode ignore the zone.
 */
public final class DateAndTimeZone extends Date
{
    private final TimeZone timeZone;

    public DateAndTimeZone(Date date, TimeZone timeZone)
    {
        super(date.getTime());
        this.timeZone = timeZone;
    }

    public DateAndTimeZone(long date, TimeZone timeZone)
    {
        super(date);
        this.timeZone = timeZone;
    }

    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    /**
     * Get a text string describing this date/time in the
     * GMT time zone. Useful if you want to
     * show a date to a user but you want the exact moment
     * the date represented to be the same everywhere in
     * the world.
     * @return formatted date and time
     */
    public String toGmtString()
    {
        // The stored time zone is ignored here; output is always GMT in the default locale's short
        // date and time style.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return df.format(new java.util.Date(getTime()));
    }
}
