/*
 * Wraps one engine image transfer and polls its phase through the transfer service. Call
 * waitUntilTransferring before using the transfer's details, because it swaps in the engine's
 * current state once the phase is TRANSFERRING. Call close after the data has moved: it sends
 * finalize, waits for either finished phase, logs it, and throws on failure. Each wait polls every
 * half second and gives up after ten minutes.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.imageexporter;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;

import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ovirt.engine.sdk4.services.ImageTransferService;
import org.ovirt.engine.sdk4.types.ImageTransfer;
import org.ovirt.engine.sdk4.types.ImageTransferPhase;

/**
 * One image transfer on the engine. Closing it finalizes the transfer and waits until the engine
 * has ended it.
 */
public class DefaultRhvApiImageTransfer implements AutoCloseable {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final long POLL_MILLIS = 500;
    /**
     * 600,000 ms is ten minutes, at about 1,200 polls of 500 ms; each waitFor call starts its own
     * deadline.
     */
    private static final long TIMEOUT_MILLIS = 600_000;
    private final ImageTransferService service;
    /**
     * Not final, because waitFor replaces it once the engine reports TRANSFERRING; before that,
     * getImageTransfer returns the object given to the constructor.
     */
    private ImageTransfer imageTransfer;

    public DefaultRhvApiImageTransfer(ImageTransferService service, ImageTransfer imageTransfer) {
        this.service = service;
        this.imageTransfer = imageTransfer;
    }

    public ImageTransfer getImageTransfer() {
        return imageTransfer;
    }

    public void waitUntilTransferring() throws InterruptedException, TimeoutException {
        waitFor(ImageTransferPhase.TRANSFERRING);
    }

    @Override
    public void close() throws InterruptedException, TimeoutException {
        // Finalize is sent once and never retried; if the send throws, close fails before any
        // polling.
        service.finalize_().send();
        ImageTransfer ended = waitFor(ImageTransferPhase.FINISHED_SUCCESS, ImageTransferPhase.FINISHED_FAILURE);
        LOGGER.info("Image transfer {} ended: {}", ended.id(), ended.phase());
        // A failed transfer is logged and then thrown, so a try-with-resources caller sees the
        // failure when the block closes.
        if (ended.phase() == ImageTransferPhase.FINISHED_FAILURE) {
            throw new ExternalAPIException("Image transfer " + ended.id() + " failed on the engine");
        }
    }

    private ImageTransfer waitFor(ImageTransferPhase... phases) throws InterruptedException, TimeoutException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            // Each round fetches the transfer anew from the engine rather than reading the stored
            // copy.
            ImageTransfer current = service.get().send().imageTransfer();
            for (ImageTransferPhase phase : phases) {
                if (current.phase() == phase) {
                    // Only the TRANSFERRING state is stored; a finished phase is returned to close
                    // without replacing it.
                    if (phase == ImageTransferPhase.TRANSFERRING) {
                        imageTransfer = current;
                    }
                    return current;
                }
            }
            // The phase is checked before the deadline, so a match on the last poll still
            // succeeds.
            if (System.currentTimeMillis() > deadline) {
                throw new TimeoutException("Image transfer " + current.id() + " stays in phase " + current.phase());
            }
            Thread.sleep(POLL_MILLIS);
        }
    }
}
