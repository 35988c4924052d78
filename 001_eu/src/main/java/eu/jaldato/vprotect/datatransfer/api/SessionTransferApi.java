/*
 * Runs the transfers of one session against a destination module that is built on the first
 * transfer from the configuration's plan provider, artifact paths and probe. Transfers are
 * synchronized, so they run one at a time and share the module and the session id; each gets a
 * fresh transfer id in its observation context. After each transfer the progress counter grows by
 * the bytes of the first successful primary destination result.
 */
package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.execution.transfer.TransferExecutionModule;
import eu.jaldato.vprotect.datatransfer.observability.TransferProbe;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferObservationContext;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;

import java.util.Objects;
import java.util.UUID;

/**
 * One session of transfers: the destination plan is built on the first transfer and kept for the
 * session; every transfer gets its own id.
 */
final class SessionTransferApi implements TransferApi {

    private final TransferConfiguration configuration;
    private final TransferProbe probe;
    private final String sessionId = UUID.randomUUID().toString();
    private final TransferProgress progress;
    /**
     * Null until the first transfer; if building the plan throws, it stays null and the next
     * transfer tries again.
     */
    private TransferExecutionModule module;

    SessionTransferApi(TransferConfiguration configuration, TransferProbe probe) {
        this.configuration = configuration;
        this.probe = probe;
        // Without transfer metadata nothing is expected.
        this.progress = new TransferProgress(configuration.transferMetadata() == null
                ? 0L : configuration.transferMetadata().expectedNumberOfExportedBytes());
    }

    @Override
    public TransferProgress progress() {
        return progress;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public synchronized TransferResult transfer(TransferRequest request) {
        Objects.requireNonNull(request, "request cannot be null");
        if (module == null) {
            module = TransferExecutionModule.destinations(configuration.destinationProvider().plan(),
                    configuration.artifactPaths(), probe);
        }
        TransferObservationContext context = new TransferObservationContext(sessionId, UUID.randomUUID().toString());
        TransferResult result = module.execute(request, context).result();
        // Only a successful primary result counts, so a transfer whose primary failed adds
        // nothing, and secondary copies never add to the count.
        result.destinationResults().stream()
                .filter(destination -> destination.role() == DestinationRole.PRIMARY && destination.isSuccess())
                .findFirst()
                .ifPresent(primary -> progress.transferred(primary.metrics().transferredBytes()));
        return result;
    }
}
