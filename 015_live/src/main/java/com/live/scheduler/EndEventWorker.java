/*
 * Closes live events whose end time has passed and credits viewers with points when an extension
 * is rolled back. On each run doWork loads published events still in delivery and compares each
 * one's end time with a UTC-converted "now" plus or minus a grace window. An event past that
 * window is marked as ended. If it has a next RTC token, viewers recorded one extension ahead of
 * the event have that extension undone and receive the event's extension points. Viewer balances
 * are saved one by one before the event document itself is saved.
 */
package com.live.scheduler;

import com.live.common.enums.Delivery;
import com.live.common.util.DateUtil;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Viewer;
import com.live.helper.PointHistoryHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.reservation.ReservationService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EndEventWorker extends JobWorker {
    private static final Logger log = LoggerFactory.getLogger(EndEventWorker.class);
    @Autowired
    private EventService eventService;
    @Autowired
    private UploadHelper uploadHelper;
    @Autowired
    private ViewerService viewerService;
    @Autowired
    private StreamerService streamerService;
    @Autowired
    private ReservationService reservationService;
    @Autowired
    private PointHistoryHelper pointHistoryHelper;

    @Override
    public JobType getJobType() {
        return null;
    }

    @Override
    public String getJobName() {
        return null;
    }

    @Override
    public Boolean isQueueEmpty() {
        return null;
    }

    @Override
    public void doWork() {
        // Only published events in DURING_DELIVERY are fetched, so an event saved as
        // END_OF_DELIVERY below no longer matches this query on later runs.
        List<Event> eventList = eventService.getAllByDeliveryStatusAndIsPublish(Delivery.DURING_DELIVERY, true);
        if (!eventList.isEmpty()) {
            // endTime is compared against this converted value, so both must be on the same time
            // basis for the window arithmetic to hold.
            Date nowDate = DateUtil.convertToUTC(new Date());
            if (!eventList.isEmpty()) {
                for (Event event : eventList) {
                    Date checkDate;
                    // The window depends on whether a next token exists. Say endTime is 12:00:00
                    // and now is 12:00:30: with a token, checkDate is 11:59:40 and the event stays
                    // open until now passes 12:00:50; without one, checkDate is 12:00:36 and the
                    // event ends, and it would already end once now reached 11:59:54.
                    if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
                        checkDate = DateUtil.addSecond(nowDate, -50);
                    } else {
                        checkDate = DateUtil.addSecond(nowDate, 6);
                    }
                    // The comparison is strict, so an endTime exactly equal to checkDate does not
                    // end the event on this run.
                    if (event.getEndTime().getTime() < checkDate.getTime()) {
                        //set end event
                        event.setDeliveryStatus(Delivery.END_OF_DELIVERY);
                        // The extension flag is cleared together with the status change, so the
                        // saved event no longer shows an extension in progress.
                        event.setExtent(false);
                        //remove point is extend
                        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty() && event.getRtcTokenNext() != null) {
                            List<String> viewerIds = event.getViewerActives()
                                    .stream()
                                    .map(ViewerActive::getViewId)
                                    .collect(Collectors.toList());
                            // All viewers named in the event are fetched in one query and matched
                            // in memory below, instead of one lookup per viewer.
                            List<Viewer> viewerList = viewerService.getAllByIdIn(viewerIds);
                            // Selects viewers whose extentTime is exactly one past the event's.
                            // The stream keeps the same objects held in the event's list, so
                            // changes made to them are written when the event is saved.
                            List<ViewerActive> viewerActives = event.getViewerActives()
                                    .stream()
                                    .filter(viewerActive -> viewerActive.getExtentTime() == event.getExtentTime() + 1)
                                    .collect(Collectors.toList());
                            if (!viewerActives.isEmpty()) {
                                for (ViewerActive viewerActive : viewerActives) {
                                    // Both counters drop by one, bringing the viewer's extentTime
                                    // back to the event's value.
                                    viewerActive.setNumberViewerExtent(viewerActive.getNumberViewerExtent() - 1);
                                    viewerActive.setExtentTime(viewerActive.getExtentTime() - 1);
                                    // A viewer active with no matching Viewer record still has its
                                    // counters decremented but receives no points.
                                    Viewer viewer = viewerList.stream()
                                            .filter(viewer1 -> viewer1.getId().equals(viewerActive.getViewId()))
                                            .findFirst()
                                            .orElse(null);
                                    if (viewer != null) {
                                        // Each matching viewer gets extensionPoint added to the
                                        // balance, and the viewer is saved immediately, before the
                                        // event.
                                        viewer.setPoint(viewer.getPoint() + event.getExtensionPoint());
                                        viewerService.save(viewer);
                                    }
                                }
                            }
                        }
                        // The event is saved only when it has ended. This one save persists the
                        // new status, the cleared flag and the decremented viewer actives.
                        eventService.save(event);
                    }
                }
            }
        }
    }
}
