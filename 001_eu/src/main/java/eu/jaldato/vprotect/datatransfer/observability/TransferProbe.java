/*
 * Receives the start, completion and failure observations of transfers, each as one record
 * carrying the transfer's context and a map of destination observations.
 */
package eu.jaldato.vprotect.datatransfer.observability;

import eu.jaldato.vprotect.datatransfer.observability.observation.TransferCompleted;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferFailed;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferStarted;

/** Told when each transfer starts and how it ends. */
public interface TransferProbe {

    void transferStarted(TransferStarted started);

    void transferCompleted(TransferCompleted completed);

    void transferFailed(TransferFailed failed);
}
