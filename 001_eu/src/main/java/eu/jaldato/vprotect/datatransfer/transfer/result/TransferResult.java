/*
 * Collects the per-destination results of one transfer and sums them into an overall status by
 * counting failures against the total. A single result is looked up by destination id.
 */
package eu.jaldato.vprotect.datatransfer.transfer.result;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;

import java.util.List;
import java.util.Optional;

/** The results of one transfer on every planned destination, in plan order. */
public final class TransferResult {

    private final List<DestinationTransferResult> destinationResults;

    private TransferResult(List<DestinationTransferResult> destinationResults) {
        // List.copyOf makes an unmodifiable copy and rejects null elements, so later changes to
        // the caller's list do not show here.
        this.destinationResults = List.copyOf(destinationResults);
    }

    public static TransferResult of(List<DestinationTransferResult> destinationResults) {
        return new TransferResult(destinationResults);
    }

    public List<DestinationTransferResult> destinationResults() {
        return destinationResults;
    }

    public Optional<DestinationTransferResult> result(DestinationId id) {
        // Gives the first result for that id, or empty when the id was not planned.
        return destinationResults.stream().filter(result -> result.id().equals(id)).findFirst();
    }

    /** Succeeded on every destination. */
    public boolean isSuccess() {
        return status() == Status.SUCCEEDED;
    }

    public Status status() {
        // With three results, no failure gives SUCCEEDED, one gives PARTIALLY_FAILED and three
        // give FAILED. An empty list has no failures and so counts as SUCCEEDED.
        long failed = destinationResults.stream().filter(result -> !result.isSuccess()).count();
        if (failed == 0) {
            return Status.SUCCEEDED;
        }
        return failed == destinationResults.size() ? Status.FAILED : Status.PARTIALLY_FAILED;
    }

    public enum Status {
        SUCCEEDED,
        PARTIALLY_FAILED,
        FAILED
    }
}
