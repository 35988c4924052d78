/*
 * Holds the three settings a transfer is configured with. The destination plan provider and the
 * artifact path policy are checked for null when the object is built, while the metadata may be
 * absent; the fields are final and the accessors return them as stored.
 */
package eu.jaldato.vprotect.datatransfer.api;

import java.util.Objects;

/**
 * Root transfer configuration: the destination plan provider, the artifact path policy and the
 * transfer metadata, which may be {@code null}.
 */
public final class TransferConfiguration {

    private final DestinationPlanProvider destinationProvider;
    private final DestinationArtifactPathPolicy artifactPaths;
    private final TransferMetadata transferMetadata;

    /**
     * Fails fast with a NullPointerException that names the missing argument. transferMetadata is
     * stored without any check, so callers of transferMetadata() must handle null.
     */
    public TransferConfiguration(DestinationPlanProvider destinationProvider,
                                 DestinationArtifactPathPolicy artifactPaths,
                                 TransferMetadata transferMetadata) {
        this.destinationProvider = Objects.requireNonNull(destinationProvider, "destinationProvider cannot be null");
        this.artifactPaths = Objects.requireNonNull(artifactPaths, "artifactPaths cannot be null");
        this.transferMetadata = transferMetadata;
    }

    /**
     * Delegates to the constructor, so the same null rules apply.
     */
    public static TransferConfiguration forDestinations(DestinationPlanProvider destinationProvider,
                                                        DestinationArtifactPathPolicy artifactPaths,
                                                        TransferMetadata transferMetadata) {
        return new TransferConfiguration(destinationProvider, artifactPaths, transferMetadata);
    }

    public DestinationPlanProvider destinationProvider() {
        return destinationProvider;
    }

    public DestinationArtifactPathPolicy artifactPaths() {
        return artifactPaths;
    }

    public TransferMetadata transferMetadata() {
        return transferMetadata;
    }
}
