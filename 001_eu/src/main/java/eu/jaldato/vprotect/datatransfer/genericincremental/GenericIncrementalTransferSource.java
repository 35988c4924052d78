/*
 * Record that stores every TransferSource attribute as a component, so
 * GenericIncrementalTransferRequestFactory can pick the format, payload format, reader,
 * native-command flag and measurement kind for each artifact kind. The compact constructor rejects
 * bad values as soon as a request's source is built.
 */
package eu.jaldato.vprotect.datatransfer.genericincremental;

import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadFormat;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.SourceMeasurementKind;
import eu.jaldato.vprotect.datatransfer.source.TransferSource;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;

import java.nio.file.Path;
import java.util.Objects;

record GenericIncrementalTransferSource(
        String vmDiskExternalId,
        String artifactFilename,
        Path sourcePath,
        TransferSourceFormat format,
        TransferPayloadFormat payloadFormat,
        BlockAccessReader blockAccessReader,
        boolean nativeCommandSupported,
        SourceMeasurementKind measurementKind
) implements TransferSource {

    /**
     * The boolean flag is primitive, so it needs no check here.
     */
    GenericIncrementalTransferSource {
        requireNonBlank(vmDiskExternalId, "vmDiskExternalId");
        requireNonBlank(artifactFilename, "artifactFilename");
        Objects.requireNonNull(sourcePath, "sourcePath cannot be null");
        // A path with no name elements, such as a filesystem root, returns null from getFileName
        // and fails here.
        Objects.requireNonNull(sourcePath.getFileName(), "sourcePath filename cannot be null");
        Objects.requireNonNull(format, "format cannot be null");
        Objects.requireNonNull(payloadFormat, "payloadFormat cannot be null");
        Objects.requireNonNull(blockAccessReader, "blockAccessReader cannot be null");
        Objects.requireNonNull(measurementKind, "measurementKind cannot be null");
    }

    /**
     * Null raises NullPointerException, while empty or whitespace-only text such as "  " raises
     * IllegalArgumentException.
     */
    private static void requireNonBlank(String value, String name) {
        Objects.requireNonNull(value, name + " cannot be null");
        if (value.isBlank()) {
            throw new IllegalArgumentException(name + " cannot be blank");
        }
    }
}
