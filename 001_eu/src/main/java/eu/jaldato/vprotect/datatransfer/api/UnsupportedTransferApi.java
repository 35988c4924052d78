/*
 * A stateless singleton TransferApi that reports itself unsupported and throws
 * UnsupportedOperationException from transfer and progress, so callers are expected to check
 * isSupported first; close is the interface's no-op default.
 */
package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;

/** The TransferApi of exports that do not transfer directly. */
enum UnsupportedTransferApi implements TransferApi {
    INSTANCE;

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public TransferProgress progress() {
        throw new UnsupportedOperationException("Direct transfer is not used for this task");
    }

    @Override
    public TransferResult transfer(TransferRequest request) {
        throw new UnsupportedOperationException("Direct transfer is not used for this task");
    }
}
