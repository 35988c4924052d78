package eu.jaldato.vprotect.engine.util.byteunit;

/** Byte units of the sizes OpenStack reports (flavor RAM in MiB, disk in GiB), to bytes. */
public enum DecimalByteUnitCalculator {
    MEBIBYTE(1L << 20), GIBIBYTE(1L << 30);

    private final long bytes;

    DecimalByteUnitCalculator(long bytes) {
        this.bytes = bytes;
    }

    public long toBytes(long amount) {
        return amount * bytes;
    }
}
