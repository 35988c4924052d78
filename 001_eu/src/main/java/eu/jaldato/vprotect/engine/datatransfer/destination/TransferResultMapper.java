/*
 * Reads two values from a multi-destination TransferResult: the byte count of the PRIMARY
 * destination and the first reported failure message.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationFailure;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationTransferResult;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;

import java.util.Objects;

public final class TransferResultMapper {

  private TransferResultMapper() {
  }

  public static long primaryTransferredBytes(TransferResult result) {
    // Throws IllegalStateException when no destination has the PRIMARY role.
    return primary(result).metrics().transferredBytes();
  }

  /**
   * Scans destinations in list order and returns the error message of the first one that carries a
   * failure. With no failures, or no destinations at all, it returns a fixed fallback text.
   */
  public static String failureMessage(TransferResult result) {
    return Objects.requireNonNull(result, "result cannot be null")
        .destinationResults()
        .stream()
        .flatMap(destination -> destination.failure().stream())
        .map(DestinationFailure::errorMessage)
        .findFirst()
        .orElse("unknown transfer failure");
  }

  private static DestinationTransferResult primary(TransferResult result) {
    Objects.requireNonNull(result, "result cannot be null");
    // Takes the id of the first PRIMARY entry, then looks the entry up again through result(id),
    // and fails if that lookup finds nothing.
    DestinationId primaryId = result.destinationResults().stream()
        .filter(destination -> destination.role() == DestinationRole.PRIMARY)
        .map(DestinationTransferResult::id)
        .findFirst()
        .orElseThrow(() -> new IllegalStateException("transfer result has no PRIMARY destination"));
    return result.result(primaryId)
        .orElseThrow(() -> new IllegalStateException(
            "transfer result has no entry for " + primaryId.value()
        ));
  }
}
