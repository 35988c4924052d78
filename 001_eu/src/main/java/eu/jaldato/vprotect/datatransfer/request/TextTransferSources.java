/*
 * Turns in-memory text into a transfer request by writing it as UTF-8 to a temporary file and
 * presenting that file as a materialized regular-file source. The file is read through the reader
 * from BlockAccessReaders.nio, wrapped so that closing it also deletes the file. The temporary
 * file therefore lives until whoever holds the request's reader closes it.
 */
package eu.jaldato.vprotect.datatransfer.request;

import eu.jaldato.vprotect.datatransfer.api.BlockAccessReaders;
import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadFormat;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.SourceMeasurementKind;
import eu.jaldato.vprotect.datatransfer.source.TransferSource;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

final class TextTransferSources {

    /**
     * Fixed identifier that every text source reports from vmDiskExternalId().
     */
    private static final String TEXT_ARTIFACT_VM_DISK_EXTERNAL_ID = "text-artifact";
    /**
     * Block size in bytes, 8192, handed to the NIO reader and reported back through
     * transferBlockSize().
     */
    private static final int DEFAULT_TRANSFER_BLOCK_SIZE = 8192;

    private TextTransferSources() {
    }

    /**
     * Content is checked before the file is written, while format and artifactFilename are checked
     * afterwards by the TextTransferSource constructor.
     */
    static TransferRequest utf8(TransferSourceFormat format, String artifactFilename, String content) {
        Objects.requireNonNull(content, "content cannot be null");
        Path tempFile = materializeUtf8(content);
        return new TransferRequest(new TextTransferSource(
                artifactFilename,
                tempFile,
                format,
                new DeletingBlockAccessReader(
                        BlockAccessReaders.nio(tempFile, DEFAULT_TRANSFER_BLOCK_SIZE),
                        tempFile
                )
        ));
    }

    /**
     * Only these four values vary per request; native-command support, measurement kind, payload
     * format and disk id are fixed by the overrides below.
     */
    private record TextTransferSource(
            String artifactFilename,
            Path sourcePath,
            TransferSourceFormat format,
            BlockAccessReader blockAccessReader
    ) implements TransferSource {

        private TextTransferSource {
            requireNonBlank(artifactFilename, "artifactFilename");
            Objects.requireNonNull(sourcePath, "sourcePath cannot be null");
            Objects.requireNonNull(format, "format cannot be null");
            Objects.requireNonNull(blockAccessReader, "blockAccessReader cannot be null");
        }

        @Override
        public boolean nativeCommandSupported() {
            return true;
        }

        @Override
        public SourceMeasurementKind measurementKind() {
            return SourceMeasurementKind.REGULAR_FILE;
        }

        @Override
        public TransferPayloadFormat payloadFormat() {
            return TransferPayloadFormat.MATERIALIZED_FILE;
        }

        @Override
        public String vmDiskExternalId() {
            return TEXT_ARTIFACT_VM_DISK_EXTERNAL_ID;
        }
    }

    /**
     * Creates the file in the default temporary directory with a transfer-request-text- prefix and
     * a .txt suffix. It converts IOException into an unchecked IllegalStateException, so utf8
     * needs no throws clause.
     */
    private static Path materializeUtf8(String content) {
        try {
            Path tempFile = Files.createTempFile("transfer-request-text-", ".txt");
            Files.writeString(tempFile, content, StandardCharsets.UTF_8);
            return tempFile;
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot materialize UTF-8 text content", ex);
        }
    }

    private record DeletingBlockAccessReader(
            BlockAccessReader delegate,
            Path tempFile
    ) implements BlockAccessReader {

        private DeletingBlockAccessReader {
            Objects.requireNonNull(delegate, "delegate cannot be null");
            Objects.requireNonNull(tempFile, "tempFile cannot be null");
        }

        @Override
        public int read(byte[] buffer, long position) {
            return delegate.read(buffer, position);
        }

        @Override
        public int transferBlockSize() {
            return delegate.transferBlockSize();
        }

        /**
         * Closes the delegate first, then deletes the file even if that close threw. The first
         * failure is rethrown, and if both steps fail, the delete error is attached as suppressed
         * to the close error. Because deleteIfExists is used, a file that is already gone is not
         * an error.
         */
        @Override
        public void close() throws Exception {
            Exception closeFailure = null;
            try {
                delegate.close();
            } catch (Exception ex) {
                closeFailure = ex;
            }
            try {
                Files.deleteIfExists(tempFile);
            } catch (IOException ex) {
                if (closeFailure == null) {
                    closeFailure = ex;
                } else {
                    closeFailure.addSuppressed(ex);
                }
            }
            if (closeFailure != null) {
                throw closeFailure;
            }
        }
    }

    private static void requireNonBlank(String value, String name) {
        Objects.requireNonNull(value, name + " cannot be null");
        if (value.isBlank()) {
            throw new IllegalArgumentException(name + " cannot be blank");
        }
    }
}
