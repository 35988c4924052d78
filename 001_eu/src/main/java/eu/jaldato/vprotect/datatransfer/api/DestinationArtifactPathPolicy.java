package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.request.TransferRequest;

/** Where the artifacts of a transfer go, relative to each destination. */
@FunctionalInterface
public interface DestinationArtifactPathPolicy {
    ResolvedDestinationArtifactPaths resolve(TransferRequest request);
}
