/*
 * Observation of a finished transfer: its context, the result status, what each destination
 * received keyed by destination id, and the elapsed time.
 */
package eu.jaldato.vprotect.datatransfer.observability.observation;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;

import java.time.Duration;
import java.util.Map;

public record TransferCompleted(TransferObservationContext context, TransferResult.Status status,
                                Map<DestinationId, DestinationObservation> destinations, Duration duration) {
}
