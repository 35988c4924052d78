/*
 * Wraps another TransferApi so that what each transfer's primary destination confirmed can later
 * be written into backup file records. transfer passes the request through unchanged and then
 * stores the primary receipt under the source's artifact filename. applyTo must therefore run
 * after the transfers. It matches files by the last element of their path and hands each match to
 * the mapper registry. The map is concurrent, so transfers on several threads can record into it.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferProgress;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationTransferResult;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A TransferApi that keeps the primary destination's receipt of every transfer by artifact file
 * name, and afterwards applies them to the export's backup files of the same name.
 */
public final class TransferReceiptCollector implements TransferApi {

    private final TransferApi delegate;
    private final BackupFileReceiptMapperRegistry mappers;
    /**
     * Keyed by artifact filename; a later transfer of the same filename replaces the earlier
     * receipt.
     */
    private final Map<String, DestinationArtifactReceipt> receipts = new ConcurrentHashMap<>();

    public TransferReceiptCollector(TransferApi delegate, BackupFileReceiptMapperRegistry mappers) {
        this.delegate = Objects.requireNonNull(delegate, "transfer api cannot be null");
        this.mappers = Objects.requireNonNull(mappers, "receipt mappers cannot be null");
    }

    @Override
    public boolean isSupported() {
        return delegate.isSupported();
    }

    @Override
    public TransferProgress progress() {
        return delegate.progress();
    }

    @Override
    public TransferResult transfer(TransferRequest request) {
        TransferResult result = delegate.transfer(request);
        // Only the first PRIMARY result counts. If none is primary, or it carries no receipt,
        // nothing is stored and the result is still returned.
        result.destinationResults().stream()
                .filter(destination -> destination.role() == DestinationRole.PRIMARY)
                .findFirst()
                .flatMap(DestinationTransferResult::receipt)
                .ifPresent(receipt -> receipts.put(request.source().artifactFilename(), receipt));
        return result;
    }

    /** Files without a receipt (not sent by this collector) are left as they are. */
    public void applyTo(List<BackupFile> files) {
        for (BackupFile file : files) {
            // Only the file name is compared, so /a/disk.raw and /b/disk.raw both match a receipt
            // for disk.raw. A root path has no name element, yields null and is skipped.
            Path name = Path.of(Objects.requireNonNull(file.getPath(), "backup file path cannot be null")).getFileName();
            DestinationArtifactReceipt receipt = name == null ? null : receipts.get(name.toString());
            if (receipt != null) {
                mappers.apply(file, receipt);
            }
        }
    }

    @Override
    public void close() {
        delegate.close();
    }
}
