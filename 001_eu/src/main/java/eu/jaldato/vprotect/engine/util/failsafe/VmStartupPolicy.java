package eu.jaldato.vprotect.engine.util.failsafe;

import dev.failsafe.RetryPolicy;

import eu.jaldato.vprotect.engine.task.exception.ProtectedEntityNotStartedException;

import java.time.Duration;

/**
 * Waiting for a started VM to run: the check is retried every 5 seconds, 24 times (2 minutes),
 * while it reports the VM not started. {@link #isSuccessful()} tells whether a check passed.
 */
public class VmStartupPolicy {
    private volatile boolean successful;

    private final RetryPolicy<Object> policy = RetryPolicy.builder()
            .handle(ProtectedEntityNotStartedException.class)
            .withDelay(Duration.ofSeconds(5))
            .withMaxRetries(24)
            .onSuccess(event -> successful = true)
            .build();

    public RetryPolicy<Object> getPolicy() {
        return policy;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
