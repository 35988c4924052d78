package eu.jaldato.vprotect.datatransfer.source;

/** Opens a block reader when the transfer first needs it. */
@FunctionalInterface
public interface BlockAccessReaderFactory {
    BlockAccessReader open();
}
