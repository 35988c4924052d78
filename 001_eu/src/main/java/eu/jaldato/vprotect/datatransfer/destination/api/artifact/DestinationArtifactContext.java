package eu.jaldato.vprotect.datatransfer.destination.api.artifact;

import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadAllocation;
import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadFormat;

import java.nio.file.Path;
import java.util.Objects;

/**
 * What a destination is told when an artifact is opened. The relative path is versioned:
 * {@code <directory>/<artifact file name>/<version>}.
 */
public record DestinationArtifactContext(String sessionId,
                                         String transferId,
                                         Path relativePath,
                                         TransferPayloadFormat payloadFormat,
                                         TransferPayloadAllocation allocation) {

    public DestinationArtifactContext {
        Objects.requireNonNull(relativePath, "relativePath cannot be null");
        if (relativePath.getNameCount() < 2) {
            throw new IllegalArgumentException("relativePath must hold the artifact name and its version");
        }
    }

    /** The artifact's file name: the segment before the version. */
    public String artifactFilename() {
        return relativePath.getName(relativePath.getNameCount() - 2).toString();
    }
}
