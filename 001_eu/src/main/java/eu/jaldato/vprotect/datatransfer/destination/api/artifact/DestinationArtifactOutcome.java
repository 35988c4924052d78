/*
 * Records one destination's result for a transfer as either a receipt or a failure. The two
 * factories fill exactly one of the optionals, leave the other empty, and reject a null receipt or
 * failure with a NullPointerException.
 */
package eu.jaldato.vprotect.datatransfer.destination.api.artifact;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;

import java.util.Objects;
import java.util.Optional;

/** How one transfer ended on one destination: its receipt, or the failure. */
public record DestinationArtifactOutcome(String transferId, Optional<DestinationArtifactReceipt> receipt,
                                         Optional<Throwable> failure) {

    public static DestinationArtifactOutcome success(String transferId, DestinationArtifactReceipt receipt) {
        // A success never carries a failure, so a caller can test whether the receipt is present
        // to tell the two cases apart.
        return new DestinationArtifactOutcome(transferId, Optional.of(Objects.requireNonNull(receipt, "receipt cannot be null")), Optional.empty());
    }

    public static DestinationArtifactOutcome failure(String transferId, Throwable failure) {
        return new DestinationArtifactOutcome(transferId, Optional.empty(), Optional.of(Objects.requireNonNull(failure, "failure cannot be null")));
    }
}
