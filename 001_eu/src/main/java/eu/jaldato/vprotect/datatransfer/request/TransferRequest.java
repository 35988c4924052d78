/*
 * Wraps the single source of one transfer and rejects null. It also offers a factory for requests
 * built from in-memory UTF-8 text.
 */
package eu.jaldato.vprotect.datatransfer.request;

import eu.jaldato.vprotect.datatransfer.source.TransferSource;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;

import java.util.Objects;

/** One artifact to transfer: its source. */
public record TransferRequest(TransferSource source) {

    public TransferRequest {
        Objects.requireNonNull(source, "source cannot be null");
    }

    public static Text text() {
        // The method reference to TextTransferSources.utf8 implements Text, so text().utf8(...)
        // calls it directly.
        return TextTransferSources::utf8;
    }

    /** Requests for in-memory text. */
    @FunctionalInterface
    public interface Text {
        TransferRequest utf8(TransferSourceFormat format, String artifactFilename, String content);
    }
}
