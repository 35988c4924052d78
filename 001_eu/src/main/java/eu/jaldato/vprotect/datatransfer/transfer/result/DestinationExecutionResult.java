/*
 * Pairs a transfer result with per-destination artifact outcomes; the constructor keeps an
 * unmodifiable copy of the outcomes, so a null map, key or value throws.
 */
package eu.jaldato.vprotect.datatransfer.transfer.result;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifactOutcome;

import java.util.Map;
import java.util.Objects;

public record DestinationExecutionResult(TransferResult result, Map<DestinationId, DestinationArtifactOutcome> artifactOutcomes) {

    public DestinationExecutionResult {
        Objects.requireNonNull(result, "result cannot be null");
        artifactOutcomes = Map.copyOf(artifactOutcomes);
    }

    /**
     * Returns the cause of the first destination result that carries a failure, in
     * destinationResults order, or null when none failed.
     */
    public Throwable primaryFailure() {
        return result.destinationResults().stream()
                .flatMap(destination -> destination.failure().stream())
                .map(DestinationFailure::cause)
                .findFirst()
                .orElse(null);
    }

}
