/*
 * Validates proposed time windows and builds unsaved Event documents for events and calls from
 * request models. It also turns events into response rows, each with its streamer, the caller's
 * reservation flag and the reserved-viewer count, and keeps each event's list of active viewers.
 * The notify methods share one pattern: put event and streamer fields into a string map and
 * serialize it once to JSON with Gson. They then look up sessions for the target users by system
 * role, and for each session create a notification, format the times in that session's timezone,
 * pick Japanese or English wording and send it with the session's FCM token. validateDate only
 * checks times; addEvent and addCall do no time checks of their own.
 */
package com.live.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.live.amazon.s3.AmazonS3Util;
import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.common.enums.Language;
import com.live.common.enums.NotifyType;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.AppUtil;
import com.live.common.util.DateUtil;
import com.live.controller.model.request.AddCall;
import com.live.controller.model.request.AddEvent;
import com.live.controller.model.response.EventRes;
import com.live.controller.response.APIStatus;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.Notification;
import com.live.entity.mongo.Reservation;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.notification.NotificationService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;

import java.text.DecimalFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring component with the default singleton scope; its only state is the injected collaborators
 * below, so calls share nothing else between requests.
 */
@Component
public class EventHelper {
    private static final Logger log = LoggerFactory.getLogger(EventHelper.class);
    /**
     * Supplies the UPLOAD and THUMB_NAI values that addEvent joins to form the thumbnail upload
     * directory.
     */
    @Autowired
    private AppConfig appConfig;

    /**
     * Used only by addEvent, first to turn the base64 thumbnail into a multipart file and then to
     * upload that file.
     */
    @Autowired
    private UploadHelper uploadHelper;
    @Autowired
    private AmazonS3Util amazonS3Util;
    /**
     * Resolves streamers by id: as one batch in getEvents, and one at a time in the start,
     * start-soon and viewer-notice methods.
     */
    @Autowired
    private StreamerService streamerService;

    /**
     * Every notify method goes through this helper, both to create each Notification and to send
     * it with a session's FCM token.
     */
    @Autowired
    private NotificationHelper notificationHelper;
    /**
     * Persists the notifications built by the cancel, start-soon and viewer-notice methods, with
     * save for one and saveAll for a list.
     */
    @Autowired
    private NotificationService notificationService;
    /**
     * Finds sessions by user ids and system role; each returned session gets its own notification,
     * so pushes follow sessions rather than users.
     */
    @Autowired
    private SessionService sessionService;


    /**
     * Rejects a window that starts before now, ends before it starts, or lasts under five minutes.
     * When publishing, it also rejects any window for which the service returns an existing event
     * of the same streamer. Each case throws ApplicationException with its own status, and the
     * method returns normally otherwise. The EventService comes in as a parameter rather than
     * being injected into this helper.
     */
    public void validateDate(String streamerId, boolean isPublish, Date startTime, Date endTime, EventService eventService) {
        // Now goes through the same DateUtil.convertToUTC used for createdDate, and the past check
        // compares startTime against that converted value.
        Date currentDate = DateUtil.convertToUTC(new Date());
        //Kiểm tra xem thời gian bắt đầu lớn hơn hiện tại và thời gian bắt đầu phải nhở hơn thời gian kết thúc.
        if (currentDate.after(startTime)
                || startTime.after(endTime))
            throw new ApplicationException(APIStatus.INVALID_DATE_TIME);

        // an event must last at least 5 minutes
        long diffTime = endTime.getTime() - startTime.getTime();
        // 300000 ms is five minutes. For example, 10:00:00 to 10:04:59 gives 299000 and fails with
        // INVALID_EVENT_TIME, while 10:00:00 to 10:05:00 gives exactly 300000 and passes. An equal
        // start and end get past the first check, since after() is false, but give 0 here and
        // fail.
        if (diffTime < 300000L) {
            throw new ApplicationException(APIStatus.INVALID_EVENT_TIME);
        }

        //nếu publish kiểm tra xem sự kiện có bị trùng không
        //ko cho trùng giờ
        if (isPublish) {
            // Only published windows are checked against the schedule, so a request with isPublish
            // false may overlap anything. This query runs only after the cheaper time checks above
            // have passed.
            List<Event> eventsExited = eventService
                    .getByEventStreamerIdAndDateBetween(streamerId, startTime, endTime);
            // Any event at all in the returned list blocks the window with ERR_TIME; the list's
            // contents are not inspected further.
            if (!eventsExited.isEmpty()) {
                throw new ApplicationException(APIStatus.ERR_TIME);
            }
        }
    }

    /**
     * Builds an EVENT document in BEFORE_DELIVERY state from the request and the owning streamer
     * and returns it; this method does not store it. Start and end go through
     * DateUtil.presetToStartSecond before being set. Extension fields and the thumbnail are set
     * only when their conditions hold.
     */
    public Event addEvent(AddEvent addEvent,
                          Streamer streamer,
                          Date startTime,
                          Date endTime,
                          HttpServletRequest request) {
        // The base64 decode runs first. A null result later just skips the upload and leaves the
        // thumbnail field unset.
        MultipartFile thumbnail = uploadHelper.convertBase64ToFile(addEvent.getThumbnail());
        Event event = new Event();
        event.setEventName(addEvent.getEventName());
        // Each new event gets a fresh room name from AppUtil.generateRoomName; addCall does the
        // same for calls.
        event.setRoomName(AppUtil.generateRoomName());
        event.setDeliveryStatus(Delivery.BEFORE_DELIVERY);
        event.setEventType(EventType.EVENT);

        event.setStreamerId(streamer.getId());
        event.setNameStreamer(streamer.getName());
        // The description is trimmed only when present, so a null stays null and a blank string
        // becomes empty.
        if (addEvent.getDescription() != null) {
            event.setDescription(addEvent.getDescription().trim());
        }
        event.setPoint(addEvent.getPoint());
        event.setExtend(addEvent.getExtend());
        event.setStartTime(DateUtil.presetToStartSecond(startTime));
        // extentTime starts at 0. getEvents later reports it one higher, in memory only, when the
        // event carries a non-empty rtcTokenNext.
        event.setExtentTime(0);

        // The same adjusted end goes into both endTime and endTimeDefault, so a freshly built
        // event has the two equal.
        Date _endTime = DateUtil.presetToStartSecond(endTime);
        event.setEndTime(_endTime);
        event.setEndTimeDefault(_endTime);

        // With extension enabled, both extensionPoint and extensionUnit are required, and a
        // missing one throws BAD_REQUEST naming that field. With any other Extend value both stay
        // unset. This check runs before the thumbnail upload, so a rejected request uploads no
        // file.
        if (Extend.ENABLE.equals(event.getExtend())) {
            if (addEvent.getExtensionPoint() == null)
                throw new ApplicationException(APIStatus.BAD_REQUEST, "ExtensionPoint is null");

            if (addEvent.getExtensionUnit() == null)
                throw new ApplicationException(APIStatus.BAD_REQUEST, "ExtensionUnit is null");

            event.setExtensionPoint(addEvent.getExtensionPoint());
            event.setExtensionUnit(addEvent.getExtensionUnit());
        }

        if (thumbnail != null) {
            // The directory is the plain concatenation of the two config values; no separator is
            // added here.
            String pathDirectory = appConfig.UPLOAD + appConfig.THUMB_NAI;
            event.setThumbnail(uploadHelper.uploadFile(pathDirectory, thumbnail, request));
        }
        // uid starts at 0 and status at ACTIVE, whatever the request holds; only publish is copied
        // from it.
        event.setUid(0L);
        event.setStatus(AppStatus.ACTIVE);
        event.setPublish(addEvent.isPublish());
        event.setCreatedDate(DateUtil.convertToUTC(new Date()));
        return event;
    }

    /**
     * Builds a CALL document the same way as addEvent, but sets no event name, thumbnail,
     * extension point or unit. Nothing here checks the extend value, even when it is ENABLE. The
     * document is returned unsaved.
     */
    public Event addCall(AddCall addCall,
                         Streamer streamer,
                         Date startTime,
                         Date endTime) {
        Event event = new Event();
        event.setRoomName(AppUtil.generateRoomName());
        event.setEventType(EventType.CALL);
        event.setDeliveryStatus(Delivery.BEFORE_DELIVERY);

        event.setStreamerId(streamer.getId());
        event.setNameStreamer(streamer.getName());
        if (addCall.getDescription() != null) {
            event.setDescription(addCall.getDescription().trim());
        }
        event.setPoint(addCall.getPoint());
        event.setExtentTime(0);

        // Extend is copied from the request as-is, with no extension fields to go with it.
        event.setExtend(addCall.getExtend());
        event.setStartTime(DateUtil.presetToStartSecond(startTime));
        Date _endTime = DateUtil.presetToStartSecond(endTime);
        event.setEndTime(_endTime);
        event.setEndTimeDefault(_endTime);

        event.setUid(0L);
        event.setStatus(AppStatus.ACTIVE);
        event.setPublish(addCall.isPublish());
        event.setCreatedDate(DateUtil.convertToUTC(new Date()));
        return event;
    }

    /**
     * Appends one EventRes per event to the caller's eventRes list and returns that same list, so
     * rows already in it stay in front. Streamers come from one query on the distinct streamer ids
     * and are then matched to each event by a linear scan. An empty eventList skips the query and
     * returns the list unchanged.
     */
    public List<EventRes> getEvents(List<Event> eventList, AuthUser authUser, List<EventRes> eventRes) {
        if (!eventList.isEmpty()) {
            List<String> streamerIdList = eventList.stream().map(Event::getStreamerId).distinct().collect(Collectors.toList());
            List<Streamer> streamers = streamerService.getAllByIdIn(streamerIdList);

            for (Event event : eventList) {
                int numberViewerReserved = 0;
                //Nếu rtcToken khác null
                if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
                    // This mutates the passed Event in memory, so an event with a non-empty
                    // rtcTokenNext reports extentTime one higher than stored. Calling this again
                    // on the same object adds one again, and nothing here saves the change.
                    event.setExtentTime(event.getExtentTime() + 1);
                }

                Streamer streamer = streamers.stream().filter(streamer1 -> streamer1.getId().equals(event.getStreamerId())).findFirst().orElse(null);
                // An event whose streamer is missing from the batch result is left out of the
                // response instead of failing the whole call.
                if (streamer == null)
                    continue;

                boolean isReserve = false;
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    List<String> viewerIds = event.getViewerActives()
                            .stream()
                            .map(ViewerActive::getViewId)
                            .collect(Collectors.toList());
                    // isReserve is true when the caller's id equals any viewId, and the count is
                    // the raw size of viewerActives. For example, three entries with one matching
                    // the caller give true and 3. A null or empty list gives false and 0.
                    if (viewerIds.contains(authUser.getId())) isReserve = true;
                    numberViewerReserved = event.getViewerActives().size();
                }
                // The row is built from the possibly incremented event, so the response shows the
                // adjusted extentTime.
                eventRes.add(new EventRes(event, streamer, isReserve, numberViewerReserved));
            }
        }
        return eventRes;
    }

    /**
     * Appends a ViewerActive built from the viewer and reservation to the event and returns the
     * same event object. A new list is built from the old entries plus the new one and set back on
     * the event, so the list it held before is not modified. Nothing stops the same viewer being
     * added twice; getViewerActive would then return the first entry.
     */
    public Event addViewerActive(int numberViewerExtent, Viewer viewer, Event event, Reservation reservation) {
        ViewerActive viewerActive = new ViewerActive();
        viewerActive.setViewId(viewer.getId());
        viewerActive.setAvatar(viewer.getAvatar());
        viewerActive.setName(viewer.getName());
        // The entry keeps a snapshot of the event's current extentTime and uses the event's start
        // time as its purchase date, not the current time.
        viewerActive.setExtentTime(event.getExtentTime());
        viewerActive.setReservationExtent(reservation.isReservationExtent());
        viewerActive.setNumberViewerExtent(numberViewerExtent);
        viewerActive.setReservationId(reservation.getId());
        viewerActive.setHearted(false);
        viewerActive.setNewFan(false);
        viewerActive.setPurchaseDate(event.getStartTime());

        List<ViewerActive> viewerActives = new ArrayList<>();
        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            viewerActives.addAll(event.getViewerActives());
        }
        viewerActives.add(viewerActive);
        event.setViewerActives(viewerActives);
        return event;
    }

    /**
     * Returns the first ViewerActive whose viewId equals viewerId, or null when the list is null,
     * empty or has no match. The comparison calls equals on each stored viewId, so an entry with a
     * null viewId throws.
     */
    public ViewerActive getViewerActive(String viewerId, Event event) {
        ViewerActive viewerActive = null;
        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            viewerActive = event.getViewerActives()
                    .stream()
                    .filter(viewerActive1 -> viewerActive1.getViewId().equals(viewerId))
                    .findFirst().orElse(null);
        }
        return viewerActive;
    }

    /**
     * Pushes a start notice to every session of every viewer in viewerActives; with no viewer
     * actives it only loads the streamer and returns. The JSON payload is built once and shared by
     * all notifications, while the readable message is built per session from that session's
     * timezone and language.
     */
    public void notifyStartEvent(@NotNull Event event) {
        Streamer streamer = streamerService.getById(event.getStreamerId());
        // Any type other than EVENT is sent as START_CALL.
        NotifyType notifyType = NotifyType.START_CALL;
        if (event.getEventType().equals(EventType.EVENT)) {
            notifyType = NotifyType.START_EVENT;
        }

        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("event_id", event.getId());
            dataMap.put("event_name", event.getEventName());
            // Payload times use the fixed yyyy/MM/dd HH:mm:ss pattern on the stored values, unlike
            // the message text, which shows them in the viewer's zone.
            dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("event_type", event.getEventType().toString());
            dataMap.put("delivery_status", event.getDeliveryStatus().toString());

            dataMap.put("streamer_id", streamer.getId());
            dataMap.put("name_streamer", streamer.getName());
            dataMap.put("avatar", streamer.getAvatar());
            dataMap.put("status", notifyType.toString());

            // The map is serialized once; HashMap gives no fixed key order in the JSON.
            Gson gson = new GsonBuilder().create();
            String data = gson.toJson(dataMap);

            List<String> viewerIds = event.getViewerActives()
                    .stream()
                    .map(ViewerActive::getViewId)
                    .collect(Collectors.toList());
            // Sessions for all viewer ids come from one query, and each returned session gets its
            // own notification.
            List<Session> sessionList = sessionService.getAllBySystemRole(viewerIds, SystemRole.VIEWER);
            for (Session session : sessionList) {
                Notification notification = notificationHelper.createNotification(
                        session.getAuthUserId(),
                        SystemRole.VIEWER,
                        notifyType,
                        data);

                //timezone
                ZoneId zoneId = ZoneId.of(session.getTimezone());
                // The start shows date, weekday, hour and minute and the end only hour and minute,
                // both in the session's zone. ZoneId.of on the line above throws on a null or
                // unknown zone id, which stops the loop for the remaining sessions.
                String startTimeStr = DateUtil.getConvertDateString(
                        DateUtil.convertUTCToLocal(event.getStartTime(), zoneId),
                        "yyyy-MM-dd(E) HH:mm");
                String endTimeStr = DateUtil.getConvertDateString(
                        DateUtil.convertUTCToLocal(event.getEndTime(), zoneId),
                        "HH:mm");

                String title, titleMessage;
                // Only Language.JA selects Japanese; every other language, including null, gets
                // English. For a call the event name is left out of the title.
                if (Language.JA.equals(session.getLanguage())) {
                    title = " が" + "イベントを開始しました " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = " が" + "通話を開始しました ";
                    }
                    titleMessage = "ストリーマー開始イベント";
                }else {
                    title = " has started your event " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = " has started your call ";
                    }
                    titleMessage = "Streamer Start Event";
                }

                // The streamer name leads the message. In English, an event named Live reads
                // "<name> has started your event Live (<start> ~ <end>)".
                String message = streamer.getName() + title + " (" + startTimeStr + " ~ " + endTimeStr + ")";
                notificationHelper.sendNotification(notification, titleMessage, message, session.getFcmToken());
            }
        }
    }

    /**
     * Sends a cancel notice to each viewer session of an event that has viewer actives, and stores
     * all the notifications with one saveAll after the loop. With no viewer actives it does
     * nothing. The payload carries the event's per-viewer point value. Saving waits until every
     * push has been sent, so an exception inside the loop leaves the notifications already sent
     * unsaved.
     */
    public void notifyCancelEvent(@NotNull Event event, @NotNull Streamer streamer) {
        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("event_id", event.getId());
            dataMap.put("event_name", event.getEventName());
            dataMap.put("point", String.valueOf(event.getPoint()));
            dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("event_type", event.getEventType().toString());
            dataMap.put("delivery_status", event.getDeliveryStatus().toString());

            dataMap.put("streamer_id", streamer.getId());
            dataMap.put("name_streamer", streamer.getName());
            dataMap.put("avatar", streamer.getAvatar());

            Gson gson = new GsonBuilder().create();
            String data = gson.toJson(dataMap);

            List<String> viewerIds = event.getViewerActives().stream().map(ViewerActive::getViewId).collect(Collectors.toList());
            List<Session> sessionList = sessionService.getAllBySystemRole(viewerIds, SystemRole.VIEWER);

            List<Notification> notifications = new ArrayList<>();
            for (Session session : sessionList) {
                Notification notification = notificationHelper.createNotification(
                        session.getAuthUserId(),
                        SystemRole.VIEWER,
                        NotifyType.CANCEL_EVENT,
                        data);

                // Collected for the single saveAll at the end, in session order.
                notifications.add(notification);

                //timezone
                ZoneId zoneId = ZoneId.of(session.getTimezone());
                String startTimeStr = DateUtil.getConvertDateString(
                        DateUtil.convertUTCToLocal(event.getStartTime(), zoneId),
                        "yyyy-MM-dd(E) HH:mm");
                String endTimeStr = DateUtil.getConvertDateString(
                        DateUtil.convertUTCToLocal(event.getEndTime(), zoneId),
                        "HH:mm");

                String title, point, titleMessage;
                if (Language.JA.equals(session.getLanguage())) {
                    title = " が"+ "予約キャンセルしました " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = " が"+ "予約キャンセルしました ";
                    }
                    // The label follows the amount at the start of the message; the English
                    // wording uses Dale.
                    point = "ポイント. ";
                    titleMessage = "ストリーマーキャンセルイベント";
                } else {
                    title = " cancels the event " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = " cancels the event call ";
                    }
                    point = "Dale. ";
                    titleMessage = "Streamer Cancel Event";
                }

                // The message leads with the event's point value joined directly to the label with
                // no space, then the streamer name, the title and the local time range.
                String message = event.getPoint() + point + streamer.getName() + title + " (" + startTimeStr + " ~ " + endTimeStr + ")";
                notificationHelper.sendNotification(notification, titleMessage, message, session.getFcmToken());
            }
            notificationService.saveAll(notifications);
        }
    }

    /**
     * Tells the streamer that their event was cancelled. The refund total is the number of viewer
     * actives times the event's point, or 0 with none. For example, 4 viewers at 250 points give
     * 1000.0 in the payload through String.valueOf. Only the first session found for the streamer
     * is notified, and the notification is then saved. With no session nothing is sent or saved,
     * though the payload is still built.
     */
    public void notifyStreamerCancelEvent(@NotNull Event event, @NotNull Streamer streamer, Delivery delivery) {
        double point = 0;
        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            point = event.getViewerActives().size() * event.getPoint();
        }

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("event_id", event.getId());
        dataMap.put("event_name", event.getEventName());
        dataMap.put("point", String.valueOf(point));//số điểm hoàn lại cho người xem
        dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
        dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
        dataMap.put("event_type", event.getEventType().toString());
        dataMap.put("delivery_status", event.getDeliveryStatus().toString());

        dataMap.put("streamer_id", streamer.getId());
        dataMap.put("name_streamer", streamer.getName());
        dataMap.put("avatar", streamer.getAvatar());
        // status carries the delivery value the caller passed, and the same value picks the
        // wording below.
        dataMap.put("status", delivery.toString());

        Gson gson = new GsonBuilder().create();
        String data = gson.toJson(dataMap);

        List<Session> sessions = sessionService.getAllBySystemRole(Collections.singletonList(event.getStreamerId()), SystemRole.STREAMER);
        if (!sessions.isEmpty()) {
            // Any further sessions of the same streamer get nothing.
            Session session = sessions.get(0);
            Notification notification = notificationHelper.createNotification(
                    event.getStreamerId(),
                    SystemRole.STREAMER,
                    NotifyType.CANCEL_EVENT,
                    data);

            //timezone
            ZoneId zoneId = ZoneId.of(session.getTimezone());
            String startTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getStartTime(), zoneId), "yyyy-MM-dd(E) HH:mm");
            String endTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getEndTime(), zoneId), "HH:mm");

            String titleMessage = "Streamer Cancel Event";
            if (Language.JA.equals(session.getLanguage())) {
                titleMessage = "ストリーマーキャンセルイベント";
            }
            String message;
            // CANCEL_DELIVERY gives the penalty wording with the refund total appended as a raw
            // double, such as "...refunded to user: 1000.0". Any other delivery gives the plain
            // cancelled wording with no amounts.
            if (Delivery.CANCEL_DELIVERY.equals(delivery)) {
                String title, text;
                if (Language.JA.equals(session.getLanguage())) {
                    title = "キャンセルペナルティ: - 1000 " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = " "+ "キャンセルペナルティ: - 1000 ";
                    }
                    text = "ポイントは視聴者に返還されます: ";
                } else {
                    title = " Penalty: -1000 Dale for cancellation request for the event " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = " Penalty: -1000 Dale for cancellation request for the event Call ";
                    }

                    text = "All Dale is refunded to user: ";
                }
                message = title + " (" + startTimeStr + " ~ " + endTimeStr + ") " + text + point;
            } else {
                String title, text;
                if (Language.JA.equals(session.getLanguage())) {
                    title = "あなたのイベント " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = "あなたのコール ";
                    }
                    text = "はキャンセルされました";
                } else {
                    title = " Your event " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = " Your event Call ";
                    }
                    text = "has been cancelled.";
                }
                message = title + " (" + startTimeStr + " ~ " + endTimeStr + ") " + text;
            }
            notificationHelper.sendNotification(notification, titleMessage, message, session.getFcmToken());
            // The notification is saved only after the push has been sent.
            notificationService.save(notification);
        }
    }

    /**
     * Follows the same flow as notifyStreamerCancelEvent but with system wording. SYSTEM_CANCEL
     * selects the penalty message with the refund total, and any other delivery selects the plain
     * cancelled message. Everything is inside a streamer null check, so a null streamer sends and
     * saves nothing.
     */
    public void notifySystemCancelEvent(@NotNull Event event, @NotNull Streamer streamer, Delivery delivery) {
        if (streamer != null) {
            // Formats the refund in the message with at most one decimal place and no trailing .0,
            // so 1000.0 prints as 1000 and 37.5 as 37.5. The payload still uses String.valueOf,
            // giving 1000.0.
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            double point = 0;
            if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                point = event.getViewerActives().size() * event.getPoint();
            }
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("event_id", event.getId());
            dataMap.put("event_name", event.getEventName());
            dataMap.put("point", String.valueOf(point));//point returned to the viewer
            dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("event_type", event.getEventType().toString());
            dataMap.put("delivery_status", event.getDeliveryStatus().toString());

            dataMap.put("streamer_id", streamer.getId());
            dataMap.put("name_streamer", streamer.getName());
            dataMap.put("avatar", streamer.getAvatar());
            dataMap.put("status", delivery.toString());

            Gson gson = new GsonBuilder().create();
            String data = gson.toJson(dataMap);

            List<Session> sessions = sessionService.getAllBySystemRole(Collections.singletonList(event.getStreamerId()), SystemRole.STREAMER);
            if (!sessions.isEmpty()) {
                // Only the first streamer session is notified and saved.
                Session session = sessions.get(0);
                Notification notification = notificationHelper.createNotification(
                        event.getStreamerId(),
                        SystemRole.STREAMER,
                        NotifyType.CANCEL_EVENT,
                        data);
                //timezone
                ZoneId zoneId = ZoneId.of(session.getTimezone());
                String startTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getStartTime(), zoneId), "yyyy-MM-dd(E) HH:mm");
                String endTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getEndTime(), zoneId), "HH:mm");

                String titleMessage = "System Cancel Event";

                if (Language.JA.equals(session.getLanguage())) {
                    titleMessage = "システムキャンセルイベント";
                }
                String message;
                if (Delivery.SYSTEM_CANCEL.equals(delivery)) {
                    String title, text;
                    if (Language.JA.equals(session.getLanguage())) {
                        title = "キャンセルペナルティ: - 1000 " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            title = " キャンセルペナルティ: - 1000";
                        }
                        text = "ポイントは視聴者に返還されます: ";
                    } else {
                        title = "Penalty: - 1000 Dale for late 1 minute. Your event " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            title = " Penalty: - 1000 Dale for late 1 minute. Your event  Call ";
                        }
                        text = "has been cancelled. All Dale is refunded to user: ";
                    }
                    // The refund is appended after the time range, formatted by decimalFormat, so
                    // 4 viewers at 250 points end the English text with "refunded to user: 1000".
                    message = title + " (" + startTimeStr + " ~ " + endTimeStr + ") " + text + decimalFormat.format(point);
                } else {
                    String title, text;
                    if (Language.JA.equals(session.getLanguage())) {
                        title = "あなたのイベント " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            title = "あなたのコール ";
                        }
                        text = "はキャンセルされました";
                    } else {
                        title = "Your event " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            title = "Your event Call ";
                        }

                        text = "has been cancelled.";
                    }
                    message = title + " (" + startTimeStr + " ~ " + endTimeStr + ") " + text;
                }

                notificationHelper.sendNotification(notification, titleMessage, message, session.getFcmToken());
                notificationService.save(notification);
            }
        }
    }

    /**
     * Warns the streamer and each reserved viewer that the event will start soon, all with one
     * shared JSON payload and one type, NEARLY_START_EVENT or NEARLY_START_CALL. The streamer is
     * reached through its first session only, viewers through every session found for their ids.
     * Notifications from both parts go into one list that is saved once at the end, and the save
     * is skipped when the list is empty. A missing streamer ends the method before anything is
     * sent.
     */
    public void notifyStartSoonEvent(@NotNull Event event) {
        Streamer streamer = streamerService.getById(event.getStreamerId());
        if (streamer != null) {
            List<Notification> notifications = new ArrayList<>();

            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("event_id", event.getId());
            dataMap.put("event_name", event.getEventName());
            dataMap.put("point", String.valueOf(event.getPoint()));
            dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("event_type", event.getEventType().toString());
            dataMap.put("delivery_status", event.getDeliveryStatus().toString());

            dataMap.put("streamer_id", streamer.getId());
            dataMap.put("name_streamer", streamer.getName());
            dataMap.put("avatar", streamer.getAvatar());

            Gson gson = new GsonBuilder().create();
            String data = gson.toJson(dataMap);

            // Any type other than EVENT counts as a call.
            NotifyType notifyType = NotifyType.NEARLY_START_CALL;
            if (event.getEventType().equals(EventType.EVENT)) {
                notifyType = NotifyType.NEARLY_START_EVENT;
            }

            List<Session> sessions = sessionService.getAllBySystemRole(Collections.singletonList(event.getStreamerId()), SystemRole.STREAMER);
            if (!sessions.isEmpty()) {
                Session session = sessions.get(0);
                Notification notification = notificationHelper.createNotification(
                        event.getStreamerId(),
                        SystemRole.STREAMER,
                        notifyType,
                        data);
                notifications.add(notification);

                //timezone
                ZoneId zoneId = ZoneId.of(session.getTimezone());
                String startTimeStr = DateUtil.getConvertDateString(
                        DateUtil.convertUTCToLocal(event.getStartTime(), zoneId),
                        "yyyy-MM-dd(E) HH:mm");
                String endTimeStr = DateUtil.getConvertDateString(
                        DateUtil.convertUTCToLocal(event.getEndTime(), zoneId),
                        "HH:mm");

                // Here title is the push heading and titleMessage starts the body, the reverse of
                // how those names are used in the cancel methods. The JA check below overrides the
                // English heading.
                String title = "Nearly start event";
                if (EventType.CALL.equals(event.getEventType())) {
                    title = "Nearly start call";
                }

                if (Language.JA.equals(session.getLanguage())) {
                    title = "ほぼ開始イベント";
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = "ほぼ開始通話";
                    }
                }

                String titleMessage, text;
                if (Language.JA.equals(session.getLanguage())) {
                    titleMessage = "イベント " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        titleMessage = "  " + "コール ";
                    }
                    text = "は、もうすぐ開始します";
                } else {
                    titleMessage = "  Your event " + event.getEventName();
                    if (EventType.CALL.equals(event.getEventType())) {
                        titleMessage = "  Your event Call ";
                    }
                    text = "will start soon.";
                }

                String message = titleMessage + " (" + startTimeStr + " ~ " + endTimeStr + ") " + text;
                notificationHelper.sendNotification(notification, title, message, session.getFcmToken());
            }

            // Viewer notices go out whether or not the streamer had a session.
            if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                List<String> viewerIds = event.getViewerActives().stream().map(ViewerActive::getViewId).collect(Collectors.toList());
                List<Session> sessionList = sessionService.getAllBySystemRole(viewerIds, SystemRole.VIEWER);
                for (Session session : sessionList) {
                    Notification notification = notificationHelper.createNotification(
                            session.getAuthUserId(),
                            SystemRole.VIEWER,
                            notifyType,
                            data);
                    notifications.add(notification);

                    //timezone
                    ZoneId zoneId = ZoneId.of(session.getTimezone());
                    String startTimeStr = DateUtil.getConvertDateString(
                            DateUtil.convertUTCToLocal(event.getStartTime(), zoneId),
                            "yyyy-MM-dd(E) HH:mm");
                    String endTimeStr = DateUtil.getConvertDateString(
                            DateUtil.convertUTCToLocal(event.getEndTime(), zoneId),
                            "HH:mm");

                    String title = "Nearly start event";
                    if (EventType.CALL.equals(event.getEventType())) {
                        title = "Nearly start call";
                    }

                    if (Language.JA.equals(session.getLanguage())) {
                        title = "ほぼ開始イベント";
                        if (EventType.CALL.equals(event.getEventType())) {
                            title = "ほぼ開始通話";
                        }
                    }

                    String titleMessage, text;
                    if (Language.JA.equals(session.getLanguage())) {
                        // Viewers get reserved-event wording, where the streamer's text above says
                        // only "your event".
                        titleMessage = "予約されましたイベント " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            titleMessage = "  予約されましたコール ";
                        }
                        text = "は、もうすぐ開始します";
                    } else {
                        titleMessage = "  Your reserved event " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            titleMessage = "  Your reserved event Call ";
                        }
                        text = "will start soon.";
                    }

                    String message = titleMessage + " (" + startTimeStr + " ~ " + endTimeStr + ") " + text;
                    notificationHelper.sendNotification(notification, title, message, session.getFcmToken());
                }
            }

            // A single save covers both the streamer's and the viewers' notifications.
            if (!notifications.isEmpty()) {
                notificationService.saveAll(notifications);
            }
        }
    }

    /**
     * Announces a newly created event or call to the given viewer ids, one notification per
     * session found, and then saves them all at once. The ids come from the caller, not from
     * viewerActives. An empty list skips the session query, and a missing streamer ends the method
     * with nothing sent.
     */
    public void notifyEventForViewer(@NotNull Event event, List<String> viewerIds) {
        Streamer streamer = streamerService.getById(event.getStreamerId());
        if (streamer != null) {
            List<Notification> notifications = new ArrayList<>();

            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("event_id", event.getId());
            dataMap.put("event_name", event.getEventName());
            dataMap.put("point", String.valueOf(event.getPoint()));
            dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("event_type", event.getEventType().toString());
            dataMap.put("delivery_status", event.getDeliveryStatus().toString());

            dataMap.put("streamer_id", streamer.getId());
            dataMap.put("name_streamer", streamer.getName());
            dataMap.put("avatar", streamer.getAvatar());

            Gson gson = new GsonBuilder().create();
            String data = gson.toJson(dataMap);

            // CREATE_EVENT for EVENT, CREATE_CALL for any other type.
            NotifyType notifyType = NotifyType.CREATE_CALL;
            if (event.getEventType().equals(EventType.EVENT)) {
                notifyType = NotifyType.CREATE_EVENT;
            }

            if (!viewerIds.isEmpty()) {
                List<Session> sessionList = sessionService.getAllBySystemRole(viewerIds, SystemRole.VIEWER);
                for (Session session : sessionList) {
                    Notification notification = notificationHelper.createNotification(
                            session.getAuthUserId(),
                            SystemRole.VIEWER,
                            notifyType,
                            data);
                    notifications.add(notification);

                    //timezone
                    ZoneId zoneId = ZoneId.of(session.getTimezone());
                    String startTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getStartTime(), zoneId), "yyyy-MM-dd(E) HH:mm");
                    String endTimeStr = DateUtil.getConvertDateString(DateUtil.convertUTCToLocal(event.getEndTime(), zoneId), "HH:mm");

                    // The English heading is fixed here and replaced only for JA sessions.
                    String titleMessage = "Notification for follower";
                    String title;
                    if (Language.JA.equals(session.getLanguage())) {
                        title = " が" + "次の新しいイベントを追加しました " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            title = " が" + "新しくコールを追加しました ";
                        }
                        titleMessage = "フォロワーへの通知";
                    } else {
                        title = " has created new event " + event.getEventName();
                        if (EventType.CALL.equals(event.getEventType())) {
                            title = " has created new event Call ";
                        }
                    }

                    // The name comes from the nameStreamer stored on the event, not from the
                    // streamer loaded above, whose fields feed only the payload.
                    String message = event.getNameStreamer() + title + " (" + startTimeStr + " ~ " + endTimeStr + ").";
                    notificationHelper.sendNotification(notification, titleMessage, message, session.getFcmToken());
                }
            }

            // An empty id list or no matching sessions leaves the list empty, and then nothing is
            // saved.
            if (!notifications.isEmpty()) {
                notificationService.saveAll(notifications);
            }
        }
    }
}
