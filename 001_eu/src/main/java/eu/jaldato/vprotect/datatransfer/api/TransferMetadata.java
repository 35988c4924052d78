package eu.jaldato.vprotect.datatransfer.api;

/** What is known of a transfer session beforehand: the bytes it is expected to send. */
public record TransferMetadata(long expectedNumberOfExportedBytes) {
}
