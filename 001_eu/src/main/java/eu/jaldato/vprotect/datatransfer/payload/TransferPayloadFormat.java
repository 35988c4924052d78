package eu.jaldato.vprotect.datatransfer.payload;

/** How the payload of a source reaches a destination. */
public enum TransferPayloadFormat {
    /** A file that exists as a whole before the transfer. */
    MATERIALIZED_FILE,
    /** Every block of a disk, in order. */
    FULL_BLOCK_STREAM,
    /** Only the planned (changed) blocks of a disk, one after another. */
    INCREMENTAL_BLOCK_STREAM
}
