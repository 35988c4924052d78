/*
 * Records how one destination fared in one transfer: who it was, what it received, and either a
 * receipt with an optional location or a failure. Build it through the two factories so the
 * Optionals stay consistent. success always sets a receipt and no failure, and failure always sets
 * a failure with no location or receipt.
 */
package eu.jaldato.vprotect.datatransfer.transfer.result;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.datatransfer.TransferArtifactLocation;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;

import java.util.Objects;
import java.util.Optional;

/** The result of one transfer on one destination: a receipt on success, a failure otherwise. */
public record DestinationTransferResult(DestinationId id,
                                        DestinationRole role,
                                        DestinationMetrics metrics,
                                        Optional<TransferArtifactLocation> location,
                                        Optional<DestinationArtifactReceipt> receipt,
                                        Optional<DestinationFailure> failure) {

    /**
     * Only id, role and metrics are checked here; the three Optionals are taken as given.
     */
    public DestinationTransferResult {
        Objects.requireNonNull(id, "id cannot be null");
        Objects.requireNonNull(role, "role cannot be null");
        Objects.requireNonNull(metrics, "metrics cannot be null");
    }

    public static DestinationTransferResult success(DestinationId id, DestinationRole role, DestinationMetrics metrics,
                                                    Optional<TransferArtifactLocation> location,
                                                    DestinationArtifactReceipt receipt) {
        // Optional.of throws NullPointerException on a null receipt, so a success built here
        // always holds one.
        return new DestinationTransferResult(id, role, metrics, location, Optional.of(receipt), Optional.empty());
    }

    public static DestinationTransferResult failure(DestinationId id, DestinationRole role, DestinationMetrics metrics,
                                                    DestinationFailure failure) {
        return new DestinationTransferResult(id, role, metrics, Optional.empty(), Optional.empty(), Optional.of(failure));
    }

    /**
     * Success depends only on the failure being absent, not on a receipt being present.
     */
    public boolean isSuccess() {
        return failure.isEmpty();
    }
}
