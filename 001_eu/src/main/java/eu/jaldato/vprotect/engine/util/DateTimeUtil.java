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

    private DateTimeUtil() {
    }

    /** hh:mm:ss */
    public static String formatDuration(Period period) {
        return FORMAT.print(period.normalizedStandard().toStandardDuration().toPeriod());
    }
}
