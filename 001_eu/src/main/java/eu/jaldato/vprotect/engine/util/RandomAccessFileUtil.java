/*
 * Each method wraps one RandomAccessFile constructor; the caller owns the returned file and must
 * close it.
 */
package eu.jaldato.vprotect.engine.util;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/** Opens files for random access. */
public final class RandomAccessFileUtil {
    private RandomAccessFileUtil() {
    }

    public static RandomAccessFile createReadWriteRaf(String path) throws FileNotFoundException {
        // Mode rw creates the file when it is missing.
        return new RandomAccessFile(path, "rw");
    }

    public static RandomAccessFile createReadOnlyRaf(String path) throws FileNotFoundException {
        // Mode r never creates: a missing file throws FileNotFoundException.
        return new RandomAccessFile(path, "r");
    }

    public static RandomAccessFile createReadOnlyRaf(java.io.File file) throws FileNotFoundException {
        return new RandomAccessFile(file, "r");
    }
}
