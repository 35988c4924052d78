/*
 * Each constant holds its unit's size in bytes and toBytes multiplies by it, so
 * MEBIBYTE.toBytes(3) is 3145728.
 */
package eu.jaldato.vprotect.engine.util.byteunit;

/** Binary byte units (powers of 1024). */
public enum BinaryByteUnitCalculator {
    KIBIBYTE(1L << 10), MEBIBYTE(1L << 20), GIBIBYTE(1L << 30);

    private final long bytes;

    BinaryByteUnitCalculator(long bytes) {
        this.bytes = bytes;
    }

    public long toBytes(long amount) {
        return amount * bytes;
    }
}
