/*
 * Gives callers a BlockAccessReader over a local file or device path without opening it yet. The
 * factory checks its arguments, and the returned reader opens a read-only FileChannel on its first
 * read, fills each buffer with positional reads, and closes the channel on close. Read and close
 * share the lazily set channel and are both synchronized on the reader.
 */
package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Objects;

/** Block readers over local files and devices. */
public final class BlockAccessReaders {

    private BlockAccessReaders() {
    }

    /** Reads the file or device at path with positional reads; it is opened on the first read. */
    public static BlockAccessReader nio(Path path, int transferBlockSize) {
        Objects.requireNonNull(path, "path cannot be null");
        if (transferBlockSize <= 0) {
            throw new IllegalArgumentException("transferBlockSize must be positive");
        }
        return new NioBlockAccessReader(path, transferBlockSize);
    }

    private static final class NioBlockAccessReader implements BlockAccessReader {
        private final Path path;
        private final int transferBlockSize;
        /**
         * Null until the first read and again after close, so a read after close opens the file
         * anew.
         */
        private FileChannel channel;

        private NioBlockAccessReader(Path path, int transferBlockSize) {
            this.path = path;
            this.transferBlockSize = transferBlockSize;
        }

        @Override
        public synchronized int read(byte[] buffer, long position) {
            try {
                if (channel == null) {
                    channel = FileChannel.open(path, StandardOpenOption.READ);
                }
                ByteBuffer target = ByteBuffer.wrap(buffer);
                // A positional read may return less than asked; keep reading up to the end.
                while (target.hasRemaining()) {
                    int read = channel.read(target, position + target.position());
                    // A negative count means the end of the file; bytes read before it stay in the
                    // buffer.
                    if (read < 0) {
                        break;
                    }
                }
                // Returns the bytes filled, so a 4096-byte buffer at a position 1000 bytes before
                // the end returns 1000 and keeps its old content past that. It returns -1 only
                // when nothing was read into a non-empty buffer, while an empty buffer returns 0.
                return target.position() == 0 && buffer.length > 0 ? -1 : target.position();
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read " + path + " at " + position, e);
            }
        }

        @Override
        public int transferBlockSize() {
            return transferBlockSize;
        }

        @Override
        public synchronized void close() throws IOException {
            if (channel != null) {
                channel.close();
                channel = null;
            }
        }
    }
}
