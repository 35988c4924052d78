package eu.jaldato.vprotect.datatransfer.source;

/** How the size of a source without a declared size is measured. */
public enum SourceMeasurementKind {
    REGULAR_FILE,
    BLOCK_DEVICE
}
