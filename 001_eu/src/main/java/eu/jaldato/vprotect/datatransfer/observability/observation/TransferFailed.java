/*
 * Observation of a failed transfer: the stage, an error code, the exception's class name and
 * message, what each destination received so far, and the elapsed time.
 */
package eu.jaldato.vprotect.datatransfer.observability.observation;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;

import java.time.Duration;
import java.util.Map;

public record TransferFailed(TransferObservationContext context, TransferExecutionStage stage, String errorCode,
                             String exceptionClass, String message,
                             Map<DestinationId, DestinationObservation> destinations, Duration duration) {
}
