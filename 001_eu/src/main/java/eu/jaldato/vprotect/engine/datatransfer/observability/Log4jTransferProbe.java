/*
 * Implements the transfer probe by writing one line per transfer event to this class's Log4j
 * logger: info on start and completion, error on failure.
 */
package eu.jaldato.vprotect.engine.datatransfer.observability;

import eu.jaldato.vprotect.datatransfer.observability.TransferProbe;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferCompleted;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferFailed;
import eu.jaldato.vprotect.datatransfer.observability.observation.TransferStarted;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Writes each transfer's start and end to the node log. */
public final class Log4jTransferProbe implements TransferProbe {

    private static final Logger log = LogManager.getLogger(Log4jTransferProbe.class);

    @Override
    public void transferStarted(TransferStarted started) {
        // At start only the destination keys are logged; the per-destination values appear in the
        // completion and failure lines.
        log.info("Transfer {} of {} ({}) started to {}", started.context().transferId(), started.artifactFilename(),
                started.sourcePath(), started.destinations().keySet());
    }

    @Override
    public void transferCompleted(TransferCompleted completed) {
        // toMillis truncates, so a transfer of 1.9 ms is logged as 1 ms.
        log.info("Transfer {} {} in {} ms: {}", completed.context().transferId(), completed.status(),
                completed.duration().toMillis(), completed.destinations().values());
    }

    @Override
    public void transferFailed(TransferFailed failed) {
        // No throwable is passed to the logger, so this line carries the stage, exception class
        // and message but no stack trace.
        log.error("Transfer {} failed ({}): {} {} - {}", failed.context().transferId(), failed.stage(),
                failed.exceptionClass(), failed.message(), failed.destinations().values());
    }
}
