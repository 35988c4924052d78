/*
 * Turns a forward-only Glance download stream into a BlockAccessReader: each read skips ahead to
 * the requested offset, then fills the buffer, and position counts the bytes consumed so far.
 * Reading stops at the declared size whatever the stream still holds, and close closes the
 * download response.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads an image download as blocks. The stream only goes forward: positions must not go back
 * (a gap is skipped), and the declared size ends the image.
 */
public final class StreamedGlanceBlockAccessReader implements BlockAccessReader {
    private static final int BLOCK_SIZE = 1024 * 1024;

    private final GlanceDownloadClient.GlanceDownloadResponse response;
    private final InputStream stream;
    private final long size;
    private long position;

    private StreamedGlanceBlockAccessReader(GlanceDownloadClient.GlanceDownloadResponse response, long size) {
        this.response = response;
        this.stream = response.stream();
        this.size = size;
    }

    public static StreamedGlanceBlockAccessReader open(GlanceDownloadClient.GlanceDownloadResponse response, long size) {
        return new StreamedGlanceBlockAccessReader(response, size);
    }

    @Override
    public int read(byte[] buffer, long at) {
        if (at < position) {
            throw new IllegalStateException("Glance download is read forward only: at " + position + ", asked for " + at);
        }
        try {
            // Skipping from position 0 to at 4096 discards 4096 bytes; a stream that ends first
            // throws EOFException, reported as UncheckedIOException.
            stream.skipNBytes(at - position);
            position = at;
            if (position >= size) {
                return -1;
            }
            // Caps the read at the bytes left: size 10, position 8 and a 1 MiB buffer read at most
            // 2 bytes.
            int read = stream.readNBytes(buffer, 0, (int) Math.min(buffer.length, size - position));
            position += read;
            // Zero bytes means the stream ended before the declared size, or the buffer is empty;
            // both are reported as end of data.
            return read == 0 ? -1 : read;
        } catch (IOException e) {
            throw new UncheckedIOException("Glance download failed at byte " + position, e);
        }
    }

    @Override
    public int transferBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public void close() {
        response.close();
    }
}
