package eu.jaldato.vprotect.datatransfer.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Progress of a transfer session: the bytes the primary destination confirmed against the bytes
 * the session expects (its TransferMetadata). Registered callbacks run after every transfer.
 */
public final class TransferProgress {

    private final long expectedBytes;
    private final AtomicLong transferredBytes = new AtomicLong();
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    TransferProgress(long expectedBytes) {
        this.expectedBytes = expectedBytes;
    }

    public void registerCallBackOnProgressUpdated(Callback callback) {
        callbacks.add(callback);
    }

    public long expectedBytes() {
        return expectedBytes;
    }

    public long transferredBytes() {
        return transferredBytes.get();
    }

    void transferred(long bytes) {
        transferredBytes.addAndGet(bytes);
        callbacks.forEach(Callback::onProgressUpdated);
    }

    /** Told each time the transferred byte count changed. */
    @FunctionalInterface
    public interface Callback {
        void onProgressUpdated();
    }
}
