/*
 * Holds the module's static clock and command executor. The clock is the UTC system clock wrapped
 * in Time. The executor starts a process, reads its combined output, and fails on a non-zero exit
 * or an interruption.
 */
package eu.jaldato.vprotect.datatransfer.shared;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;

/** The transfer module's clock and local command executor. */
public final class DataTransferRegistry {

    private static final Time TIME = new Time(Clock.systemUTC());
    private static final CommandLineExecutor COMMAND_LINE_EXECUTOR = command -> {
        // Standard error is merged into standard output so the whole output comes from one stream.
        // Reading it to the end before waitFor keeps a full pipe from stalling the process.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IOException(command + " exited with " + exit + ": " + output.trim());
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an IOException.
            Thread.currentThread().interrupt();
            throw new IOException(command + " interrupted", e);
        }
        return output;
    };

    private DataTransferRegistry() {
    }

    public static Time time() {
        return TIME;
    }

    public static CommandLineExecutor commandLineExecutor() {
        return COMMAND_LINE_EXECUTOR;
    }

    public record Time(Clock clock) {
        public Instant nowInstant() {
            return clock.instant();
        }
    }
}
