/*
 * Observation of a starting transfer: its context, source path, artifact filename and the
 * destinations keyed by id.
 */
package eu.jaldato.vprotect.datatransfer.observability.observation;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;

import java.nio.file.Path;
import java.util.Map;

public record TransferStarted(TransferObservationContext context, Path sourcePath, String artifactFilename,
                              Map<DestinationId, DestinationObservation> destinations) {
}
