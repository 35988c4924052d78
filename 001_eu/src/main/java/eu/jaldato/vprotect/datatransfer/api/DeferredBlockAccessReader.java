package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReaderFactory;
import eu.jaldato.vprotect.datatransfer.source.BlockReadPlan;

import java.util.Objects;

/**
 * Opens the factory's reader on first use, so a request can be built before its source is
 * reachable; reads in ranges of its own block size.
 */
final class DeferredBlockAccessReader implements BlockAccessReader {

    private final BlockAccessReaderFactory factory;
    private final int transferBlockSize;
    private BlockAccessReader delegate;

    DeferredBlockAccessReader(BlockAccessReaderFactory factory, int transferBlockSize) {
        this.factory = Objects.requireNonNull(factory, "readerFactory cannot be null");
        if (transferBlockSize <= 0) {
            throw new IllegalArgumentException("transferBlockSize must be positive");
        }
        this.transferBlockSize = transferBlockSize;
    }

    private synchronized BlockAccessReader delegate() {
        if (delegate == null) {
            delegate = Objects.requireNonNull(factory.open(), "readerFactory returned null");
        }
        return delegate;
    }

    @Override
    public int read(byte[] buffer, long position) {
        return delegate().read(buffer, position);
    }

    @Override
    public int transferBlockSize() {
        return transferBlockSize;
    }

    @Override
    public BlockReadPlan readPlan(long sourceSize) {
        return BlockReadPlan.sequential(sourceSize, transferBlockSize);
    }

    @Override
    public synchronized void close() throws Exception {
        // A reader that was never opened has nothing to close.
        if (delegate != null) {
            delegate.close();
        }
    }
}
