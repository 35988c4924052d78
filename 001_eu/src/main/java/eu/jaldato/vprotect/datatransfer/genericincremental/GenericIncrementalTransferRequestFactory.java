package eu.jaldato.vprotect.datatransfer.genericincremental;

import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadFormat;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.SourceMeasurementKind;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;

import java.nio.file.Path;
import java.util.Objects;

/**
 * Creates typed transfer requests for generic-incremental backup artifacts.
 */
public final class GenericIncrementalTransferRequestFactory {

    /**
     * The constructor is private, so instances come only from create(). The factory holds no
     * state, so any instance behaves the same.
     */
    private GenericIncrementalTransferRequestFactory() {
    }

    /**
     * Creates a new factory instance.
     *
     * @return generic-incremental transfer request factory
     */
    public static GenericIncrementalTransferRequestFactory create() {
        return new GenericIncrementalTransferRequestFactory();
    }

    /**
     * Creates factory for full artifacts.
     *
     * @return full artifact request factory
     */
    public GenericIncrementalFullTransferRequestFactory full() {
        // Returns a new stateless implementation on every call, so callers may keep one or ask
        // again.
        return new GenericIncrementalFullTransferRequestFactoryImpl();
    }

    /**
     * Creates factory for incremental artifacts.
     *
     * @return incremental artifact request factory
     */
    public GenericIncrementalIncTransferRequestFactory inc() {
        return new GenericIncrementalIncTransferRequestFactoryImpl();
    }

    /**
     * Full generic-incremental transfer request factory.
     */
    public interface GenericIncrementalFullTransferRequestFactory {

        /**
         * Creates a request for a full database file.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @return full database transfer request
         */
        TransferRequest database(String vmDiskExternalId, Path sourcePath);

        /**
         * Creates a request for a full database file.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @param artifactFilename logical artifact filename
         * @return full database transfer request
         */
        TransferRequest database(String vmDiskExternalId, Path sourcePath, String artifactFilename);

        /**
         * Creates a request for a full disk block stream.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @param reader block reader used for payload streaming
         * @return full disk transfer request
         */
        TransferRequest disk(String vmDiskExternalId, Path sourcePath, BlockAccessReader reader);

        /**
         * Creates a request for a full disk block stream.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @param artifactFilename logical artifact filename
         * @param reader block reader used for payload streaming
         * @return full disk transfer request
         */
        TransferRequest disk(String vmDiskExternalId, Path sourcePath, String artifactFilename, BlockAccessReader reader);
    }

    /**
     * Incremental generic-incremental transfer request factory.
     */
    public interface GenericIncrementalIncTransferRequestFactory {

        /**
         * Creates a request for an incremental database file.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @return incremental database transfer request
         */
        TransferRequest database(String vmDiskExternalId, Path sourcePath);

        /**
         * Creates a request for an incremental database file.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @param artifactFilename logical artifact filename
         * @return incremental database transfer request
         */
        TransferRequest database(String vmDiskExternalId, Path sourcePath, String artifactFilename);

        /**
         * Creates a request for an incremental disk block stream.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @param reader incremental block reader used for payload streaming
         * @return incremental disk transfer request
         */
        TransferRequest disk(String vmDiskExternalId, Path sourcePath, BlockAccessReader reader);

        /**
         * Creates a request for an incremental disk block stream.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @param artifactFilename logical artifact filename
         * @param reader incremental block reader used for payload streaming
         * @return incremental disk transfer request
         */
        TransferRequest disk(String vmDiskExternalId, Path sourcePath, String artifactFilename, BlockAccessReader reader);

        /**
         * Creates a request for a changed-block metadata file.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @return changed-block metadata transfer request
         */
        TransferRequest changedBlockMetadata(String vmDiskExternalId, Path sourcePath);

        /**
         * Creates a request for a changed-block metadata file.
         *
         * @param vmDiskExternalId disk external identifier
         * @param sourcePath source path
         * @param artifactFilename logical artifact filename
         * @return changed-block metadata transfer request
         */
        TransferRequest changedBlockMetadata(String vmDiskExternalId, Path sourcePath, String artifactFilename);
    }

    /**
     * Full artifacts are built two ways. Database files travel as materialized regular files with
     * no block reader. Disks travel as full block streams read through the caller's reader.
     */
    private static final class GenericIncrementalFullTransferRequestFactoryImpl
            implements GenericIncrementalFullTransferRequestFactory {

        @Override
        public TransferRequest database(String vmDiskExternalId, Path sourcePath) {
            // The default name comes from the disk id, so "disk-7" gives "disk-7.db". A null id
            // would build "null.db" here, but the source constructor still rejects the null id
            // itself.
            return database(vmDiskExternalId, sourcePath, vmDiskExternalId + ".db");
        }

        @Override
        public TransferRequest database(String vmDiskExternalId, Path sourcePath, String artifactFilename) {
            // Database files are never read block by block, so notSupported() stands in for a
            // reader. Native command handling is allowed, and size is measured as a regular file.
            return new TransferRequest(new GenericIncrementalTransferSource(
                    vmDiskExternalId,
                    artifactFilename,
                    sourcePath,
                    TransferSourceFormat.GENERIC_INCREMENTAL_FULL_DATABASE,
                    TransferPayloadFormat.MATERIALIZED_FILE,
                    BlockAccessReader.notSupported(),
                    true,
                    SourceMeasurementKind.REGULAR_FILE
            ));
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId, Path sourcePath, BlockAccessReader reader) {
            // The default name comes from the disk id, so "disk-7" gives "disk-7.raw".
            return disk(vmDiskExternalId, sourcePath, vmDiskExternalId + ".raw", reader);
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId,
                                    Path sourcePath,
                                    String artifactFilename,
                                    BlockAccessReader reader) {
            // A disk stream cannot work without the caller's reader, so a null reader fails here
            // with a reader-specific message. Native command handling is turned off, and size is
            // measured as a block device.
            return new TransferRequest(new GenericIncrementalTransferSource(
                    vmDiskExternalId,
                    artifactFilename,
                    sourcePath,
                    TransferSourceFormat.GENERIC_INCREMENTAL_FULL_DISK,
                    TransferPayloadFormat.FULL_BLOCK_STREAM,
                    Objects.requireNonNull(reader, "reader cannot be null"),
                    false,
                    SourceMeasurementKind.BLOCK_DEVICE
            ));
        }
    }

    /**
     * Incremental artifacts mirror full ones but use ".inc"-suffixed default names. They also add
     * changed-block metadata files.
     */
    private static final class GenericIncrementalIncTransferRequestFactoryImpl
            implements GenericIncrementalIncTransferRequestFactory {

        @Override
        public TransferRequest database(String vmDiskExternalId, Path sourcePath) {
            // With "disk-7" the default is "disk-7.db.inc", which differs from the full default
            // "disk-7.db".
            return database(vmDiskExternalId, sourcePath, vmDiskExternalId + ".db.inc");
        }

        @Override
        public TransferRequest database(String vmDiskExternalId, Path sourcePath, String artifactFilename) {
            return new TransferRequest(new GenericIncrementalTransferSource(
                    vmDiskExternalId,
                    artifactFilename,
                    sourcePath,
                    TransferSourceFormat.GENERIC_INCREMENTAL_INCREMENTAL_DATABASE,
                    TransferPayloadFormat.MATERIALIZED_FILE,
                    BlockAccessReader.notSupported(),
                    true,
                    SourceMeasurementKind.REGULAR_FILE
            ));
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId, Path sourcePath, BlockAccessReader reader) {
            // With "disk-7" the default is "disk-7.raw.inc", which differs from the full default
            // "disk-7.raw".
            return disk(vmDiskExternalId, sourcePath, vmDiskExternalId + ".raw.inc", reader);
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId,
                                    Path sourcePath,
                                    String artifactFilename,
                                    BlockAccessReader reader) {
            // The null check and the flags are the same as for a full disk. Only the source format
            // and the payload format (INCREMENTAL_BLOCK_STREAM) differ.
            return new TransferRequest(new GenericIncrementalTransferSource(
                    vmDiskExternalId,
                    artifactFilename,
                    sourcePath,
                    TransferSourceFormat.GENERIC_INCREMENTAL_INCREMENTAL_DISK,
                    TransferPayloadFormat.INCREMENTAL_BLOCK_STREAM,
                    Objects.requireNonNull(reader, "reader cannot be null"),
                    false,
                    SourceMeasurementKind.BLOCK_DEVICE
            ));
        }

        @Override
        public TransferRequest changedBlockMetadata(String vmDiskExternalId, Path sourcePath) {
            // With "disk-7" the default is "disk-7.cbt".
            return changedBlockMetadata(vmDiskExternalId, sourcePath, vmDiskExternalId + ".cbt");
        }

        @Override
        public TransferRequest changedBlockMetadata(String vmDiskExternalId, Path sourcePath, String artifactFilename) {
            // Changed-block metadata is handled like a database file: a materialized regular file,
            // no block reader, and native command handling allowed.
            return new TransferRequest(new GenericIncrementalTransferSource(
                    vmDiskExternalId,
                    artifactFilename,
                    sourcePath,
                    TransferSourceFormat.GENERIC_INCREMENTAL_INCREMENTAL_CHANGED_BLOCK_METADATA,
                    TransferPayloadFormat.MATERIALIZED_FILE,
                    BlockAccessReader.notSupported(),
                    true,
                    SourceMeasurementKind.REGULAR_FILE
            ));
        }
    }
}
