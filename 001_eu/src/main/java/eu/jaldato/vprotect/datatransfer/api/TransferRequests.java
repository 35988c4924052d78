/*
 * Builds TransferRequest objects, each wrapping one TransferSource record whose fixed answers
 * decide how the source is measured, which payload format it produces, its source format and
 * whether native commands are supported. The static methods validate identifiers and filenames and
 * derive a logical source path from the filename. They then pick a block reader: a no-op reader
 * for excluded disks and image markers, a NIO reader for disk images, or a deferred reader over a
 * caller's factory, optionally wrapped in a planned or sparse reader. The raw-file group is an
 * enum singleton, while generic-incremental calls pass straight through record adapters to
 * GenericIncrementalTransferRequestFactory.
 */
package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.genericincremental.GenericIncrementalTransferRequestFactory;
import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadAllocation;
import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadFormat;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReaderFactory;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.datatransfer.source.NoOpBlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.SourceMeasurementKind;
import eu.jaldato.vprotect.datatransfer.source.SourceSize;
import eu.jaldato.vprotect.datatransfer.source.TransferSource;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;

import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

/**
 * Factory for transfer requests.
 */
public final class TransferRequests {

    /**
     * Private so the class is never instantiated; it offers only static factories and nested
     * types.
     */
    private TransferRequests() {
    }

    /**
     * Calls GenericIncrementalTransferRequestFactory.create() on every invocation, so each
     * returned object has its own delegate; full() and inc() then wrap that delegate's
     * sub-factories anew on each call.
     */
    public static GenericIncrementalRequests genericIncremental() {
        return new GenericIncrementalRequestsAdapter(GenericIncrementalTransferRequestFactory.create());
    }

    /**
     * Returns the single enum constant, so every caller shares one adapter that has no fields.
     */
    public static RawFileRequests rawFile() {
        return RawFileRequestsAdapter.INSTANCE;
    }

    /**
     * A bound method reference: TransferRequest.text() is evaluated once, when this method runs,
     * and each later utf8(format, id, filename) call is forwarded to that object's utf8 with the
     * same arguments.
     */
    public static TextRequests text() {
        return TransferRequest.text()::utf8;
    }

    /**
     * Java evaluates arguments left to right, so the id is checked first, then the filename, then
     * imagePath for null, all before BlockAccessReaders.nio runs. A null imagePath therefore fails
     * with this method's own message rather than inside the reader factory. transferBlockSize is
     * handed to the reader as given.
     */
    public static TransferRequest diskImage(String vmDiskExternalId,
                                            Path imagePath,
                                            String artifactFilename,
                                            int transferBlockSize) {
        return new TransferRequest(new DiskImageTransferSource(
                requireNonBlank(vmDiskExternalId, "vmDiskExternalId"),
                requireNonBlank(artifactFilename, "artifactFilename"),
                Objects.requireNonNull(imagePath, "imagePath cannot be null"),
                BlockAccessReaders.nio(imagePath, transferBlockSize)));
    }

    public static TransferRequest streamedDiskImage(String vmDiskExternalId,
                                                    String artifactFilename,
                                                    long declaredSize,
                                                    int transferBlockSize,
                                                    BlockAccessReaderFactory readerFactory) {
        // Validation runs in the order id, filename, factory, and each failure stops the method
        // before any reader or size object is built.
        String externalId = requireNonBlank(vmDiskExternalId, "vmDiskExternalId");
        String filename = requireNonBlank(artifactFilename, "artifactFilename");
        BlockAccessReaderFactory factory = Objects.requireNonNull(readerFactory, "readerFactory cannot be null");
        // The declared size is fixed here through SourceSize.defined and stored on the source
        // alongside the reader.
        SourceSize size = SourceSize.defined(declaredSize);
        // Only the last name element of the filename becomes the source path, so
        // "exports/disk-1.img" gives "disk-1.img". A filename with no name element, such as "/",
        // makes getFileName() return null and fails here with the given message.
        Path logicalSourcePath = Objects.requireNonNull(Path.of(filename).getFileName(),
                "artifactFilename must contain a filename");
        return new TransferRequest(new StreamedDiskImageSource(
                externalId,
                filename,
                logicalSourcePath,
                new DeferredBlockAccessReader(factory, transferBlockSize),
                size));
    }

    /**
     * Defaults the artifact name to the id plus ".raw", so "disk-7" becomes "disk-7.raw". The
     * string is built before any check, but a null or blank id still fails, because the
     * two-argument overload checks the id first (a null id would have made "null.raw").
     */
    public static TransferRequest excludedDisk(String vmDiskExternalId) {
        return excludedDisk(vmDiskExternalId, vmDiskExternalId + ".raw");
    }

    /**
     * Takes no block size or factory: the source gets a fresh NoOpBlockAccessReader, and the
     * filename feeds both artifactFilename and the last-element source path.
     */
    public static TransferRequest excludedDisk(String vmDiskExternalId, String artifactFilename) {
        String externalId = requireNonBlank(vmDiskExternalId, "vmDiskExternalId");
        String filename = requireNonBlank(artifactFilename, "artifactFilename");
        Path logicalSourcePath = Objects.requireNonNull(Path.of(filename).getFileName(),
                "artifactFilename must contain a filename");
        return new TransferRequest(new ExcludedDiskTransferSource(
                externalId,
                filename,
                logicalSourcePath,
                new NoOpBlockAccessReader()));
    }

    /**
     * imagePath is a String here, not a Path. It is validated like a filename, stored whole as the
     * artifact name and reduced to its last name element for sourcePath, so "base/vm.qcow2" keeps
     * that full artifact name while sourcePath is "vm.qcow2".
     */
    public static TransferRequest imageMarker(String vmDiskExternalId, String imagePath) {
        String externalId = requireNonBlank(vmDiskExternalId, "vmDiskExternalId");
        String filename = requireNonBlank(imagePath, "imagePath");
        Path logicalSourcePath = Objects.requireNonNull(Path.of(filename).getFileName(),
                "imagePath must contain a filename");
        return new TransferRequest(new ImageMarkerTransferSource(
                externalId,
                filename,
                logicalSourcePath,
                new NoOpBlockAccessReader()));
    }

    /**
     * A null value fails with a NullPointerException, and empty or whitespace-only strings fail
     * with an IllegalArgumentException through isBlank, so both "" and "  " are rejected. The
     * value is returned untrimmed, so " a " passes unchanged.
     */
    private static String requireNonBlank(String value, String name) {
        Objects.requireNonNull(value, name + " cannot be null");
        if (value.isBlank()) {
            throw new IllegalArgumentException(name + " cannot be blank");
        }
        return value;
    }

    /**
     * A single abstract method makes this a functional interface, which is what lets text() return
     * a method reference.
     */
    public interface TextRequests {
        TransferRequest utf8(TransferSourceFormat format,
                             String vmDiskExternalId,
                             String artifactFilename);
    }

    /**
     * Each raw-file request reads through a DeferredBlockAccessReader built from the caller's
     * factory and block size. The variants differ in the reader wrapped around it and in the
     * source's payload format.
     */
    public interface RawFileRequests {
        TransferRequest fullDiskByBlocks(String vmDiskExternalId,
                                         Path diskPath,
                                         String artifactFilename,
                                         int transferBlockSize,
                                         BlockAccessReaderFactory readerFactory);

        /**
         * logicalSize is used twice: it is passed to the sparse reader and it also becomes the
         * source's declared size.
         */
        TransferRequest sparseFullDiskByBlocks(String vmDiskExternalId,
                                               Path diskPath,
                                               String artifactFilename,
                                               long logicalSize,
                                               int transferBlockSize,
                                               List<BlockReadRange> allocatedRanges,
                                               BlockAccessReaderFactory readerFactory);

        /**
         * ranges goes to a PlannedBlockAccessReader that wraps the deferred reader.
         */
        TransferRequest incDiskByBlocks(String vmDiskExternalId,
                                        Path diskPath,
                                        String artifactFilename,
                                        int transferBlockSize,
                                        List<BlockReadRange> ranges,
                                        BlockAccessReaderFactory readerFactory);
    }

    /**
     * Splits generic-incremental requests into a full set and an incremental set; only the
     * incremental set adds changedBlockMetadata.
     */
    public interface GenericIncrementalRequests {
        GenericIncrementalFullRequests full();

        GenericIncrementalIncRequests inc();
    }

    public interface GenericIncrementalFullRequests {
        TransferRequest database(String vmDiskExternalId, Path databasePath);

        TransferRequest database(String vmDiskExternalId, Path databasePath, String artifactFilename);

        TransferRequest disk(String vmDiskExternalId, Path diskPath, BlockAccessReader reader);

        TransferRequest disk(String vmDiskExternalId, Path diskPath, String artifactFilename, BlockAccessReader reader);
    }

    public interface GenericIncrementalIncRequests {
        TransferRequest database(String vmDiskExternalId, Path databasePath);

        TransferRequest database(String vmDiskExternalId, Path databasePath, String artifactFilename);

        TransferRequest disk(String vmDiskExternalId, Path diskPath, BlockAccessReader reader);

        TransferRequest disk(String vmDiskExternalId, Path diskPath, String artifactFilename, BlockAccessReader reader);

        TransferRequest changedBlockMetadata(String vmDiskExternalId, Path metadataPath);

        TransferRequest changedBlockMetadata(String vmDiskExternalId, Path metadataPath, String artifactFilename);
    }

    /**
     * Has no fields, so sharing INSTANCE across callers carries no state from one request to the
     * next.
     */
    private enum RawFileRequestsAdapter implements RawFileRequests {
        INSTANCE;

        /**
         * Checks the id, the filename and diskPath in that order; the factory and block size go as
         * given into the DeferredBlockAccessReader.
         */
        @Override
        public TransferRequest fullDiskByBlocks(String vmDiskExternalId,
                                                Path diskPath,
                                                String artifactFilename,
                                                int transferBlockSize,
                                                BlockAccessReaderFactory readerFactory) {
            return new TransferRequest(new FullDiskBlockStreamSource(
                    requireNonBlank(vmDiskExternalId, "vmDiskExternalId"),
                    requireNonBlank(artifactFilename, "artifactFilename"),
                    Objects.requireNonNull(diskPath, "diskPath cannot be null"),
                    new DeferredBlockAccessReader(readerFactory, transferBlockSize)));
        }

        @Override
        public TransferRequest sparseFullDiskByBlocks(String vmDiskExternalId,
                                                      Path diskPath,
                                                      String artifactFilename,
                                                      long logicalSize,
                                                      int transferBlockSize,
                                                      List<BlockReadRange> allocatedRanges,
                                                      BlockAccessReaderFactory readerFactory) {
            // The reader is built first, so a null readerFactory or allocatedRanges fails before
            // the id, filename and path are checked. The same logicalSize goes to both the
            // SparseFullBlockAccessReader and SourceSize.defined, so reader and source are given
            // one size.
            SparseFullBlockAccessReader reader = new SparseFullBlockAccessReader(
                    new DeferredBlockAccessReader(Objects.requireNonNull(readerFactory, "readerFactory cannot be null"),
                            transferBlockSize),
                    logicalSize,
                    Objects.requireNonNull(allocatedRanges, "allocatedRanges cannot be null"));
            return new TransferRequest(new SparseFullDiskBlockStreamSource(
                    requireNonBlank(vmDiskExternalId, "vmDiskExternalId"),
                    requireNonBlank(artifactFilename, "artifactFilename"),
                    Objects.requireNonNull(diskPath, "diskPath cannot be null"),
                    reader,
                    SourceSize.defined(logicalSize)));
        }

        /**
         * Checks the id, the filename and diskPath; ranges and readerFactory are passed on as
         * given to the planned and deferred readers.
         */
        @Override
        public TransferRequest incDiskByBlocks(String vmDiskExternalId,
                                               Path diskPath,
                                               String artifactFilename,
                                               int transferBlockSize,
                                               List<BlockReadRange> ranges,
                                               BlockAccessReaderFactory readerFactory) {
            return new TransferRequest(new IncrementalDiskBlockStreamSource(
                    requireNonBlank(vmDiskExternalId, "vmDiskExternalId"),
                    requireNonBlank(artifactFilename, "artifactFilename"),
                    Objects.requireNonNull(diskPath, "diskPath cannot be null"),
                    new PlannedBlockAccessReader(
                            new DeferredBlockAccessReader(readerFactory, transferBlockSize),
                            ranges)));
        }
    }

    /**
     * Each call to full() or inc() asks the delegate again and wraps the sub-factory it returns in
     * a new adapter.
     */
    private record GenericIncrementalRequestsAdapter(
            GenericIncrementalTransferRequestFactory delegate
    ) implements GenericIncrementalRequests {

        @Override
        public GenericIncrementalFullRequests full() {
            return new GenericIncrementalFullRequestsAdapter(delegate.full());
        }

        @Override
        public GenericIncrementalIncRequests inc() {
            return new GenericIncrementalIncRequestsAdapter(delegate.inc());
        }
    }

    /**
     * Forwards every call with its arguments unchanged and returns the delegate's request, adding
     * no checks of its own.
     */
    private record GenericIncrementalFullRequestsAdapter(
            GenericIncrementalTransferRequestFactory.GenericIncrementalFullTransferRequestFactory delegate
    ) implements GenericIncrementalFullRequests {

        @Override
        public TransferRequest database(String vmDiskExternalId, Path databasePath) {
            return delegate.database(vmDiskExternalId, databasePath);
        }

        @Override
        public TransferRequest database(String vmDiskExternalId, Path databasePath, String artifactFilename) {
            return delegate.database(vmDiskExternalId, databasePath, artifactFilename);
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId, Path diskPath, BlockAccessReader reader) {
            return delegate.disk(vmDiskExternalId, diskPath, reader);
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId, Path diskPath, String artifactFilename, BlockAccessReader reader) {
            return delegate.disk(vmDiskExternalId, diskPath, artifactFilename, reader);
        }
    }

    /**
     * The same pass-through as the full adapter, plus the two changedBlockMetadata overloads.
     */
    private record GenericIncrementalIncRequestsAdapter(
            GenericIncrementalTransferRequestFactory.GenericIncrementalIncTransferRequestFactory delegate
    ) implements GenericIncrementalIncRequests {

        @Override
        public TransferRequest database(String vmDiskExternalId, Path databasePath) {
            return delegate.database(vmDiskExternalId, databasePath);
        }

        @Override
        public TransferRequest database(String vmDiskExternalId, Path databasePath, String artifactFilename) {
            return delegate.database(vmDiskExternalId, databasePath, artifactFilename);
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId, Path diskPath, BlockAccessReader reader) {
            return delegate.disk(vmDiskExternalId, diskPath, reader);
        }

        @Override
        public TransferRequest disk(String vmDiskExternalId, Path diskPath, String artifactFilename, BlockAccessReader reader) {
            return delegate.disk(vmDiskExternalId, diskPath, artifactFilename, reader);
        }

        @Override
        public TransferRequest changedBlockMetadata(String vmDiskExternalId, Path metadataPath) {
            return delegate.changedBlockMetadata(vmDiskExternalId, metadataPath);
        }

        @Override
        public TransferRequest changedBlockMetadata(String vmDiskExternalId, Path metadataPath, String artifactFilename) {
            return delegate.changedBlockMetadata(vmDiskExternalId, metadataPath, artifactFilename);
        }
    }

    /**
     * Each source record below answers four fixed traits: nativeCommandSupported, measurementKind,
     * payloadFormat and format. This one is measured as a regular file, sent as a materialized
     * file and supports native commands.
     */
    private record DiskImageTransferSource(
            String vmDiskExternalId,
            String artifactFilename,
            Path sourcePath,
            BlockAccessReader blockAccessReader
    ) implements TransferSource {

        @Override
        public boolean nativeCommandSupported() {
            // Returns true here, while every block-stream source in this class returns false.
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
        public TransferSourceFormat format() {
            return TransferSourceFormat.DISK_IMAGE;
        }
    }

    /**
     * Measured as a block device and sent as a full block stream, without native command support.
     */
    private record FullDiskBlockStreamSource(
            String vmDiskExternalId,
            String artifactFilename,
            Path sourcePath,
            BlockAccessReader blockAccessReader
    ) implements TransferSource {

        @Override
        public boolean nativeCommandSupported() {
            return false;
        }

        @Override
        public SourceMeasurementKind measurementKind() {
            return SourceMeasurementKind.BLOCK_DEVICE;
        }

        @Override
        public TransferPayloadFormat payloadFormat() {
            return TransferPayloadFormat.FULL_BLOCK_STREAM;
        }

        @Override
        public TransferSourceFormat format() {
            return TransferSourceFormat.DISK_IMAGE;
        }
    }

    /**
     * Has the same traits as the full block stream source, but it is the only source in this class
     * that overrides allocation(), returning SPARSE. It also carries a declared size.
     */
    private record SparseFullDiskBlockStreamSource(
            String vmDiskExternalId,
            String artifactFilename,
            Path sourcePath,
            BlockAccessReader blockAccessReader,
            SourceSize declaredSize
    ) implements TransferSource {

        @Override
        public boolean nativeCommandSupported() {
            return false;
        }

        @Override
        public SourceMeasurementKind measurementKind() {
            return SourceMeasurementKind.BLOCK_DEVICE;
        }

        @Override
        public TransferPayloadFormat payloadFormat() {
            return TransferPayloadFormat.FULL_BLOCK_STREAM;
        }

        @Override
        public TransferPayloadAllocation allocation() {
            return TransferPayloadAllocation.SPARSE;
        }

        @Override
        public TransferSourceFormat format() {
            return TransferSourceFormat.DISK_IMAGE;
        }
    }

    /**
     * The only source here with an INCREMENTAL_BLOCK_STREAM payload and the DISK_IMAGE_INCREMENTAL
     * format.
     */
    private record IncrementalDiskBlockStreamSource(
            String vmDiskExternalId,
            String artifactFilename,
            Path sourcePath,
            BlockAccessReader blockAccessReader
    ) implements TransferSource {

        @Override
        public boolean nativeCommandSupported() {
            return false;
        }

        @Override
        public SourceMeasurementKind measurementKind() {
            return SourceMeasurementKind.BLOCK_DEVICE;
        }

        @Override
        public TransferPayloadFormat payloadFormat() {
            return TransferPayloadFormat.INCREMENTAL_BLOCK_STREAM;
        }

        @Override
        public TransferSourceFormat format() {
            return TransferSourceFormat.DISK_IMAGE_INCREMENTAL;
        }
    }

    /**
     * Mixes traits: it is measured as a regular file, like a disk image, yet sent as a full block
     * stream without native commands. It also carries the caller's declared size.
     */
    private record StreamedDiskImageSource(
            String vmDiskExternalId,
            String artifactFilename,
            Path sourcePath,
            BlockAccessReader blockAccessReader,
            SourceSize declaredSize
    ) implements TransferSource {

        @Override
        public boolean nativeCommandSupported() {
            return false;
        }

        @Override
        public SourceMeasurementKind measurementKind() {
            return SourceMeasurementKind.REGULAR_FILE;
        }

        @Override
        public TransferSourceFormat format() {
            return TransferSourceFormat.DISK_IMAGE;
        }

        @Override
        public TransferPayloadFormat payloadFormat() {
            return TransferPayloadFormat.FULL_BLOCK_STREAM;
        }
    }

    /**
     * Matches DiskImageTransferSource in every trait except format, which is EXCLUDED_DISK.
     */
    private record ExcludedDiskTransferSource(
            String vmDiskExternalId,
            String artifactFilename,
            Path sourcePath,
            BlockAccessReader blockAccessReader
    ) implements TransferSource {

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
        public TransferSourceFormat format() {
            return TransferSourceFormat.EXCLUDED_DISK;
        }
    }

    /**
     * Matches the excluded-disk source except for its DISK_IMAGE_INCREMENTAL_MARKER format.
     */
    private record ImageMarkerTransferSource(
            String vmDiskExternalId,
            String artifactFilename,
            Path sourcePath,
            BlockAccessReader blockAccessReader
    ) implements TransferSource {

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
        public TransferSourceFormat format() {
            return TransferSourceFormat.DISK_IMAGE_INCREMENTAL_MARKER;
        }
    }
}
