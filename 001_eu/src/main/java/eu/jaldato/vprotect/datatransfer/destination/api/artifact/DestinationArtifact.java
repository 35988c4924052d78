package eu.jaldato.vprotect.datatransfer.destination.api.artifact;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;

/** One artifact being written: its access, then complete() for the receipt, or abort(). */
public interface DestinationArtifact {

    TransferAccess access();

    DestinationArtifactReceipt complete();

    void abort(Throwable cause);
}
