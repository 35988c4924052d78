package eu.jaldato.vprotect.datatransfer.destination.api;

import java.util.Objects;

/** Identifies one destination of a plan (the backup destination's guid). */
public record DestinationId(String value) {

    public DestinationId {
        Objects.requireNonNull(value, "destination id cannot be null");
        if (value.isBlank()) {
            throw new IllegalArgumentException("destination id cannot be blank");
        }
    }
}
