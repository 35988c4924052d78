/*
 * Builds in-app reservation notifications for the streamer and the viewer of an event booking.
 * Each method looks up the recipient's sessions, and only when one exists does it take the first
 * session and render start and end times in that session's time zone. It then picks title and
 * message text by session language, event type, reservation status and refund flag. Finally it
 * saves a Notification carrying a JSON data map and pushes it with the session's FCM token. With
 * no session, nothing is saved or sent.
 */
package com.live.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.live.amazon.s3.AmazonS3Util;
import com.live.common.enums.EventType;
import com.live.common.enums.Language;
import com.live.common.enums.NotifyType;
import com.live.common.enums.ReservationStatus;
import com.live.common.enums.SystemRole;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.Notification;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.service.mongo.notification.NotificationService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;

import java.text.DecimalFormat;
import java.time.ZoneId;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReservationHelper {

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private UploadHelper uploadHelper;

    @Autowired
    private AmazonS3Util amazonS3Util;

    @Autowired
    private StreamerService streamerService;

    @Autowired
    private NotificationHelper notificationHelper;

    @Autowired
    private NotificationService notificationService;

    @Autowired
    private SessionService sessionService;

    /**
     * Sets the point sign for the data map. A reservation keeps the event's points, a refunded
     * cancel negates them, and an unrefunded cancel sets them to zero. For 12 points the stored
     * strings are "12.0", "-12.0" and "0.0". isRefund is unboxed on cancel, so it must not be null
     * then.
     */
    public void notifyReservationStreamer(@NotNull Event event, @NotNull Viewer viewer, ReservationStatus reservationStatus, Boolean isRefund) {
        Streamer streamer = streamerService.getById(event.getStreamerId());
        double point = event.getPoint();
        if (ReservationStatus.CANCEL.equals(reservationStatus)) {
            if (isRefund) {
                point = -point;
            } else {
                point = 0;
            }
        }
        // The keys of this map form the notification payload; the viewer method writes the same
        // keys.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("event_id", event.getId());
        dataMap.put("viewer_name", viewer.getName());
        dataMap.put("event_name", event.getEventName());
        dataMap.put("name_streamer", streamer.getName());
        dataMap.put("point", String.valueOf(point));
        // Stored times use a fixed pattern without the time zone conversion that the message text
        // below applies.
        dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
        dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
        dataMap.put("event_type", event.getEventType().toString());
        dataMap.put("delivery_status", event.getDeliveryStatus().toString());
        dataMap.put("status", reservationStatus.toString());
        Gson gson = new GsonBuilder().create();
        String data = gson.toJson(dataMap);

        // Looks up sessions for the streamer id with the streamer role; only the first one is
        // used.
        List<Session> sessions = sessionService.getAllBySystemRole(Collections.singletonList(streamer.getId()), SystemRole.STREAMER);
        if (!sessions.isEmpty()) {
            Session session = sessions.get(0);
            Notification notification = notificationHelper.createNotification(streamer.getId(), SystemRole.STREAMER, NotifyType.RESERVATION, data);
            notificationService.save(notification);
            // ZoneId.of throws when the stored time zone is not a valid zone id.
            ZoneId zoneId = ZoneId.of(session.getTimezone());
            String startTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getStartTime(), zoneId), "YYYY-MM-DD(E) HH:mm");
            String endTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getEndTime(), zoneId), "HH:mm");
            String reservation;
            String title;
            String dale;
            // Japanese text is used only for sessions whose language is JA; every other language
            // gets English.
            if (Language.JA.equals(session.getLanguage())) {
                reservation = "予約イベント";
                if (ReservationStatus.CANCEL.equals(reservationStatus)) {
                    reservation = "キャンセルされたイベント";
                }
                title = "がイベントを予約しました " + event.getEventName();
                if (EventType.CALL.equals(event.getEventType())) {
                    title = "がコールを予約しました";
                }
                dale = " ポイント. ";
            } else {
                reservation = "Reserved event";
                if (ReservationStatus.CANCEL.equals(reservationStatus)) {
                    reservation = "Cancelled event";
                }
                title = " reserved your event " + event.getEventName();
                if (EventType.CALL.equals(event.getEventType())) {
                    title = "cancelled reserved your call";
                }
                dale = " Dale. ";
            }
            // The message shows the event's unadjusted points with at most one decimal, so 12.0
            // prints as 12 and 12.5 as 12.5, whatever sign the data map holds.
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            String message = decimalFormat.format(event.getPoint())
                    + dale + viewer.getName() + title
                    + " (" + startTimeStr + " ~ "
                    + endTimeStr + ")";
            notificationHelper.sendNotification(notification, reservation, message, session.getFcmToken());
        }
    }

    /**
     * The viewer's text differs for reservations and for cancels with or without refund. Cancel
     * texts take the streamer name from the event itself, while the reservation text uses the
     * looked-up streamer.
     */
    public void notifyReservationViewer(@NotNull Event event, @NotNull Viewer viewer, ReservationStatus reservationStatus, Boolean isRefund) {
        Streamer streamer = streamerService.getById(event.getStreamerId());
        List<Session> sessions = sessionService.getAllBySystemRole(Collections.singletonList(viewer.getId()), SystemRole.VIEWER);
        if (!sessions.isEmpty()) {
            Session session = sessions.get(0);
            String message;
            ZoneId zoneId = ZoneId.of(session.getTimezone());
            String startTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getStartTime(), zoneId), "YYYY-MM-DD(E) HH:mm");
            String endTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getEndTime(), zoneId), "HH:mm");
            // The title depends on session language and on whether the event is a call.
            String reservationType;
            if (Language.JA.equals(session.getLanguage())) {
                reservationType = "予約イベント";
                if (EventType.CALL.equals(event.getEventType())) {
                    reservationType = "キャンセルされたイベント";
                }
            } else {
                reservationType = "Reserved Event";
                if (EventType.CALL.equals(event.getEventType())) {
                    reservationType = "Cancelled Event";
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            String point;
            // Cancels show the points as positive and reservations, in the else branch, as
            // negative, so 12.0 becomes "12" or "-12". isRefund must not be null for cancels,
            // because it is unboxed.
            if (ReservationStatus.CANCEL.equals(reservationStatus)) {
                point = decimalFormat.format(event.getPoint());
                if (isRefund) {
                    if (Language.JA.equals(session.getLanguage())) {
                        message = point
                                + " ポイント. "
                                + event.getEventName() + "("
                                + startTimeStr
                                + " ~ "
                                + endTimeStr + ") がキャンセルされました";
                        if (EventType.CALL.equals(event.getEventType())) {
                            message = point
                                    + " ポイント. "
                                    + "("
                                    + startTimeStr
                                    + " ~ "
                                    + endTimeStr + ") がキャンセルされました";
                        }
                    } else {
                        message = point +
                                " Dale. " +
                                event.getNameStreamer() +
                                " cancels the Event " +
                                event.getEventName() + "("
                                + startTimeStr + " ~ "
                                + endTimeStr + ")";
                        if (EventType.CALL.equals(event.getEventType())) {
                            message = point +
                                    " Dale. " +
                                    event.getNameStreamer() +
                                    " cancels the Call (" +
                                    startTimeStr + " ~ "
                                    + endTimeStr + ")";
                        }
                    }

                } else {
                    if (Language.JA.equals(session.getLanguage())) {
                        message = point
                                + " " + event.getNameStreamer()
                                + " cancels the Event "
                                + event.getEventName() + "("
                                + startTimeStr
                                + " ~ "
                                + endTimeStr + ")";
                        if (EventType.CALL.equals(event.getEventType())) {
                            message = point
                                    + " " + event.getNameStreamer()
                                    + " cancels the Call ("
                                    + startTimeStr
                                    + " ~ "
                                    + endTimeStr + ")";
                        }
                    } else {
                        message = "ポイント返還はありません " +
                                event.getEventName() + "("
                                + startTimeStr + " ~ "
                                + endTimeStr + ") はキャンセルされました ";
                        if (EventType.CALL.equals(event.getEventType())) {
                            message = "ポイント返還はありません (" +
                                    startTimeStr + " ~ "
                                    + endTimeStr + ") はキャンセルされました";
                        }
                    }
                }
            } else {
                // notify reservation
                point = decimalFormat.format(-event.getPoint());
                if (Language.JA.equals(session.getLanguage())) {
                    message = point + " Dale for event reservation Reserved Event ("
                            + startTimeStr + " ~ " + endTimeStr
                            + ") of " + streamer.getName();
                } else {
                    message = point + " ント イベント予約用予約イベント ("
                            + startTimeStr + " ~ " + endTimeStr
                            + ") of " + streamer.getName();
                }
            }
            // The stored point is the formatted string chosen above, so viewer payloads carry the
            // message's sign and rounding, unlike the streamer's String.valueOf form.
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("event_id", event.getId());
            dataMap.put("event_name", event.getEventName());
            dataMap.put("viewer_name", viewer.getName());
            dataMap.put("name_streamer", streamer.getName());
            dataMap.put("point", String.valueOf(point));
            dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("event_type", event.getEventType().toString());
            dataMap.put("delivery_status", event.getDeliveryStatus().toString());
            dataMap.put("status", reservationStatus.toString());
            Gson gson = new GsonBuilder().create();
            String data = gson.toJson(dataMap);
            // The notification is saved before the push is attempted.
            Notification notification = notificationHelper.createNotification(viewer.getId(), SystemRole.VIEWER, NotifyType.RESERVATION, data);
            notificationService.save(notification);
            notificationHelper.sendNotification(notification, reservationType, message, session.getFcmToken());
        }
    }

}
