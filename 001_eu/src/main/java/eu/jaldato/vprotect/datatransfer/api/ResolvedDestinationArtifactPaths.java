package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.request.TransferRequest;

import java.nio.file.Path;
import java.util.Objects;

/** The relative directory of a transfer's artifacts on every destination. */
public record ResolvedDestinationArtifactPaths(Path relativeDirectory) {

    public ResolvedDestinationArtifactPaths {
        Objects.requireNonNull(relativeDirectory, "relativeDirectory cannot be null");
    }

    /** The directory followed by the request's artifact file name, e.g. data/vm1/disk.raw. */
    public Path primaryArtifactPath(TransferRequest request) {
        return relativeDirectory.resolve(request.source().artifactFilename());
    }
}
