/*
 * Formats a period as hours, minutes and seconds, and a time as a folder-name stamp; both
 * formatters are immutable and shared by all callers.
 */
package eu.jaldato.vprotect.engine.util;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/** Date and time formatting. */
public final class DateTimeUtil {
    private static final PeriodFormatter FORMAT = new PeriodFormatterBuilder()
            .printZeroAlways().minimumPrintedDigits(2)
            .appendHours().appendSeparator(":")
            .appendMinutes().appendSeparator(":")
            .appendSeconds()
            .toFormatter();

    private static final java.time.format.DateTimeFormatter DIR_FORMAT =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");

    private DateTimeUtil() {
    }

    /** hh:mm:ss */
    public static String formatDuration(Period period) {
        // Going through a standard duration folds days into hours: one day and two minutes prints
        // 24:02:00, and the two-digit minimum pads 5 seconds to 05.
        return FORMAT.print(period.normalizedStandard().toStandardDuration().toPeriod());
    }

    /** A time as a folder name, e.g. 2026-12-18_14-05-00. */
    public static String dateToStringForDir(java.time.OffsetDateTime time) {
        return DIR_FORMAT.format(time);
    }
}
