package eu.jaldato.vprotect.engine.util;

import java.util.concurrent.TimeUnit;

public final class TimeoutUtil {

    private TimeoutUtil() {
    }

    /**
     * The number of waits of waitPeriodMillis that fit in the given number of minutes.
     */
    public static long countRetries(long minutes, long waitPeriodMillis) {
        return TimeUnit.MINUTES.toMillis(minutes) / waitPeriodMillis;
    }
}
