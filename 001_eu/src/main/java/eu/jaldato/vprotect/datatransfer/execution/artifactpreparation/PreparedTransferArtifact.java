package eu.jaldato.vprotect.datatransfer.execution.artifactpreparation;

import eu.jaldato.vprotect.datatransfer.request.TransferRequest;

import java.util.Objects;

/** The request as it is transferred, and what is removed when the transfer is over. */
public final class PreparedTransferArtifact implements AutoCloseable {

    private final TransferRequest request;
    private final AutoCloseable cleanup;

    PreparedTransferArtifact(TransferRequest request, AutoCloseable cleanup) {
        this.request = Objects.requireNonNull(request, "request cannot be null");
        this.cleanup = Objects.requireNonNull(cleanup, "cleanup cannot be null");
    }

    public TransferRequest request() {
        return request;
    }

    @Override
    public void close() throws Exception {
        cleanup.close();
    }
}
