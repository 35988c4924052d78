package eu.jaldato.vprotect.datatransfer.mode;

/** How one destination receives a source: written block by block, or handed the source file. */
public enum TransferMode {
    BLOCK_ACCESS,
    NATIVE_COMMAND
}
