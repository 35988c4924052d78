package eu.jaldato.vprotect.datatransfer.transfer.result;

import java.util.Objects;

/** Why a destination failed: an error code and the cause. */
public record DestinationFailure(String code, Throwable cause) {

    public DestinationFailure {
        Objects.requireNonNull(code, "code cannot be null");
        Objects.requireNonNull(cause, "cause cannot be null");
    }

    /** The cause's message, or its class name when it has none. */
    public String errorMessage() {
        return cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName();
    }
}
