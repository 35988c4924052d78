package eu.jaldato.vprotect.engine.datamanager.writers;

import java.io.Closeable;
import java.io.IOException;

/** Where the blocks of a disk go, in order: written, or skipped when unchanged. */
public interface DataWriter extends Closeable {

    void write(byte[] data, int length) throws IOException;

    /** Moves past bytes that are not sent. */
    void skip(long length) throws IOException;

    /** The length the written image ends up with, where the target can be sized. */
    void adjustFileLength(long length) throws IOException;
}
