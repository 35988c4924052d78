package eu.jaldato.vprotect.engine.util;

import java.text.DecimalFormat;

/** Number formatting. */
public final class NumberUtil {
    private static final String[] UNITS = {"B", "KiB", "MiB", "GiB", "TiB", "PiB"};

    private NumberUtil() {
    }

    /** 1536 gives "1.5 KiB"; null gives "0 B". */
    public static String getReadableFileSize(Long size) {
        if (size == null || size <= 0) {
            return "0 B";
        }
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + UNITS[unit];
    }

    /** Bytes as whole GiB, rounded up (a volume of that many GiB holds them): 1 byte gives 1, 0 gives 0. */
    public static int toGibibytesRoundedUp(long bytes) {
        long gib = 1024L * 1024 * 1024;
        return Math.toIntExact((bytes + gib - 1) / gib);
    }
}
