package eu.jaldato.vprotect.datatransfer.source;

/** Reads a source block by block at given positions. */
public interface BlockAccessReader extends AutoCloseable {

    /**
     * Reads up to buffer.length bytes from the position; fewer (or -1) at the end of the source.
     */
    int read(byte[] buffer, long position);

    int transferBlockSize();

    /** False for sources that can only be handed over as a whole file. */
    default boolean supported() {
        return true;
    }

    /** The ranges to read for a source of this size: by default all of it, block after block. */
    default BlockReadPlan readPlan(long sourceSize) {
        return BlockReadPlan.sequential(sourceSize, transferBlockSize());
    }

    @Override
    default void close() throws Exception {
    }

    static BlockAccessReader notSupported() {
        return new NoOpBlockAccessReader();
    }
}
