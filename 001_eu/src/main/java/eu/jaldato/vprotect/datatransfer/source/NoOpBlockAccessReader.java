/*
 * Stands in for a source without block access. supported() reports false, the block size is 0, and
 * both read and readPlan throw UnsupportedOperationException.
 */
package eu.jaldato.vprotect.datatransfer.source;

/** The reader of a source without block access: it reads nothing. */
public final class NoOpBlockAccessReader implements BlockAccessReader {

    @Override
    public int read(byte[] buffer, long position) {
        throw new UnsupportedOperationException("source has no block access");
    }

    @Override
    public int transferBlockSize() {
        return 0;
    }

    @Override
    public boolean supported() {
        return false;
    }

    @Override
    public BlockReadPlan readPlan(long sourceSize) {
        throw new UnsupportedOperationException("source has no block access");
    }
}
