package eu.jaldato.vprotect.datatransfer.observability.observation;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;

/** What one destination received so far. */
public record DestinationObservation(DestinationId id, DestinationRole role, long transferredBytes, long transferredFiles) {
}
