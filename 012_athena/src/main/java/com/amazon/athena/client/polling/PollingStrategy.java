package com.amazon.athena.client.polling;

import java.time.Duration;

/** How long to wait before each poll of a running query's state. */
public interface PollingStrategy {
    /** The wait before poll number {@code attempt} (0 for the first poll after the start). */
    Duration delay(int attempt);
}
