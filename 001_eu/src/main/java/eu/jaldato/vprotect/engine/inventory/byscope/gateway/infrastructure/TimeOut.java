package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure;

import java.util.concurrent.TimeUnit;

/** How long the sender waits for the fetcher's next step. */
public record TimeOut(long value, TimeUnit unit) {

    public static TimeOut of(long value, TimeUnit unit) {
        return new TimeOut(value, unit);
    }
}
