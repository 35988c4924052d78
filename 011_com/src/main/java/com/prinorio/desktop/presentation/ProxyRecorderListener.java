/*
 * Keeps the main window in step with a proxy recording and can split the recording into pages. The
 * recorder calls these methods, and UI work is queued on the JavaFX application thread with
 * Platform.runLater. Each started element triggers a refresh of the recorded-sessions view. When
 * the main window's auto-insert-breaks box is ticked, a page break goes before an element of
 * nonzero type created more than 2000 ms after the previous one. onRecordingStart resets the
 * timing and numbering state this uses.
 */
package com.prinorio.desktop.presentation;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.proxyrecorder.recording.AbstractRecordedElement;
import com.galnemex.proxyrecorder.recording.RecordingListenerInterface;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyRecorderListener implements RecordingListenerInterface {

    private static final Logger logger = LoggerFactory.getLogger(ProxyRecorderListener.class);

    private final RealLoadCompanionContext realLoadCompanionContext;

    /**
     * Creation time of the previous started element; 0 means none yet, so the first element never
     * gets a break.
     */
    private long timestampOfLastElementSeen = 0;

    /**
     * Number used in the next break's name; starts at 1 for each recording.
     */
    private int pageBreakNum = 1;

    /**
     * True only while a queued refresh is running, so elements arriving then do not queue another
     * one.
     */
    private boolean isCurrentlyPopulatingRecordedSessions = false;

    public ProxyRecorderListener(RealLoadCompanionContext realLoadCompanionContext) {

        this.realLoadCompanionContext = realLoadCompanionContext;
    }

    /**
     * Called when recording is being started
     *
     * @param proxyRecorderContext ProxyRecorderContext
     * @throws Exception
     */
    @Override
    public void onRecordingStart(final ProxyRecorderContext proxyRecorderContext) throws Exception {

        this.timestampOfLastElementSeen = 0;
        this.pageBreakNum = 1;

        // The label shows the session's element count at the moment recording starts.
        Platform.runLater( () -> {
            this.realLoadCompanionContext.getMainWindowController().getRequestsRecordedLabel().setText("Requests Recorded: " +
                    proxyRecorderContext.getRecordedSession().getElementList().size());
        });
    }

    /**
     * Called when record is being stopped
     *
     * @param proxyRecorderContext ProxyRecorderContext
     * @throws Exception
     */
    @Override
    public void onRecordingStop(final ProxyRecorderContext proxyRecorderContext) throws Exception {

    }

    /**
     * Called when recording is being cleared
     *
     * @param proxyRecorderContext ProxyRecorderContext
     * @throws Exception
     */
    @Override
    public void onRecordingClear(final ProxyRecorderContext proxyRecorderContext) throws Exception {

    }

    /**
     * Called whenever an HTTP request is started
     *
     * @param proxyRecorderContext ProxyRecorderContext
     * @param recordedElement AbstractRecordedElement
     * @throws Exception
     */
    @Override
    public void onRecordingStartedElement(final ProxyRecorderContext proxyRecorderContext,
                                          final AbstractRecordedElement recordedElement) throws Exception {


        if (logger.isDebugEnabled()) {
            logger.debug(recordedElement.toJsonObject().toString());
        }

        if( !this.isCurrentlyPopulatingRecordedSessions ) {

            Platform.runLater(() -> {

                this.isCurrentlyPopulatingRecordedSessions = true;
                try {
                    this.realLoadCompanionContext.getMainWindowController().refreshWithCurrentlyRecordedSessions();
                }finally{
                    this.isCurrentlyPopulatingRecordedSessions = false;
                }

            });
        }

        // Insert a page break if the gap since the previous element exceeds the wait timeframe
        long thisRequestTimeStamp = recordedElement.getCreateTimeStamp();
        boolean isSelected = this.realLoadCompanionContext.getMainWindowController().getProxyRecAutoInsertBreaksCheckBox().isSelected();
        // E.g. previous at 10000 ms and this one at 12500 ms gives a 2500 ms gap, so "Page Break
        // 1" is inserted before this element and the counter moves to 2; a gap of exactly 2000 ms
        // adds none, and type 0 elements never get a break.
        if(isSelected && this.timestampOfLastElementSeen != 0 && thisRequestTimeStamp - this.timestampOfLastElementSeen > 2000
            && recordedElement.getElementType() != 0) {

            logger.info("Creating new page break " + this.pageBreakNum);
            this.realLoadCompanionContext.getProxyRecorderContext().addRecordedPageBreak("Page Break " + this.pageBreakNum, 1000,
                    "beforeElement", recordedElement.getElementId(), false);
            this.pageBreakNum++;
        }

        // Updated for every element, even when no break is considered, so the gap always measures
        // from the last element seen.
        this.timestampOfLastElementSeen = recordedElement.getCreateTimeStamp();
    }

    /**
     * Called whenever an HTTP request is completed
     *
     * @param proxyRecorderContext ProxyRecorderContext
     * @param recordedElement AbstractRecordedElement
     * @throws Exception
     */
    @Override
    public void onRecordingCompletedElement(final ProxyRecorderContext proxyRecorderContext,
                                            final AbstractRecordedElement recordedElement) throws Exception {


    }
}
