package eu.jaldato.vprotect.datatransfer.source;

/**
 * One range of a block source to read: its start in bytes and its length in bytes.
 */
public record BlockReadRange(long startPosition, int lengthInBytes) {
}
