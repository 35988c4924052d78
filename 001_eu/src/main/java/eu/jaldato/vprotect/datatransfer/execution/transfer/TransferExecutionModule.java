/*
 * Declares the one operation that runs a transfer request under an observation context and returns
 * a destination execution result. Its factory builds the implementation that sends requests to the
 * destinations of a plan.
 */
package eu.jaldato.vprotect.datatransfer.execution.transfer;

import eu.jaldato.vprotect.datatransfer.api.DestinationArtifactPathPolicy;
import eu.jaldato.vprotect.datatransfer.observability.TransferProbe;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferObservationContext;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.transfer.plan.TransferDestinationPlan;
import eu.jaldato.vprotect.datatransfer.transfer.result.DestinationExecutionResult;

/** Runs one transfer request. */
public interface TransferExecutionModule {

    DestinationExecutionResult execute(TransferRequest request, TransferObservationContext context);

    /** Runs each request to every destination of the plan. */
    static TransferExecutionModule destinations(TransferDestinationPlan plan, DestinationArtifactPathPolicy artifactPaths,
                                                TransferProbe probe) {
        // The plan, the artifact path policy and the probe are passed straight to
        // DestinationTransferExecutor.
        return new DestinationTransferExecutor(plan, artifactPaths, probe);
    }
}
