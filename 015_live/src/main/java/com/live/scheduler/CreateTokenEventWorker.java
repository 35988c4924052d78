/*
 * Prepares published events that are still before delivery and start within the next 10 minutes.
 * For each such event it creates an RTC publisher token once, with the event id as the channel
 * name, stores it on the event and saves it. It then sends a start-soon notification. Events that
 * have already started but are still before delivery also match, and the notification is sent on
 * every run while an event matches.
 */
package com.live.scheduler;

import io.agora.media.RtcTokenBuilder;
import com.live.common.enums.Delivery;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.entity.mongo.Event;
import com.live.helper.EventHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.reservation.ReservationService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CreateTokenEventWorker extends JobWorker {
    private static final Logger log = LoggerFactory.getLogger(CreateTokenEventWorker.class);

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
    private EventHelper eventHelper;

    @Autowired
    private AppConfig appConfig;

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
        List<Event> eventList = eventService.getAllByIsPublishAndDeliveryStatus(true, Delivery.BEFORE_DELIVERY);
        Date nowDate = DateUtil.convertToUTC(new Date());
        // The cutoff is ten minutes ahead, so an event starting in 8 minutes qualifies and one
        // starting in 12 does not.
        nowDate = DateUtil.addMinutes(nowDate, 10);
        if (!eventList.isEmpty()) {
            for (Event event : eventList) {
                if (event.getStartTime().getTime() < nowDate.getTime()) {
                    // A token is built only when none is stored, so later runs reuse it and do not
                    // save the event again.
                    if (event.getRtcToken() == null) {
                        RtcTokenBuilder token = new RtcTokenBuilder();
                        // The token expiry, in epoch seconds, is the event end plus 600 seconds:
                        // an end at 3,600 s gives 4,200.
                        int timestamp = (int) (event.getEndTime().getTime() / 1000);
                        timestamp += 10 * 60;
                        // User id 0 is passed to buildTokenWithUid together with the publisher
                        // role and the event id as channel.
                        String rtcToken = token.buildTokenWithUid(appConfig.APP_ID, appConfig.APP_CERTIFICATE, event.getId(), 0, RtcTokenBuilder.Role.Role_Publisher, timestamp);
                        event.setRtcToken(rtcToken);
                        eventService.save(event);
                    }
                    // This call sits outside the token check, so it repeats on each run for as
                    // long as the event qualifies.
                    eventHelper.notifyStartSoonEvent(event);
                }
            }
        }
    }
}
