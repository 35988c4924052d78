// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.util;

import java.time.Instant;
import java.time.format.DateTimeFormatter;

public final class DateUtil {
    private DateUtil() {
    }

    /** ISO-8601 text of the instant in UTC. */
    public static String display(Instant instant) {
        return DateTimeFormatter.ISO_INSTANT.format(instant);
    }
}
