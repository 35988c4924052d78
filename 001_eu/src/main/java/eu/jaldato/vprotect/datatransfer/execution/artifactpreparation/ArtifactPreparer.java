/*
 * Turns a transfer request into a PreparedTransferArtifact, which holds the request to transfer
 * and a cleanup action. A source that needs no preparation passes through with a cleanup that does
 * nothing. A marker source gets a temporary folder holding an empty file named after the artifact.
 * The source is then wrapped in MarkerSource, whose sourcePath is that file while every other
 * property is forwarded to the original source. The cleanup deletes the file and then its folder,
 * so callers must close the result once the transfer is over.
 */
package eu.jaldato.vprotect.datatransfer.execution.artifactpreparation;

import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadAllocation;
import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadFormat;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.source.ArtifactPreparationRequirement;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.SourceMeasurementKind;
import eu.jaldato.vprotect.datatransfer.source.SourceSize;
import eu.jaldato.vprotect.datatransfer.source.TransferSource;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Makes what a source needs before it can be transferred. Marker artifacts (excluded disks,
 * incremental markers) have no data: an empty file of the artifact's name stands for them during
 * the transfer and is removed with its folder afterwards.
 */
public final class ArtifactPreparer {

    private ArtifactPreparer() {
    }

    public static ArtifactPreparer create() {
        return new ArtifactPreparer();
    }

    public PreparedTransferArtifact prepare(TransferRequest request) {
        TransferSource source = request.source();
        // Any requirement other than EMPTY_MARKER_FILE keeps the request as it is. The no-op
        // cleanup lets callers close every result the same way.
        if (source.preparationRequirement() != ArtifactPreparationRequirement.EMPTY_MARKER_FILE) {
            return new PreparedTransferArtifact(request, () -> { });
        }
        try {
            // A new temporary folder for each call lets markers with the same artifact filename
            // exist side by side, since Files.createFile fails if the name already exists.
            Path folder = Files.createTempDirectory("transfer-marker-");
            Path marker = Files.createFile(folder.resolve(source.artifactFilename()));
            return new PreparedTransferArtifact(new TransferRequest(new MarkerSource(source, marker)), () -> {
                // The file goes first because deleteIfExists cannot remove a folder that still
                // holds it.
                Files.deleteIfExists(marker);
                Files.deleteIfExists(folder);
            });
        } catch (IOException e) {
            // A failure to create the folder or the file is rethrown unchecked, so prepare
            // declares no checked exception.
            throw new UncheckedIOException("Cannot create marker file for " + source.artifactFilename(), e);
        }
    }

    /** The original source, read from the empty marker file. */
    private record MarkerSource(TransferSource delegate, Path sourcePath) implements TransferSource {

        @Override
        public BlockAccessReader blockAccessReader() {
            return delegate.blockAccessReader();
        }

        @Override
        public boolean nativeCommandSupported() {
            return delegate.nativeCommandSupported();
        }

        @Override
        public SourceMeasurementKind measurementKind() {
            return delegate.measurementKind();
        }

        @Override
        public SourceSize declaredSize() {
            return delegate.declaredSize();
        }

        @Override
        public TransferSourceFormat format() {
            return delegate.format();
        }

        @Override
        public TransferPayloadFormat payloadFormat() {
            return delegate.payloadFormat();
        }

        @Override
        public TransferPayloadAllocation allocation() {
            return delegate.allocation();
        }

        @Override
        public String vmDiskExternalId() {
            return delegate.vmDiskExternalId();
        }

        @Override
        public String artifactFilename() {
            return delegate.artifactFilename();
        }
    }
}
