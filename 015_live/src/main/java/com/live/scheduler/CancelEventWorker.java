/*
 * Cancels published events that are still before delivery once their start time has passed without
 * going live. Each run loads these events, finds those that started more than 55 seconds ago, and
 * settles them. An event with no active viewers is cancelled without a penalty. Otherwise reserved
 * viewers are refunded, their reservations are cancelled, points are deducted from the streamer
 * and point histories are written. Both sides are notified, and the event is saved in every case.
 */
package com.live.scheduler;

import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.ReservationStatus;
import com.live.common.enums.TypePointHistory;
import com.live.common.util.DateUtil;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mongo.Reservation;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.helper.EventHelper;
import com.live.helper.PointHistoryHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mongo.reservation.ReservationService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CancelEventWorker extends JobWorker {
    private static final Logger log = LoggerFactory.getLogger(CancelEventWorker.class);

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

    @Autowired
    private PointHistoryService pointHistoryService;

    @Autowired
    private EventHelper eventHelper;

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

    /**
     * The three metadata methods above return null for this worker; all the work is in doWork.
     */
    @Override
    public void doWork() {
        List<Event> eventList = eventService.getAllByDeliveryStatusAndIsPublish(Delivery.BEFORE_DELIVERY, true);
        if (!eventList.isEmpty()) {
            Date nowDate = new Date();
            // Events get a 55-second grace period: one that started 40 seconds ago is left for a
            // later run.
            nowDate = DateUtil.addSecond(nowDate, -55);
            for (Event event : eventList) {
                if (event.getStartTime().getTime() < nowDate.getTime()) {
                    // The streamer is loaded before the branch because both cancellation paths
                    // pass it to the notification helper.
                    Streamer streamer = streamerService.getById(event.getStreamerId());
                    // Không có viewer thì hủy event mà không trừ point của streamer
                    if (event.getViewerActives() == null || event.getViewerActives().isEmpty()) {
                        event.setDeliveryStatus(Delivery.SYSTEM_CANCEL_NO_DEDUCTION);
                        eventHelper.notifySystemCancelEvent(event, streamer, Delivery.SYSTEM_CANCEL_NO_DEDUCTION);
                    } else {
                        // Only reservations still in RESERVE state are refunded; reservations in
                        // any other state are untouched.
                        List<Reservation> reservations = reservationService.findByEventIdAndReservationStatus(event.getId(), ReservationStatus.RESERVE);
                        // History entries use "Call" as the label and call cancel type unless the
                        // event type is EVENT, which uses the event name and event cancel type.
                        String nameEvent = "Call";
                        TypePointHistory typePointHistory = TypePointHistory.STREAMER_CANCEL_CALL;
                        if (EventType.EVENT.equals(event.getEventType())) {
                            nameEvent = event.getEventName();
                            typePointHistory = TypePointHistory.STREAMER_CANCEL_EVENT;
                        }
                        List<PointHistory> pointHistories = new ArrayList<>();
                        List<Viewer> viewerList = new ArrayList<>();
                        if (!reservations.isEmpty()) {
                            // Viewers are credited from the rows returned by getAllByIdIn, and
                            // each one gets the event's point price back.
                            List<String> viewerIds = reservations.stream().map(Reservation::getViewerId).collect(Collectors.toList());
                            viewerList = viewerService.getAllByIdIn(viewerIds);
                            for (Viewer viewer : viewerList) {
                                viewer.setPoint(viewer.getPoint() + event.getPoint());
                                // One history entry per refunded viewer carries the event point as
                                // both a negative and a positive amount plus a zero, pairing the
                                // streamer's loss with the viewer's refund.
                                PointHistory pointHistory = pointHistoryHelper.addPointHistory(streamer.getId(), streamer.getName(), viewer.getId(), viewer.getName(), event.getEventName(), typePointHistory, event.getStartTime(), event.getEndTime(), -event.getPoint(), event.getPoint(), 0);
                                pointHistories.add(pointHistory);
                            }
                            viewerService.saveAll(viewerList);
                            // Reservations are marked CANCEL with refund set, so the RESERVE query
                            // above no longer returns them on later runs.
                            reservations.forEach(reservation -> {
                                reservation.setReservationStatus(ReservationStatus.CANCEL);
                                reservation.setRefund(true);
                            });
                            reservationService.saveAll(reservations);
                        }
                        // Hủy event sẽ mất một số point nào đó của streamer
                        event.setDeliveryStatus(Delivery.SYSTEM_CANCEL);
                        // The penalty is the refunded points plus a flat 1000: with 3 refunded
                        // viewers at 200 points it is 1600, so a streamer with 1200 drops to 0 and
                        // one with 2000 drops to 400.
                        double point = viewerList.size() * event.getPoint() + 1000;
                        streamer.setPoint(streamer.getPoint() - point < 0 ? 0.0 : streamer.getPoint() - point);
                        streamerService.save(streamer);
                        // The streamer's own history entry records only the flat -1000 and has no
                        // viewer.
                        PointHistory pointHistory = pointHistoryHelper.addPointHistory(event.getStreamerId(), event.getNameStreamer(), null, null, nameEvent, typePointHistory, event.getStartTime(), event.getEndTime(), -1000.0, 0.0, 0);
                        pointHistories.add(pointHistory);
                        pointHistoryService.saveAll(pointHistories);
                        eventHelper.notifyCancelEvent(event, streamer);
                        eventHelper.notifySystemCancelEvent(event, streamer, Delivery.SYSTEM_CANCEL);
                        // Active viewers are cleared after the notifications, which may still need
                        // them, and before the save below.
                        event.setViewerActives(null);
                    }
                    eventService.save(event);
                }

            }
        }
    }
}
