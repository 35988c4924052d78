/*
 * Holds either a non-negative byte count or no size, stored internally as -1. defined() rejects
 * negative values, and bytes() throws when the size is undefined, so callers test isDefined()
 * first.
 */
package eu.jaldato.vprotect.datatransfer.source;

/** A source size in bytes known before the transfer, or none. */
public final class SourceSize {

    /**
     * One shared instance stands for every undefined size.
     */
    private static final SourceSize UNDEFINED = new SourceSize(-1L);

    private final long bytes;

    private SourceSize(long bytes) {
        this.bytes = bytes;
    }

    public static SourceSize defined(long bytes) {
        if (bytes < 0) {
            throw new IllegalArgumentException("declared size cannot be negative");
        }
        return new SourceSize(bytes);
    }

    public static SourceSize undefined() {
        return UNDEFINED;
    }

    public boolean isDefined() {
        return bytes >= 0;
    }

    public long bytes() {
        if (!isDefined()) {
            throw new IllegalStateException("source size is undefined");
        }
        return bytes;
    }
}
