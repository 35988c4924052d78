/*
 * Stores each artifact as a file under a root folder. open resolves the context's versioned
 * relative path under the root, creates its parent folders and returns a FileArtifact. In block
 * mode the file is created at once and written at the given positions; in native command mode it
 * appears later when the source file is copied. complete makes block writes durable and returns a
 * receipt naming the file, while abort closes and deletes it.
 */
package eu.jaldato.vprotect.datatransfer.destination.filesystem;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.datatransfer.destination.api.Destination;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.BlockAccessTransferAccess;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifact;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifactContext;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifacts;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.NativeCommandTransferAccess;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.TransferAccess;
import eu.jaldato.vprotect.datatransfer.mode.TransferMode;
import eu.jaldato.vprotect.datatransfer.shared.DataTransferRegistry;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A folder destination: each artifact becomes the file {@code <root>/<versioned relative path>},
 * written block by block or copied from its source file.
 */
public final class FileSystemDestination implements Destination, DestinationArtifacts {

    private final DestinationId id;
    private final DestinationRole role;
    private final Path root;

    public FileSystemDestination(DestinationId id, DestinationRole role, Path root) {
        this.id = Objects.requireNonNull(id, "id cannot be null");
        this.role = Objects.requireNonNull(role, "role cannot be null");
        this.root = Objects.requireNonNull(root, "root cannot be null");
    }

    @Override
    public DestinationId id() {
        return id;
    }

    @Override
    public DestinationRole role() {
        return role;
    }

    @Override
    public DestinationArtifacts artifacts() {
        return this;
    }

    @Override
    public Set<TransferMode> supportedModes() {
        // Both modes are always offered; the mode given to open only decides whether a channel is
        // opened.
        return Set.of(TransferMode.BLOCK_ACCESS, TransferMode.NATIVE_COMMAND);
    }

    @Override
    public DestinationArtifact open(DestinationArtifactContext context, TransferMode mode) {
        // With root /backups and relative path data/vm1/disk.raw/3 the target is
        // /backups/data/vm1/disk.raw/3; the context requires at least two segments, so getParent
        // below is not null.
        Path target = root.resolve(context.relativePath());
        try {
            Files.createDirectories(target.getParent());
            return new FileArtifact(target, mode == TransferMode.BLOCK_ACCESS
                    ? FileChannel.open(target, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE) : null);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create " + target, e);
        }
    }

    private static final class FileArtifact implements DestinationArtifact, BlockAccessTransferAccess, NativeCommandTransferAccess {

        private final Path target;
        /**
         * Null in native command mode; complete and abort skip it then.
         */
        private final FileChannel channel;
        /**
         * Taken when open creates the artifact, and reported as the receipt's start time.
         */
        private final Instant startedAt = DataTransferRegistry.time().nowInstant();

        private FileArtifact(Path target, FileChannel channel) {
            this.target = target;
            this.channel = channel;
        }

        @Override
        public TransferAccess access() {
            return this;
        }

        @Override
        public int write(ByteBuffer buffer, long position) {
            try {
                int count = 0;
                // A channel may write fewer bytes than remain, so writing continues at position
                // plus the bytes already written until the buffer is drained.
                while (buffer.hasRemaining()) {
                    count += channel.write(buffer, position + count);
                }
                return count;
            } catch (IOException e) {
                throw new UncheckedIOException("Writing " + target + " failed", e);
            }
        }

        @Override
        public long transfer(Path sourcePath) {
            try {
                // REPLACE_EXISTING lets the copy overwrite a file already at the target; the size
                // returned is the target's after the copy.
                Files.copy(sourcePath, target, StandardCopyOption.REPLACE_EXISTING);
                return Files.size(target);
            } catch (IOException e) {
                throw new UncheckedIOException("Copying " + sourcePath + " to " + target + " failed", e);
            }
        }

        @Override
        public DestinationArtifactReceipt complete() {
            try {
                if (channel != null) {
                    // force(true) flushes data and file metadata to the device before the receipt
                    // is handed out.
                    channel.force(true);
                    channel.close();
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Completing " + target + " failed", e);
            }
            // The receipt names the target path and carries no provider attributes.
            return new DestinationArtifactReceipt(startedAt, target.toString(), Map.of());
        }

        @Override
        public void abort(Throwable cause) {
            try {
                if (channel != null) {
                    channel.close();
                }
                // The partial file is removed in both modes; an I/O failure here is attached to
                // the cause as suppressed instead of replacing it.
                Files.deleteIfExists(target);
            } catch (IOException e) {
                cause.addSuppressed(e);
            }
        }
    }
}
