// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.libs.time;

import java.time.Instant;

public final class TimeKeeper {
    private TimeKeeper() {
    }

    public static Instant now() {
        return Instant.now();
    }
}
