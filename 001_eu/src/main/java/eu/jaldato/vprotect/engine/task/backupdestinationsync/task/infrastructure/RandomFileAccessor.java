/*
 * Wraps one RandomAccessFile. Every read and write seeks to its offset first, so calls need no
 * particular order even though they share one file pointer.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads and writes byte ranges of a file at given offsets. */
public class RandomFileAccessor implements Closeable {
    private final RandomAccessFile file;

    public RandomFileAccessor(RandomAccessFile file) {
        this.file = file;
    }

    /** A new empty file (an existing one is truncated). */
    public static RandomFileAccessor createEmpty(String path) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(path, "rw");
        // Setting the length to 0 drops any content left from an earlier file at the same path.
        raf.setLength(0);
        return new RandomFileAccessor(raf);
    }

    public byte[] read(long offset, int length) throws IOException {
        byte[] data = new byte[length];
        file.seek(offset);
        // If fewer than length bytes remain past the offset, readFully throws EOFException instead
        // of returning a short array.
        file.readFully(data);
        return data;
    }

    public void write(long offset, byte[] data) throws IOException {
        file.seek(offset);
        // Writing beyond the current end makes the file longer.
        file.write(data);
    }

    public long length() throws IOException {
        return file.length();
    }

    public void setLength(long length) throws IOException {
        file.setLength(length);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
