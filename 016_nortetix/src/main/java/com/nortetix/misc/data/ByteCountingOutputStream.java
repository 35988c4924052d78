package com.nortetix.misc.data;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Optional;

/**
 * Counts the bytes written to it; keeps them as long as they are no more than the limit.
 */
public class ByteCountingOutputStream extends OutputStream {
    private final int limit;
    private long size;
    private ByteArrayOutputStream kept = new ByteArrayOutputStream();

    public ByteCountingOutputStream(int limit) {
        this.limit = limit;
    }

    @Override
    public void write(int b) {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        size += len;
        if (kept != null) {
            if (size > limit) {
                kept = null;
            } else {
                kept.write(b, off, len);
            }
        }
    }

    /** The number of bytes written. */
    public long getSize() {
        return size;
    }

    /** The bytes written, or empty if there were more than the limit. */
    public Optional<byte[]> toByteArray() {
        return kept == null ? Optional.empty() : Optional.of(kept.toByteArray());
    }
}
