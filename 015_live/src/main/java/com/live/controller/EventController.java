/*
 * Serves the REST endpoints under /api/event for live events, calls and videos. Streamers create,
 * edit, publish, cancel, start and extend their sessions; viewers browse, join, send gifts and
 * hearts and follow; admins list deliveries. Each handler loads Event documents from EventService,
 * checks the caller's role and ownership from AuthUser, moves point balances on Viewer and
 * Streamer records, and writes PointHistory entries. Times arrive in the caller's zone and are
 * converted to UTC before they are compared or stored. An extension takes two calls: extendTime
 * prepares rtcTokenNext, then updateRtcToken swaps it in and moves the end time.
 */
package com.live.controller;

import io.agora.media.RtcTokenBuilder;
import com.live.amazon.s3.AmazonS3Util;
import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.CommentType;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventDetail;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.common.enums.ReservationStatus;
import com.live.common.enums.SystemRole;
import com.live.common.enums.Type;
import com.live.common.enums.TypePointHistory;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddEvent;
import com.live.controller.model.request.AddFollow;
import com.live.controller.model.request.CreateRtmToken;
import com.live.controller.model.request.ExtendTime;
import com.live.controller.model.request.ReserveViewerRequest;
import com.live.controller.model.request.SendHeart;
import com.live.controller.model.request.SentGiftEvent;
import com.live.controller.model.request.UidRequest;
import com.live.controller.model.request.UpdateEvent;
import com.live.controller.model.response.EventInfo;
import com.live.controller.model.response.EventInformation;
import com.live.controller.model.response.EventList;
import com.live.controller.model.response.EventNowLive;
import com.live.controller.model.response.EventRes;
import com.live.controller.model.response.EventResponse;
import com.live.controller.model.response.EventStreamer;
import com.live.controller.model.response.HistoryEvent;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.model.response.RtmToken;
import com.live.controller.model.response.StartEventResponse;
import com.live.controller.model.response.TopViewRes;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Comment;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.GiftEvent;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mongo.Reservation;
import com.live.entity.mongo.ThumbnailVideo;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Follower;
import com.live.entity.mysql.GiftItem;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.StreamerCategory;
import com.live.entity.mysql.Viewer;
import com.live.helper.EventHelper;
import com.live.helper.FollowerHelper;
import com.live.helper.PointHistoryHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.comment.CommentService;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mongo.reservation.ReservationService;
import com.live.service.mysql.follower.FollowerService;
import com.live.service.mysql.gift_item.GiftItemService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.streamer_category.StreamerCategoryService;
import com.live.service.mysql.viewer.ViewerService;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every handler answers through responseUtil.successResponse and reports failures by throwing
 * ApplicationException with an APIStatus; responseUtil, validatePageSize and
 * checkPermissionAdminUser are used here but not declared in this class, so they come from
 * AbstractBaseController.
 */
@RestController
@RequestMapping(value = "/api/event")
public class EventController extends AbstractBaseController {
    private static final Logger log = LoggerFactory.getLogger(EventController.class);
    /**
     * Date-only pattern used by getMyLive and searchEvent to read day parameters, and by
     * getDateList to cut start times down to a calendar day by formatting and then parsing back.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
    private final SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Autowired
    private EventService eventService;

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private UploadHelper uploadHelper;

    /**
     * Used only by updateEvent, to delete the previous thumbnail object before a new one is
     * uploaded.
     */
    @Autowired
    private AmazonS3Util amazonS3Util;

    @Autowired
    private EventHelper eventHelper;

    @Autowired
    private ViewerService viewerService;

    @Autowired
    private StreamerService streamerService;

    @Autowired
    private ReservationService reservationService;

    @Autowired
    private StreamerCategoryService streamerCategoryService;

    @Autowired
    private GiftItemService giftItemService;

    @Autowired
    private CommentService commentService;

    @Autowired
    private FollowerHelper followerHelper;

    @Autowired
    private FollowerService followerService;

    /**
     * Builds PointHistory entries; each point balance change in this controller (cancel refunds,
     * gifts, viewer extensions) is paired with one entry built here and saved through
     * pointHistoryService.
     */
    @Autowired
    private PointHistoryHelper pointHistoryHelper;

    @Autowired
    private PointHistoryService pointHistoryService;

    /**
     * Creates an event for the calling streamer. Start and end are converted to UTC first, so the
     * helper's date validation and the stored values use the same zone. validateDate receives the
     * streamer id, the publish flag and both times. The event is saved before followers are
     * notified, and only a published event triggers notifications.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addEvent(HttpServletRequest request, @RequestBody @Valid AddEvent addEvent, @AuthSession AuthUser authUser) {
        Date startTime = DateUtil.convertToUTC(addEvent.getStartTime());
        Date endTime = DateUtil.convertToUTC(addEvent.getEndTime());
        // The streamer record must exist because it is handed to eventHelper.addEvent to build the
        // event; a missing record stops the request with NOT_FOUND before any validation runs.
        Streamer streamer = streamerService.getById(authUser.getId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
        eventHelper.validateDate(authUser.getId(), addEvent.isPublish(), startTime, endTime, eventService);
        Event event = eventHelper.addEvent(addEvent, streamer, startTime, endTime, request);
        eventService.save(event);
        // Notification goes to the viewer ids of every follower row of the streamer; with no
        // follower rows the helper is not called at all.
        if (event.isPublish()) {
            List<Follower> followers = followerService.getByStreamerId(event.getStreamerId());
            if (!followers.isEmpty()) {
                List<String> viewerIds = followers.stream().map(Follower::getViewerId).collect(Collectors.toList());
                eventHelper.notifyEventForViewer(event, viewerIds);
            }
        }
        return responseUtil.successResponse(event);
    }

    /**
     * Returns one EVENT-type event with its streamer and, for viewers, flags about their own
     * participation. The flags are boxed Booleans so that null means not applicable: admins and
     * streamers get null for every flag except isExtend, and a viewer with no ViewerActive entry
     * gets isReserve false and the rest null.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN, T(com.live.common.enums.SystemRole).VIEWER,T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEvent(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndEventType(id, EventType.EVENT);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        // The test looks only at the role: unpublished events are refused with FORBIDDEN for every
        // role except STREAMER.
        if (!SystemRole.STREAMER.equals(authUser.getSystemRole()) && !event.isPublish()) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
        Boolean isReserve = null;
        Boolean isHeart = null;
        Boolean isFollower = null;
        Boolean isExtend = event.isExtent();
        Boolean isViewerExtend = null;
        Boolean isViewerNextExtend = null;
        if (SystemRole.VIEWER.equals(authUser.getSystemRole())) {
            // The follower row of type STREAMER links this viewer to the streamer; if that row is
            // marked blocked, the viewer is stopped with ERROR_BLOCK before any flag is built.
            Follower follower = followerService.getByStreamerIdAndViewerIdAndType(streamer.getId(), authUser.getId(), Type.STREAMER);
            if (follower != null && follower.isBlock()) {
                throw new ApplicationException(APIStatus.ERROR_BLOCK);
            }
            isReserve = false;
            if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                // The first ViewerActive whose view id matches the caller is used; only when one
                // exists are isFollower, the extension flags and isHeart filled in and isReserve
                // turned true.
                ViewerActive viewerActive = event.getViewerActives().stream().filter(viewerActive1 -> viewerActive1.getViewId().equals(authUser.getId())).findFirst().orElse(null);
                if (viewerActive != null) {
                    isFollower = follower != null && follower.isFollower();
                    // Both extension flags compare round counters. With event extentTime 2 and the
                    // event extended, a viewer at 2 gets isViewerExtend true and
                    // isViewerNextExtend false; a viewer at 3, as extendTime leaves them after
                    // charging for the following round, gets both true; a viewer at 1 gets both
                    // false.
                    isViewerExtend = event.isExtent() && viewerActive.getExtentTime() >= event.getExtentTime();
                    isViewerNextExtend = viewerActive.getExtentTime() > event.getExtentTime();
                    isReserve = true;
                    isHeart = viewerActive.isHearted();
                }
            }
        }
        return responseUtil.successResponse(new EventStreamer(event, streamer, isReserve, isHeart, isFollower, isExtend, isViewerExtend, isViewerNextExtend));
    }

    /**
     * Same lookup as getEvent, but with no publish, block or ownership checks, and every
     * participation flag passed as null.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN, T(com.live.common.enums.SystemRole).VIEWER,T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/public/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEventPublic(@PathVariable("id") String id) {
        Event event = eventService.getByIdAndEventType(id, EventType.EVENT);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
        return responseUtil.successResponse(new EventStreamer(event, streamer, null, null, null, null, null, null));
    }

    /**
     * Edits a draft. The lookup only matches EVENT-type records with isPublish false, so a
     * published event is reported as not found. Each field is applied only when present in the
     * request, and the merged event is validated as a whole before the single save at the end; any
     * exception thrown on the way leaves the stored record as it was.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateEvent(HttpServletRequest request, @PathVariable("id") String id, @RequestBody @Valid UpdateEvent updateEvent, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndIsPublishAndEventType(id, false, EventType.EVENT);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        if (!authUser.getId().equals(event.getStreamerId())) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }
        // The new start is stored after presetToStartSecond rounding, but the past-time test uses
        // the unrounded value. A start that is already behind the current UTC time is rejected
        // with INVALID_DATE_TIME.
        if (updateEvent.getStartTime() != null) {
            Date startTime = DateUtil.convertToUTC(updateEvent.getStartTime());
            event.setStartTime(DateUtil.presetToStartSecond(startTime));
            Date currentDate = DateUtil.convertToUTC(new Date());
            if (currentDate.after(startTime)) {
                throw new ApplicationException(APIStatus.INVALID_DATE_TIME);
            }
        }
        if (updateEvent.getEndTime() != null) {
            Date endTime = DateUtil.convertToUTC(updateEvent.getEndTime());
            // The new end is written to both endTime and endTimeDefault. updateRtcToken later
            // moves endTime forward for extensions while endTimeDefault keeps the scheduled end,
            // which extendTime returns.
            Date _endTime = DateUtil.presetToStartSecond(endTime);
            event.setEndTime(_endTime);
            event.setEndTimeDefault(_endTime);
        }
        // Ordering is checked on the merged values, so a partial update is compared with the
        // stored counterpart. Example: stored 10:00–11:00 and only a new end of 09:30 in the
        // request gives start after end and INVALID_DATE_TIME.
        if (updateEvent.getStartTime() != null || updateEvent.getEndTime() != null) {
            if (event.getStartTime().after(event.getEndTime())) {
                throw new ApplicationException(APIStatus.INVALID_DATE_TIME);
            }
        }
        // A change of extend mode to ENABLE requires both extensionPoint and extensionUnit in the
        // same request; a change to any other mode clears both. Sending the mode that is already
        // stored changes nothing in this block.
        if (updateEvent.getExtend() != null) {
            if (!event.getExtend().equals(updateEvent.getExtend())) {
                event.setExtend(updateEvent.getExtend());
                if (Extend.ENABLE.equals(event.getExtend())) {
                    if (updateEvent.getExtensionPoint() == null) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "ExtensionPoint is null");
                    }
                    if (updateEvent.getExtensionUnit() == null) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "ExtensionUnit is null");
                    }
                    event.setExtensionPoint(updateEvent.getExtensionPoint());
                    event.setExtensionUnit(updateEvent.getExtensionUnit());
                }else{
                    event.setExtensionPoint(null);
                    event.setExtensionUnit(null);
                }
            }
        }
        // When extension is enabled, either setting can also be changed on its own without
        // resending the mode; for a disabled event these request values are ignored.
        if (Extend.ENABLE.equals(event.getExtend())) {
            if (updateEvent.getExtensionPoint() != null) {
                event.setExtensionPoint(updateEvent.getExtensionPoint());
            }
            if (updateEvent.getExtensionUnit() != null) {
                event.setExtensionUnit(updateEvent.getExtensionUnit());
            }
        }
        // A non-blank base64 thumbnail replaces the old file: the previous object is deleted from
        // the directory built from appConfig.UPLOAD and appConfig.THUMB_NAI, and the name returned
        // by uploadFile is stored. If decoding yields null, the old thumbnail stays in place.
        if (updateEvent.getThumbnail() != null && !updateEvent.getThumbnail().trim().isEmpty()) {
            MultipartFile thumbnail = uploadHelper.convertBase64ToFile(updateEvent.getThumbnail());
            if (thumbnail != null) {
                String pathDirectory = appConfig.UPLOAD + appConfig.THUMB_NAI;
                if (event.getThumbnail() != null) {
                    amazonS3Util.deleteFile(pathDirectory + "/" + event.getThumbnail());
                }
                event.setThumbnail(uploadHelper.uploadFile(pathDirectory, thumbnail, request));
            }
        }
        if (updateEvent.getIsPublish() != null) {
            event.setPublish(updateEvent.getIsPublish());
        }
        if (updateEvent.getPoint() != null) {
            event.setPoint(updateEvent.getPoint());
        }
        // A description may be set to an empty string after trimming, while a blank eventName is
        // ignored and the old name is kept.
        if (updateEvent.getDescription() != null) {
            event.setDescription(updateEvent.getDescription().trim());
        }
        if (updateEvent.getEventName() != null && !updateEvent.getEventName().trim().isEmpty()) {
            event.setEventName(updateEvent.getEventName().trim());
        }
        // Publishing adds checks of its own: the start must still be in the future, and no other
        // event of the streamer may fall within the start–end window. Followers are notified
        // before the save.
        if (event.isPublish()) {
            Date nowDate = DateUtil.convertToUTC(new Date());
            if (event.getStartTime().getTime() < nowDate.getTime()) {
                throw new ApplicationException(APIStatus.INVALID_DATE_TIME);
            }
            // The overlap query can return this event's own stored record, so it is removed by id
            // before the emptiness test; any remaining match gives ERR_TIME.
            List<Event> eventsExited = eventService.getByEventStreamerIdAndDateBetween(event.getStreamerId(), event.getStartTime(), event.getEndTime());
            eventsExited.removeIf(event11 -> event11.getId().equals(event.getId()));
            if (!eventsExited.isEmpty()) {
                throw new ApplicationException(APIStatus.ERR_TIME);
            }
            List<Follower> followers = followerService.getByStreamerId(event.getStreamerId());
            if (!followers.isEmpty()) {
                List<String> viewerIds = followers.stream().map(Follower::getViewerId).collect(Collectors.toList());
                eventHelper.notifyEventForViewer(event, viewerIds);
            }

        }
        eventService.save(event);
        return responseUtil.successResponse(event);
    }

    /**
     * Soft delete of an EVENT-type record: the document is kept and only its status becomes
     * INACTIVE. Only the owner may do this, and publish state and reservations are not checked
     * here.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteEvent(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndEventType(id, EventType.EVENT);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        if (!authUser.getId().equals(event.getStreamerId())) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }
        event.setStatus(AppStatus.INACTIVE);
        eventService.save(event);
        return responseUtil.successResponse("DELETE OK");
    }

    /**
     * Lists the caller's unpublished records of the given type, paged; page_number defaults to 1
     * and page_size to 10, and both are checked by validatePageSize before the query.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/schedules", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getSchedules(@RequestParam("event_type") EventType eventType,
                                                        @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                        @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                        @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        Page<Event> eventPage = eventService.getAllByStreamerIdAndEventTypeAndIsPublish(authUser.getId(), eventType, false, pageNumber, pageSize);
        return responseUtil.successResponse(new PagingResponse(eventPage));
    }

    /**
     * Lists the caller's published events, optionally of one type and within a day range given as
     * yyyy/MM/dd in the caller's zone. The range is applied only when both ends are non-blank;
     * otherwise both bounds stay null and are passed to getFilterPaging as null.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/my-live", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getMyLive(@RequestParam(value = "event_type", required = false) EventType eventType,
                                                     @RequestParam(value = "start_date", required = false, defaultValue = "") String startDate,
                                                     @RequestParam(value = "end_date", required = false, defaultValue = "") String endDate,
                                                     @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                     @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                     @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        Date endTimeUTC = null, startTimeUTC = null;
        if (!startDate.trim().isEmpty() && !endDate.trim().isEmpty()) {
            // The start is midnight of start_date and the end is moved to the end of its day by
            // getEndDateTime; both are then shifted from the caller's zone to UTC, so equal
            // start_date and end_date cover that whole local day.
            Date startTime = DateUtil.parseStringToDate((startDate.trim()), formatter);
             startTimeUTC = DateUtil.convertToUTC(startTime, authUser.getZoneId());
            Date endTime = DateUtil.parseStringToDate((endDate.trim()), formatter);
            endTime = DateUtil.getEndDateTime(endTime);
            endTimeUTC = DateUtil.convertToUTC(endTime, authUser.getZoneId());
            if (startTimeUTC.after(endTimeUTC)) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "StartTime must be  before EndTime");
            }
        }
        Page<Event> eventPage = eventService.getFilterPaging(authUser.getId(), eventType, true, startTimeUTC, endTimeUTC, pageNumber, pageSize);
        List<EventResponse> eventResponses = new ArrayList<>();
        if (!eventPage.getContent().isEmpty()) {
            for (Event event : eventPage.getContent()) {
                // A non-empty rtcTokenNext means extendTime has prepared the next round but
                // updateRtcToken has not applied it yet, so the reported round count is raised by
                // one. This method never saves the event, so the raise shows only in this
                // response.
                if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
                    event.setExtentTime(event.getExtentTime() + 1);
                }
                List<ViewerActive> viewerActives = null;
                int numberView = 0;
                // Both branches report the viewer count; only CALL events also put the
                // ViewerActive list into the response.
                if (EventType.CALL.equals(event.getEventType())) {
                    viewerActives = event.getViewerActives();
                    if (event.getViewerActives() != null) {
                        numberView = event.getViewerActives().size();
                    }
                } else {
                    if (event.getViewerActives() != null) {
                        numberView = event.getViewerActives().size();
                    }
                }
                eventResponses.add(new EventResponse(event, numberView, viewerActives));
            }
        }
        return responseUtil.successResponse(new PagingResponse(eventResponses, eventPage));
    }

    /**
     * Searches the caller's records of one type by key and an optional yyyy/MM/dd HH:mm range. The
     * two dates are passed to the service exactly as bound, with no zone conversion in this
     * method.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/form-part", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEventFromPast(@RequestParam("event_type") EventType eventType,
                                                            @RequestParam(value = "search_key", required = false, defaultValue = "") String searchKey,
                                                            @RequestParam(value = "start_date", required = false) @DateTimeFormat(pattern = "yyyy/MM/dd HH:mm") Date startDate,
                                                            @RequestParam(value = "end_date", required = false) @DateTimeFormat(pattern = "yyyy/MM/dd HH:mm") Date endDate,
                                                            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                            @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        // Calls are not filtered by search key: the key is blanked, so the service always receives
        // an empty string for them.
        if (EventType.CALL.equals(eventType)) {
            searchKey = "";
        }
        List<EventResponse> eventResponses = new ArrayList<>();
        Page<Event> eventPage = eventService.getFilterSearchSortPaging(authUser.getId(), eventType, searchKey, startDate, endDate, pageNumber, pageSize);
        if (!eventPage.getContent().isEmpty()) {
            Date nowDate = DateUtil.convertToUTC(new Date());
            for (Event event : eventPage.getContent()) {
                if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
                    event.setExtentTime(event.getExtentTime() + 1);
                }
                // isPast is computed only for CALL records that have no ViewerActive entries and
                // have an end time: true when that end is already behind the current UTC time. For
                // every other record it stays null.
                Boolean isPast = null;
                if (event.getViewerActives() == null || event.getViewerActives().isEmpty()) {
                    if (EventType.CALL.equals(event.getEventType()) && event.getEndTime() != null) {
                        isPast = event.getEndTime().getTime() < nowDate.getTime();
                    }
                }
                eventResponses.add(new EventResponse(event, event.getViewerActives(), isPast));
            }
        }
        return responseUtil.successResponse(new PagingResponse(eventResponses, eventPage));
    }

    /**
     * Admin listing of all events' delivery state, with an optional delivery filter, date range
     * and sort field. ADMIN users need the ACCESS_DELIVERY_ROOM_LIST permission; SUPER_ADMIN skips
     * the permission check.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/delivery", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDelivery(@RequestParam(value = "delivery", required = false) Delivery delivery,
                                                       @RequestParam(value = "start_date", required = false) @DateTimeFormat(pattern = "yyyy/MM/dd HH:mm") Date startDate,
                                                       @RequestParam(value = "end_date", required = false) @DateTimeFormat(pattern = "yyyy/MM/dd HH:mm") Date endDate,
                                                       @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                       @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                       @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                       @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                       @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DELIVERY_ROOM_LIST);
        }
        validatePageSize(pageNumber, pageSize);
        List<EventResponse> eventResponses = new ArrayList<>();
        Page<Event> eventPage = eventService.filterPagingAllEvent(delivery, startDate, endDate, sortField, ascSort, pageNumber, pageSize);
        if (!eventPage.getContent().isEmpty()) {
            // Streamers for the page are loaded in one query by distinct id and matched in memory.
            // An event whose streamer is not returned is left out, so the list can be shorter than
            // the page metadata taken from eventPage.
            List<String> streamerIds = eventPage.getContent().stream().map(Event::getStreamerId).distinct().collect(Collectors.toList());
            List<Streamer> streamerList = streamerService.getAllByIdIn(streamerIds);
            for (Event event : eventPage.getContent()) {
                if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
                    event.setExtentTime(event.getExtentTime() + 1);
                }
                Streamer streamer = streamerList.stream().filter(streamer1 -> streamer1.getId().equals(event.getStreamerId())).findFirst().orElse(null);
                if (streamer == null) {
                    continue;
                }
                eventResponses.add(new EventResponse(streamer, event, null, null, null));
            }
        }
        return responseUtil.successResponse(new PagingResponse(eventResponses, eventPage));
    }

    /**
     * Detail for one record of any type, found by id alone. It reports the viewer count, the total
     * gift count across all viewers, and a delivery phase computed from the clock rather than read
     * from deliveryStatus.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/delivery/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDeliveryDetail(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DELIVERY_ROOM_LIST);
        }
        Event event = eventService.getById(id);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
        int numberView = 0;
        int giftNumber = 0;
        // The gift count sums GiftEvent counts, not entries: two viewers whose gift entries have
        // counts 3 and 4 give 7.
        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            List<GiftEvent> totalGiftEvents = new ArrayList<>();
            numberView = event.getViewerActives().size();
            for (ViewerActive viewerActive : event.getViewerActives()) {
                if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                    totalGiftEvents.addAll(viewerActive.getGiftEvents());
                }
            }
            if (!totalGiftEvents.isEmpty()) {
                giftNumber = totalGiftEvents.stream().mapToInt(GiftEvent::getCount).sum();
            }
        }
        Date nowDate = DateUtil.convertToUTC(new Date());
        Delivery delivery = null;
        // The boundaries are strict, so at the exact start or end millisecond no branch matches
        // and delivery stays null. For example, with now equal to start and the end still ahead,
        // the first two tests are false and so is the third.
        if (event.getStartTime().getTime() < nowDate.getTime() && nowDate.getTime() < event.getEndTime().getTime()) {
            delivery = Delivery.DURING_DELIVERY;
        } else if (event.getStartTime().getTime() > nowDate.getTime()) {
            delivery = Delivery.BEFORE_DELIVERY;
        } else if (event.getEndTime().getTime() < nowDate.getTime()) {
            delivery = Delivery.END_OF_DELIVERY;
        }
        return responseUtil.successResponse(new EventResponse(streamer, event, numberView, giftNumber, delivery));
    }

    /**
     * Lets a streamer cancel their own event or call. If there are active reservations, each
     * reserving viewer is refunded the event point and the streamer loses that total plus a fixed
     * 1000, never going below zero. The reservations are then marked refunded and cancelled, and
     * both sides are notified. With no reservations the record is only marked CANCEL_NO_DEDUCTION
     * and the streamer is notified.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/cancel", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> cancelEventOrCall(@AuthSession AuthUser authUser, @Valid @RequestBody ReserveViewerRequest reserveViewerRequest) {
        Streamer streamer = streamerService.getById(authUser.getId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer is not found");
        Event event = eventService.getById(reserveViewerRequest.getEventId());
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event is not found");
        if (!authUser.getId().equals(event.getStreamerId())) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }
        // The limit works out as 3 × 86,400,000 ms. A start 71 hours away gives a smaller
        // difference and is refused, and a start already passed gives a negative difference and is
        // refused as well.
        Date date = DateUtil.convertToUTC(new Date());
        // cancelling is only allowed at least three days before the start
        long threeDay = 259200000;
        if (event.getStartTime().getTime() - date.getTime() < threeDay) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot cancel this event or call");
        }
        List<Reservation> reservations = reservationService.findByEventIdAndReservationStatus(event.getId(), ReservationStatus.RESERVE);
        if (!reservations.isEmpty()) {
            // Calls are labelled with the fixed name "Call" and STREAMER_CANCEL_CALL; EVENT
            // records use their own name and STREAMER_CANCEL_EVENT.
            String nameEvent = "Call";
            TypePointHistory typePointHistory = TypePointHistory.STREAMER_CANCEL_CALL;
            if (EventType.EVENT.equals(event.getEventType())) {
                nameEvent = event.getEventName();
                typePointHistory = TypePointHistory.STREAMER_CANCEL_EVENT;
            }
            // Refunds are applied per Viewer returned for the reservation viewer ids, each getting
            // the full event point added to their balance.
            List<Viewer> viewers = viewerService.getAllByIdIn(reservations.stream().map(Reservation::getViewerId).collect(Collectors.toList()));
            List<PointHistory> pointHistories = new ArrayList<>();
            // If none of the reservation viewer ids resolve to a Viewer, no points move and no
            // history is written, but the reservations below are still cancelled and the event
            // still becomes CANCEL_DELIVERY.
            if (!viewers.isEmpty()) {
                for (Viewer viewer : viewers) {
                    viewer.setPoint(viewer.getPoint() + event.getPoint());
                    // Across this controller, the first of the three trailing numbers matches the
                    // streamer's balance change and the second the viewer's: here it is -point and
                    // +point, in sentGiftEvent +amount and -amount, and the last number is a gift
                    // count.
                    PointHistory pointHistory = pointHistoryHelper.addPointHistory(streamer.getId(), event.getNameStreamer(), viewer.getId(), viewer.getName(), event.getEventName(), typePointHistory, event.getStartTime(), event.getEndTime(),
                            -event.getPoint(), event.getPoint(), 0);
                    pointHistories.add(pointHistory);
                }
                // Example: 3 refunded viewers at 500 points each give 3 × 500 + 1000 = 2500; a
                // streamer holding 2000 ends at 0 rather than -500. The fixed 1000 gets its own
                // history entry with null viewer fields.
                double point = viewers.size() * event.getPoint() + 1000;
                streamer.setPoint(streamer.getPoint() - point < 0 ? 0 : streamer.getPoint() - point);
                streamerService.save(streamer);
                viewerService.saveAll(viewers);
                PointHistory pointHistory = pointHistoryHelper.addPointHistory(event.getStreamerId(), event.getNameStreamer(), null, null, nameEvent, typePointHistory, event.getStartTime(), event.getEndTime(),
                        -1000, 0, 0);
                pointHistories.add(pointHistory);
                pointHistoryService.saveAll(pointHistories);
            }
            // Each active reservation is flagged refunded and set to CANCEL; the history endpoints
            // later treat CANCEL plus refunded as not paying.
            reservations.forEach(reservation -> {
                reservation.setRefund(true);
                reservation.setReservationStatus(ReservationStatus.CANCEL);
            });
            reservationService.saveAll(reservations);
            event.setDeliveryStatus(Delivery.CANCEL_DELIVERY);
            // Viewers and the streamer are notified before the save, and the event's viewer
            // entries are dropped from the stored record.
            eventHelper.notifyCancelEvent(event, streamer);
            eventHelper.notifyStreamerCancelEvent(event, streamer, Delivery.CANCEL_DELIVERY);
            event.setViewerActives(null);
        } else {
            event.setDeliveryStatus(Delivery.CANCEL_NO_DEDUCTION);
            eventHelper.notifyStreamerCancelEvent(event, streamer, Delivery.CANCEL_NO_DEDUCTION);
        }
        eventService.save(event);
        return responseUtil.successResponse("ok");
    }

    /**
     * Returns the distinct local calendar days, in the caller's zone, on which BEFORE_DELIVERY or
     * DURING_DELIVERY events start within the requested day range. Streamers see only their own
     * events; viewers see events of all streamers except those marked blocked on their follower
     * rows.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/date", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDateList(@RequestParam(value = "event_type", required = false) EventType eventType,
                                                       @RequestParam("start_date") @DateTimeFormat(pattern = "yyyy/MM/dd") Date startDate,
                                                       @RequestParam("end_date") @DateTimeFormat(pattern = "yyyy/MM/dd") Date endDate,
                                                       @AuthSession AuthUser authUser) {
        // The range runs from midnight of start_date to the end of end_date, both read as the
        // caller's local time and shifted to UTC.
        Date startTime = DateUtil.convertToUTC(startDate, authUser.getZoneId());
        Date endTime = DateUtil.getEndDateTime(endDate);
        endTime = DateUtil.convertToUTC(endTime, authUser.getZoneId());
        String streamerId = null;
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.DURING_DELIVERY);
        deliveries.add(Delivery.BEFORE_DELIVERY);
        List<String> streamerBlockIds = null;
        // Exactly one of streamerId and streamerBlockIds is set, depending on the role, and the
        // service receives the other as null.
        if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
            streamerId = authUser.getId();
        } else {
            streamerBlockIds = followerService.findByViewerIdAndIsBlock(authUser.getId(), true).stream().map(Follower::getStreamerId).collect(Collectors.toList());
        }
        List<Event> eventList = eventService.getAllByStreamerIdAndEventTypeAndIsPublishAndStartTimeBetween(streamerBlockIds, streamerId, eventType, deliveries, startTime, endTime);
        List<Date> dates = new ArrayList<>();
        if (!eventList.isEmpty()) {
            List<Date> dateList = eventList.stream().map(Event::getStartTime).collect(Collectors.toList());
            List<String> dateStr = new ArrayList<>();
            // Each UTC start is moved to local time, formatted as yyyy/MM/dd and parsed back,
            // which truncates it to local midnight. Events at 09:00 and 21:00 on the same local
            // day therefore give equal Dates, and distinct below collapses them into one.
            for (Date date : dateList) {
                Date dateLocal = DateUtil.convertUTCToLocal(date, authUser.getZoneId());
                dateStr.add(formatter.format(dateLocal));
            }
            for (String dateS : dateStr) {
                dates.add(DateUtil.parseStringToDate(dateS, formatter));
            }
        }
        dates = dates.stream().distinct().collect(Collectors.toList());
        return responseUtil.successResponse(dates);
    }

    /**
     * Paged history with a point total per event (totalDale), computed differently by role and
     * type. Streamers get their earnings or a cancellation penalty. For videos, viewers get the
     * points stored on their entry; for events and calls, they get the net of what they spent
     * minus what was refunded. A viewer with no reservations and no video entries gets an empty
     * page without an event query.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/history", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getHistoryEvent(@RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                           @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                           @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        String streamerId = null;
        List<String> eventIds = new ArrayList<>();
        List<HistoryEvent> historyEvents = new ArrayList<>();
        List<Reservation> reservations = new ArrayList<>();
        if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
            streamerId = authUser.getId();
        } else {
            // Viewer history combines events they reserved with VIDEO records in which they appear
            // as a viewer; ids from the two sources are appended into one list.
            reservations = reservationService.getByViewerId(authUser.getId());
            eventIds = reservations.stream().map(Reservation::getEventId).distinct().collect(Collectors.toList());
            List<Event> events = eventService.getAllByViewerIdAndEventType(authUser.getId(), EventType.VIDEO);
            eventIds.addAll(events.stream().map(Event::getId).collect(Collectors.toList()));
            if (eventIds.isEmpty()) {
                return responseUtil.successResponse(new PagingResponse(historyEvents, 0, 0, 0, 0, 0));
            }
        }
        // For streamers, streamerId is set and eventIds is empty; for viewers, streamerId is null
        // and eventIds holds the ids gathered above.
        Page<Event> eventPage = eventService.getHistoryEventPaging(streamerId, authUser, eventIds, pageNumber, pageSize);
        List<Streamer> streamers = null;
        if (!eventPage.getContent().isEmpty()) {
            List<String> streamerIds = eventPage.getContent().stream().map(Event::getStreamerId).distinct().collect(Collectors.toList());
            streamers = streamerService.getAllByIdIn(streamerIds);
            for (Event event : eventPage.getContent()) {
                String avatar = null;
                Date purchaseDate = null;
                String fileName = null;
                Streamer streamer = streamers.stream().filter(streamer1 -> streamer1.getId().equals(event.getStreamerId())).findFirst().orElse(null);
                if (streamer != null) {
                    avatar = streamer.getAvatar();
                }
                if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
                    event.setExtentTime(event.getExtentTime() + 1);
                }
                double totalDale = 0;
                int totalGift = 0;
                List<ViewerActive> viewerActives = null;
                List<GiftEvent> totalGiftEvents = new ArrayList<>();
                if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
                    // Streamer totals follow the stored deliveryStatus: END_OF_DELIVERY earns
                    // points, CANCEL_DELIVERY and SYSTEM_CANCEL show -1000, and any other state
                    // leaves 0.
                    switch (event.getDeliveryStatus()) {
                        case END_OF_DELIVERY:
                            int numberExtentTime = 0;
                            int numberViewer = 0;
                            // Paying reservations are all reservations minus those both cancelled
                            // and refunded: 4 reservations with 1 refunded cancellation count as
                            // 3.
                            int numberReservation = 0;
                            if (Delivery.END_OF_DELIVERY.equals(event.getDeliveryStatus())) {
                                List<Reservation> reservationList = reservationService.getByEventId(event.getId());
                                if (!reservationList.isEmpty()) {
                                    List<Reservation> _reservations = reservationList.stream().filter(x -> x.getReservationStatus().equals(ReservationStatus.CANCEL) && x.isRefund()).collect(Collectors.toList());
                                    numberReservation = reservationList.size() - _reservations.size();
                                }
                                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                                    numberViewer = event.getViewerActives().size();
                                    for (ViewerActive viewerActive : event.getViewerActives()) {
                                        if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                                            totalGiftEvents.addAll(viewerActive.getGiftEvents());
                                        }
                                    }
                                    // Extension rounds count only for EVENT records with extension
                                    // enabled, and are found by summing each viewer's extentTime.
                                    if (EventType.EVENT.equals(event.getEventType()) && Extend.ENABLE.equals(event.getExtend())) {
                                        numberExtentTime = event.getViewerActives().stream().map(ViewerActive::getExtentTime).reduce(0, Integer::sum);
                                    }
                                }
                            }
                            // Example: 3 paying reservations at point 200 give 600, gifts of 5 ×
                            // 10 give 50, and a summed extentTime of 2 with extensionPoint 100
                            // gives 200, so totalDale is 850. The gift and extension parts need at
                            // least one viewer; the reservation part does not.
                            double pointExtentTime = 0;
                            double totalPointGift = 0;
                            if (numberViewer > 0) {
                                if (!totalGiftEvents.isEmpty()) {
                                    totalPointGift = totalGiftEvents.stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                                    totalGift = totalGiftEvents.stream().mapToInt(GiftEvent::getCount).sum();
                                }
                                if (numberExtentTime > 0 && event.getExtensionPoint() != null) {
                                    pointExtentTime = numberExtentTime * event.getExtensionPoint();
                                }
                            }
                            double pointNumberViewer = numberReservation * event.getPoint();
                            totalDale = totalPointGift + pointExtentTime + pointNumberViewer;
                            break;
                        case CANCEL_DELIVERY:
                        case SYSTEM_CANCEL:
                            totalDale = -1000;
                            break;
                    }
                } else if (EventType.VIDEO.equals(event.getEventType())) {
                    if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                        ViewerActive viewerActive = event.getViewerActives().stream().filter(viewerActive1 -> viewerActive1.getViewId().equals(authUser.getId())).findFirst().orElse(null);
                        if (viewerActive != null) {
                            purchaseDate = viewerActive.getPurchaseDate();
                            totalDale = viewerActive.getPoint();
                        }
                    }
                    if (event.getThumbnails() != null && !event.getThumbnails().isEmpty()) {
                        ThumbnailVideo thumbnailVideo = event.getThumbnails().stream().filter(ThumbnailVideo::isActive).findFirst().orElse(null);
                        if (thumbnailVideo != null) {
                            fileName = thumbnailVideo.getFileName();
                        }
                    }
                } else {
                    // On the viewer side of events and calls the total is negative: each
                    // reservation costs the event point, gifts cost count × amount, and each paid
                    // extension, counted by numberViewerExtent, costs extensionPoint. Refunded
                    // cancellations are added back afterwards.
                    List<Reservation> reservationList = reservations.stream().filter(x -> x.getEventId().equals(event.getId())).collect(Collectors.toList());
                    totalDale = -reservationList.size() * event.getPoint();
                    if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                        ViewerActive viewerActive = event.getViewerActives().stream().filter(viewerActive1 -> viewerActive1.getViewId().equals(authUser.getId())).findFirst().orElse(null);
                        double totalPointGift = 0;
                        double pointExtentTime = 0;
                        if (viewerActive != null) {
                            if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                                totalGift = viewerActive.getGiftEvents().stream().map(GiftEvent::getCount).reduce(0, Integer::sum);
                                totalPointGift = -viewerActive.getGiftEvents().stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                            }
                            if (EventType.EVENT.equals(event.getEventType())) {
                                if (Extend.ENABLE.equals(event.getExtend())) {
                                    if (viewerActive.getNumberViewerExtent() > 0) {
                                        pointExtentTime = -viewerActive.getNumberViewerExtent() * event.getExtensionPoint();
                                    }
                                }
                            }
                        }
                        totalDale = totalDale + totalPointGift + pointExtentTime;
                    }
                    //kiem tra neu cancel ---
                    List<Reservation> reservation = reservationList.stream().filter(x -> x.getReservationStatus().equals(ReservationStatus.CANCEL) && x.isRefund()).collect(Collectors.toList());
                    // Example: 2 reservations at 300 with one refunded cancellation, gifts of 3 ×
                    // 50 and 2 extensions at 100 give -600 - 150 - 200 + 300 = -650.
                    if (!reservation.isEmpty()) {
                        double cancelPoint = reservation.size() * event.getPoint();
                        totalDale = totalDale + cancelPoint;
                    }
                }
                // Only CALL records expose their ViewerActive list in the history entry, for every
                // role.
                if (EventType.CALL.equals(event.getEventType())) {
                    viewerActives = event.getViewerActives();
                }
                historyEvents.add(new HistoryEvent(event, totalGift, totalDale, avatar, viewerActives, purchaseDate, fileName));
            }
        }
        return responseUtil.successResponse(new PagingResponse(historyEvents, eventPage));
    }

    /**
     * Viewer feed. With is_online, the window is the current day and both upcoming and live events
     * qualify. Otherwise the window covers the next two days and only upcoming events qualify.
     * Streamers marked blocked are excluded, and eventHelper.getEvents builds the response items
     * for the caller.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/now-live", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getNowLive(@RequestParam("is_online") boolean isOnline,
                                                      @RequestParam(value = "event_type", required = false) EventType eventType,
                                                      @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                      @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                      @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                      @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        Date startDate, endDate;
        Date nowDate = DateUtil.convertToUTC(new Date());
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.BEFORE_DELIVERY);
        if (isOnline) {
            // Day boundaries are taken from the UTC-converted current time and then converted from
            // the caller's zone to UTC, the same two steps the public variant uses with its
            // timezone parameter.
            startDate = DateUtil.getStartDateTime(nowDate);
            startDate = DateUtil.convertToUTC(startDate, authUser.getZoneId());
            endDate = DateUtil.getEndDateTime(nowDate);
            endDate = DateUtil.convertToUTC(endDate, authUser.getZoneId());
            deliveries.add(Delivery.DURING_DELIVERY);
        } else {
            // The offline window runs from the start of the day after today to the end of the day
            // after tomorrow.
            startDate = DateUtil.getStartDateTime(DateUtil.addDays(nowDate, 1));
            startDate = DateUtil.convertToUTC(startDate, authUser.getZoneId());
            endDate = DateUtil.getEndDateTime(DateUtil.addDays(nowDate, 2));
            endDate = DateUtil.convertToUTC(endDate, authUser.getZoneId());
        }
        List<String> streamerIds = followerService.findByViewerIdAndIsBlock(authUser.getId(), true).stream().map(Follower::getStreamerId).collect(Collectors.toList());
        Page<Event> eventPage = eventService.getNowLiveEventPaging(eventType, streamerIds, authUser.getId(), deliveries, startDate, endDate, searchKey, pageNumber, pageSize);
        List<EventRes> eventRes = new ArrayList<>();
        eventRes = eventHelper.getEvents(eventPage.getContent(), authUser, eventRes);
        return responseUtil.successResponse(new PagingResponse(eventRes, eventPage));
    }

    /**
     * Variant of getNowLive with no role annotation and no session user. The zone comes from the
     * required timezone parameter, no streamers are excluded, no caller id is passed, and each
     * item is built here with the count of viewer entries.
     */
    @RequestMapping(path = "/public/now-live", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getNowLivePublic(@RequestParam("is_online") boolean isOnline,
                                                            @RequestParam(value = "event_type", required = false) EventType eventType,
                                                            @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                            @RequestParam("timezone") String timezone)  {
        // A blank timezone is rejected with BAD_REQUEST before it reaches DateUtil.getZoneId.
        if (timezone == null || timezone.trim().isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "timezone is null");
        }
        ZoneId zoneId = DateUtil.getZoneId(timezone);
        // The zone from DateUtil is rebuilt from its id with ZoneId.of, giving the zone used in
        // all four conversions below.
        ZoneId timezoneId = ZoneId.of(zoneId.getId());
        validatePageSize(pageNumber, pageSize);
        Date startDate, endDate;
        Date nowDate = DateUtil.convertToUTC(new Date());
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.BEFORE_DELIVERY);
        if (isOnline) {
            startDate = DateUtil.getStartDateTime(nowDate);
            startDate = DateUtil.convertToUTC(startDate, timezoneId);
            endDate = DateUtil.getEndDateTime(nowDate);
            endDate = DateUtil.convertToUTC(endDate, timezoneId);
            deliveries.add(Delivery.DURING_DELIVERY);
        } else {
            startDate = DateUtil.getStartDateTime(DateUtil.addDays(nowDate, 1));
            startDate = DateUtil.convertToUTC(startDate, timezoneId);
            endDate = DateUtil.getEndDateTime(DateUtil.addDays(nowDate, 2));
            endDate = DateUtil.convertToUTC(endDate, timezoneId);
        }
        Page<Event> eventPage = eventService.getNowLiveEventPaging(eventType, null, null, deliveries, startDate, endDate, searchKey, pageNumber, pageSize);
        List<EventRes> eventRes = new ArrayList<>();
        if (!eventPage.getContent().isEmpty()) {
            List<String> streamerIdList = eventPage.getContent().stream().map(Event::getStreamerId).distinct().collect(Collectors.toList());
            List<Streamer> streamers = streamerService.getAllByIdIn(streamerIdList);
            for (Event event : eventPage.getContent()) {
                int numberViewerReserved = 0;
                if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
                    event.setExtentTime(event.getExtentTime() + 1);
                }
                // Events whose streamer is missing from the batch lookup are skipped, so the page
                // can hold fewer items than its metadata reports.
                Streamer streamer = streamers.stream().filter(streamer1 -> streamer1.getId().equals(event.getStreamerId())).findFirst().orElse(null);
                if (streamer == null) {
                    continue;
                }
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    numberViewerReserved = event.getViewerActives().size();
                }
                eventRes.add(new EventRes(event, streamer, null, numberViewerReserved));
            }
        }
        return responseUtil.successResponse(new PagingResponse(eventRes, eventPage));
    }

    /**
     * Statistics for one of the caller's published events. OVERALL returns aggregate counts and
     * point totals; any other EventDetail value returns one row per paying viewer instead.
     * Cancelled events (CANCEL_DELIVERY or SYSTEM_CANCEL) skip all of that and report zero counts
     * with a total of -1000.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/history-info", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getHistoryDetail(@RequestParam("event_id") String eventId,
                                                            @RequestParam("event_info") EventDetail eventInfo,
                                                            @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndStreamerIdAndIsPublish(eventId, authUser.getId(), true);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        // Everything starts as null, so values not computed for the chosen view reach EventInfo as
        // null rather than zero.
        Integer numberViewers = null;
        Integer newFans = null;
        Integer numberGifts = null;
        Integer numberHearts = null;
        Double reservationPoint = null;
        Double extendPoint = null;
        Double giftPoint = null;
        Double totalPointsEarned = null;
        List<EventInformation> eventInformationList = null;
        if (!Delivery.CANCEL_DELIVERY.equals(event.getDeliveryStatus())
                && !Delivery.SYSTEM_CANCEL.equals(event.getDeliveryStatus())) {
            List<Reservation> reservationList = reservationService.getByEventId(event.getId());
            if (EventDetail.OVERALL.equals(eventInfo)) {
                numberViewers = 0;
                newFans = 0;
                numberGifts = 0;
                numberHearts = 0;
                extendPoint = 0.0;
                giftPoint = 0.0;
                int numberReservation = 0;
                if (!reservationList.isEmpty()) {
                    List<Reservation> _reservations = reservationList.stream().filter(x -> x.getReservationStatus().equals(ReservationStatus.CANCEL) && x.isRefund()).collect(Collectors.toList());
                    numberReservation = reservationList.size() - _reservations.size();
                }
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    List<GiftEvent> totalGiftEvents = new ArrayList<>();
                    // Gift and extension points are counted only once the delivery has ended; for
                    // an upcoming or live event they stay 0, while viewer, new-fan and heart
                    // counts are still reported.
                    if (Delivery.END_OF_DELIVERY.equals(event.getDeliveryStatus())) {
                        for (ViewerActive viewerActive : event.getViewerActives()) {
                            if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                                totalGiftEvents.addAll(viewerActive.getGiftEvents());
                            }
                        }
                        if (EventType.EVENT.equals(event.getEventType()) && Extend.ENABLE.equals(event.getExtend())) {
                            // Extension rounds here are summed from numberViewerExtent, the
                            // per-viewer count that extendTime raises by one on each charge.
                            int numberExtentTime = event.getViewerActives().stream().map(ViewerActive::getNumberViewerExtent).reduce(0, Integer::sum);
                            if (numberExtentTime > 0 && event.getExtensionPoint() != null) {
                                extendPoint = numberExtentTime * event.getExtensionPoint();
                            }
                        }
                    }
                    if (!totalGiftEvents.isEmpty()) {
                        giftPoint = totalGiftEvents.stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                        numberGifts = totalGiftEvents.stream().mapToInt(GiftEvent::getCount).sum();
                    }
                    numberViewers = event.getViewerActives().size();
                    newFans = (int) event.getViewerActives().stream().filter(ViewerActive::isNewFan).count();
                    numberHearts = (int) event.getViewerActives().stream().filter(ViewerActive::isHearted).count();
                }
                // Example: 3 paying reservations at 200 give reservationPoint 600; with giftPoint
                // 50 and extendPoint 200, totalPointsEarned is 850.
                reservationPoint = numberReservation * event.getPoint();
                totalPointsEarned = reservationPoint + giftPoint + extendPoint;
            } else {
                // Refunded cancellations are removed first, so a viewer whose reservations were
                // all refunded gets no row. Viewers are then loaded in one query by distinct id,
                // and each row is built from that viewer's remaining reservations and their own
                // ViewerActive.
                eventInformationList = new ArrayList<>();
                if (!reservationList.isEmpty()) {
                    List<Reservation> reservations = reservationList.stream().filter(x -> x.getReservationStatus().equals(ReservationStatus.CANCEL) && x.isRefund()).collect(Collectors.toList());
                    if (!reservations.isEmpty()) {
                        reservationList.removeAll(reservations);
                    }
                    List<String> viewIds = reservationList.stream().map(Reservation::getViewerId).distinct().collect(Collectors.toList());
                    List<Viewer> viewerList = viewerService.getListByIdIn(viewIds);
                    for (Viewer viewer : viewerList) {
                        // Example: 2 remaining reservations at 200, extentTime 1 with
                        // extensionPoint 100, and gifts worth 30 give 400 + 100 + 30 = 530. The
                        // extension part here uses extentTime and is not limited to ended
                        // deliveries.
                        double reservation = reservationList.stream().filter(reservation1 -> viewer.getId().equals(reservation1.getViewerId())).count() * event.getPoint();
                        double extend = 0.0;
                        double gift = 0.0;
                        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                            ViewerActive viewerActive = event.getViewerActives().stream().filter(viewerActive1 -> viewer.getId().equals(viewerActive1.getViewId())).findFirst().orElse(null);
                            if (viewerActive != null) {
                                if (event.getExtensionPoint() != null) {
                                    extend = viewerActive.getExtentTime() * event.getExtensionPoint();
                                }
                                if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                                    gift = viewerActive.getGiftEvents().stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                                }
                            }
                        }
                        double PointsEarned = reservation + extend + gift;
                        eventInformationList.add(new EventInformation(viewer, reservation, extend, gift, PointsEarned));
                    }
                }
            }
        } else {
            numberViewers = 0;
            newFans = 0;
            numberGifts = 0;
            numberHearts = 0;
            totalPointsEarned = -1000.0;
        }
        return responseUtil.successResponse(new EventInfo(event, numberViewers, newFans, numberGifts, numberHearts, reservationPoint, extendPoint, giftPoint, totalPointsEarned, eventInformationList));
    }

    /**
     * Viewer search by key, categories, type and local day range over upcoming and live events.
     * Categories are turned into the ids of streamers in them, minus streamers marked blocked; if
     * none are left, an empty page is returned without searching. Without categories, streamerIds
     * is passed empty and the block list is passed separately.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/search", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> searchEvent(@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                       @RequestParam(name = "category_ids", required = false) List<String> categoryIds,
                                                       @RequestParam(value = "event_type", required = false) EventType eventType,
                                                       @RequestParam(value = "start_date", required = false, defaultValue = "") String startDate,
                                                       @RequestParam(value = "end_date", required = false, defaultValue = "") String endDate,
                                                       @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                       @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                       @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        List<EventRes> eventRes = new ArrayList<>();
        List<String> streamerIds = new ArrayList<>();
        // The block list is built once and used twice: to filter category streamers and as its own
        // argument to searchEventPaging.
        List<String> streamerIdBlocks = followerService.findByViewerIdAndIsBlock(authUser.getId(), true).stream().map(Follower::getStreamerId).collect(Collectors.toList());
        if (categoryIds != null && !categoryIds.isEmpty()) {
            categoryIds = categoryIds.stream().distinct().collect(Collectors.toList());
            List<StreamerCategory> streamerCategories = streamerCategoryService.findByCategoryIdIn(categoryIds);
            streamerIds.addAll(streamerCategories.stream().map(StreamerCategory::getStreamerId).collect(Collectors.toList()));
            if (!streamerIds.isEmpty() && !streamerCategories.isEmpty()) {
                streamerIds = streamerIds.stream().filter(streamerId -> !streamerIdBlocks.contains(streamerId)).collect(Collectors.toList());
            }
            if (streamerIds.isEmpty()) {
                return responseUtil.successResponse(new PagingResponse(eventRes, 0, 0, 0, 0, 0));
            }
        }
        // Same day-range handling as getMyLive: it applies only when both dates are non-blank,
        // runs from local midnight to the end of the end day, and is converted to UTC.
        Date startTimeUTC = null, endTimeUTC = null;
        if (!startDate.trim().isEmpty() && !endDate.trim().isEmpty()) {
            Date startTime = DateUtil.parseStringToDate((startDate.trim()), formatter);
            startTimeUTC = DateUtil.convertToUTC(startTime, authUser.getZoneId());
            Date endTime = DateUtil.parseStringToDate((endDate.trim()), formatter);
            endTime = DateUtil.getEndDateTime(endTime);
            endTimeUTC = DateUtil.convertToUTC(endTime, authUser.getZoneId());
            if (startTimeUTC.after(endTimeUTC)) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "StartTime must be  before EndTime");
            }
        }
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.BEFORE_DELIVERY);
        deliveries.add(Delivery.DURING_DELIVERY);
        Page<Event> eventPage = eventService.searchEventPaging(eventType, streamerIds, streamerIdBlocks, authUser.getId(), deliveries, startTimeUTC, endTimeUTC, searchKey, pageNumber, pageSize);
        eventRes = eventHelper.getEvents(eventPage.getContent(), authUser, eventRes);
        return responseUtil.successResponse(new PagingResponse(eventRes, eventPage));
    }

    /**
     * Lets a caller join a published event or call that is upcoming or live. A call cannot start
     * until it has at least one ViewerActive. Streamers must own the event: the first start builds
     * an RTC publisher token, and an upcoming event becomes DURING_DELIVERY with a notification.
     * Viewers need a ViewerActive that has reached the current extension round. The response
     * carries the app id and the caller's uid.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/start/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> startEvent(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndIsPublish(id, true);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        if (EventType.CALL.equals(event.getEventType())) {
            if (event.getViewerActives() == null || event.getViewerActives().isEmpty()) {
                throw new ApplicationException(APIStatus.CANNOT_START);
            }
        }
        if (!Delivery.BEFORE_DELIVERY.equals(event.getDeliveryStatus()) && !Delivery.DURING_DELIVERY.equals(event.getDeliveryStatus())) {
            throw new ApplicationException(APIStatus.INVALID_EVENT);
        }
        // The uid stays 0 only if neither case matches; the annotation admits only STREAMER and
        // VIEWER.
        long uid = 0;
        switch (authUser.getSystemRole()) {
            case STREAMER:
                if (!authUser.getId().equals(event.getStreamerId())) {
                    throw new ApplicationException(APIStatus.FORBIDDEN);
                }
                // Token expiry is in Unix seconds: the event end, plus the time still left before
                // the start when the stream starts early. Starting 600 s ahead with the end at
                // second E gives E + 600. The token is built once, for the event id as channel
                // with uid 0, and later starts reuse it.
                if (event.getRtcToken() == null) {
                    int timestamp = (int) (event.getEndTime().getTime() / 1000);
                    int extentTime = (int) (event.getStartTime().getTime() - DateUtil.convertToUTC(new Date()).getTime()) / 1000;
                    if (extentTime > 0) {
                        timestamp += extentTime;
                    }
                    RtcTokenBuilder token = new RtcTokenBuilder();
                    String rtcToken = token.buildTokenWithUid(appConfig.APP_ID, appConfig.APP_CERTIFICATE,
                            event.getId(), 0, RtcTokenBuilder.Role.Role_Publisher, timestamp);
                    event.setRtcToken(rtcToken);
                }
                // Only the first start moves BEFORE_DELIVERY to DURING_DELIVERY and sends the
                // notification; a restart during delivery skips both.
                if (Delivery.BEFORE_DELIVERY.equals(event.getDeliveryStatus())) {
                    event.setDeliveryStatus(Delivery.DURING_DELIVERY);
                    eventHelper.notifyStartEvent(event);
                }
                uid = event.getUid();
                break;
            case VIEWER:
                ViewerActive viewerActive = null;
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    viewerActive = event.getViewerActives().stream().filter(viewerActive1 -> viewerActive1.getViewId().equals(authUser.getId())).findFirst().orElse(null);
                }
                Validator.notNull(viewerActive, APIStatus.YOU_HAVE_NOT_RESERVATION);
                // A viewer whose extentTime is behind the event's has not covered the current
                // extension round and is refused with CANNOT_JOIN_EVENT. With the event at round
                // 1, a viewer at 0 is refused and viewers at 1 or 2 are admitted.
                if (event.getExtentTime() > viewerActive.getExtentTime()) {
                    throw new ApplicationException(APIStatus.CANNOT_JOIN_EVENT);
                }
                uid = viewerActive.getUid();
                break;
        }
        eventService.save(event);
        return responseUtil.successResponse(new StartEventResponse(event, null, appConfig.APP_ID, null, uid));
    }

    /**
     * Lists one streamer's upcoming published events for a viewer looking at that streamer's
     * profile. Streamers flagged blocked are reported as not found, and a follower row between the
     * two that is marked blocked gives ERROR_BLOCK.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/profile-schedules", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getProfileSchedules(@RequestParam("event_type") EventType eventType,
                                                               @RequestParam("streamer_id") String streamerId,
                                                               @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                               @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize, @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        // The isBlock false filter is part of the lookup, so a blocked streamer is
        // indistinguishable from a missing one here.
        Streamer streamer = streamerService.getByIdAndIsBlock(streamerId, false);
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
        Follower follower = followerService.getByStreamerIdAndViewerIdAndType(streamer.getId(), authUser.getId(), Type.STREAMER);
        if (follower != null && follower.isBlock()) {
            throw new ApplicationException(APIStatus.ERROR_BLOCK);
        }
        Page<Event> eventPage = eventService.findAllByStreamerIdAndEventTypeAndDeliveryStatusAndIsPublish(streamer.getId(), eventType, Delivery.BEFORE_DELIVERY, true, authUser.getId(), pageNumber, pageSize);
        List<EventRes> eventRes = new ArrayList<>();
        eventRes = eventHelper.getEvents(eventPage.getContent(), authUser, eventRes);
        return responseUtil.successResponse(new PagingResponse(eventRes, eventPage));
    }

    /**
     * Live dashboard for an event in DURING_DELIVERY: heart count, gift count, and the top ten
     * gifters by total gift value, highest first. Viewers can read any live event; streamers only
     * their own.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER,T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/now-live/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEventNowLive(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndIsPublishAndDeliveryStatus(id, true, Delivery.DURING_DELIVERY);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        if (SystemRole.STREAMER.equals(authUser.getSystemRole()) && !authUser.getId().equals(event.getStreamerId())) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }
        int totalHeart = 0;
        int totalGift = 0;
        List<TopViewRes> topViews = new ArrayList<>();
        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            totalHeart = (int) event.getViewerActives().stream().filter(ViewerActive::isHearted).count();
            List<GiftEvent> totalGiftEvents = new ArrayList<>();
            // This filtered list only decides whether any gifts exist; the loop below walks the
            // full list and skips viewers without gifts on its own.
            List<ViewerActive> viewerActives = event.getViewerActives().stream().filter(viewerActive1 -> viewerActive1.getGiftEvents() != null && !viewerActive1.getGiftEvents().isEmpty()).collect(Collectors.toList());
            if (!viewerActives.isEmpty()) {
                for (ViewerActive viewerActive : event.getViewerActives()) {
                    if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                        totalGiftEvents.addAll(viewerActive.getGiftEvents());
                        double totalPoint = viewerActive.getGiftEvents().stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                        topViews.add(new TopViewRes(viewerActive.getViewId(), viewerActive.getName(), viewerActive.getAvatar(), totalPoint));
                    }
                }
                totalGift = totalGiftEvents.stream().mapToInt(GiftEvent::getCount).sum();
            }
        }
        if (!topViews.isEmpty()) {
            // One TopViewRes is built per viewer, so several gift types are already combined.
            // Totals of 500, 120 and 800 come out as 800, 500, 120, and anything past the tenth
            // entry is dropped.
            topViews = topViews.stream().sorted(Comparator.comparing(TopViewRes::getTotalPoint).reversed()).limit(10).collect(Collectors.toList());
        }
        return responseUtil.successResponse(new EventNowLive(event, totalHeart, totalGift, topViews));
    }

    /**
     * A viewer in a live event sends numberGift of one gift item. The cost is item amount × count,
     * moved from the viewer's balance to the streamer's. The viewer's GiftEvent for that item is
     * created or has its count raised, a GIFT comment and a SENT_GIFT history entry are written,
     * and history, comment, event, viewer and streamer are saved in that order.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/sent-gift", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> sentGiftEvent(@Valid @RequestBody SentGiftEvent sentGiftEvent, @AuthSession AuthUser authUser) {
        // The lookup matches only DURING_DELIVERY events in which the viewer takes part; the
        // ViewerActive check below then picks the viewer's own entry.
        Event event = eventService.getByViewerIdAndIdAndDeliveryStatus(authUser.getId(), sentGiftEvent.getEventId(), Delivery.DURING_DELIVERY);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        GiftItem giftItem = giftItemService.getById(sentGiftEvent.getGiftId());
        Validator.notNull(giftItem, APIStatus.NOT_FOUND, "GiftItem not found");
        Viewer viewer = viewerService.getById(authUser.getId());
        Validator.notNull(viewer, APIStatus.NOT_FOUND);
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND);
        ViewerActive viewerActive = eventHelper.getViewerActive(authUser.getId(), event);
        Validator.notNull(viewerActive, APIStatus.FORBIDDEN);
        double amount = giftItem.getAmount() * sentGiftEvent.getNumberGift();
        // The balance must cover the full cost: 5 gifts of 20 need 100 points, and a balance of
        // exactly 100 is allowed and ends at 0.
        if (viewer.getPoint() - amount < 0) {
            throw new ApplicationException(APIStatus.ENOUGH_DATE_SENT_GIFT);
        }
        viewer.setPoint(viewer.getPoint() - amount);
        streamer.setPoint(streamer.getPoint() + amount);
        List<GiftEvent> giftEvents = new ArrayList<>();
        GiftEvent giftEvent = null;
        // Existing gifts are copied into a new list. A new GiftEvent is appended to that list,
        // which then replaces the viewer's gift list; an existing entry for the same gift id has
        // its count raised in place on the stored list.
        if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
            giftEvents.addAll(viewerActive.getGiftEvents());
            giftEvent = viewerActive.getGiftEvents().stream().filter(giftEvent1 -> giftEvent1.getGiftId().equals(giftItem.getId())).findFirst().orElse(null);
        }
        if (giftEvent == null) {
            giftEvent = new GiftEvent();
            giftEvent.setAmount(giftItem.getAmount());
            giftEvent.setCount(sentGiftEvent.getNumberGift());
            giftEvent.setGiftGroupId(giftItem.getGiftGroupId());
            giftEvent.setGiftId(giftItem.getId());
            giftEvent.setImage(giftItem.getImage());
            giftEvents.add(giftEvent);
            viewerActive.setGiftEvents(giftEvents);
        } else {
            giftEvent.setCount(giftEvent.getCount() + sentGiftEvent.getNumberGift());
        }
        Comment comment = new Comment();
        comment.setEventId(event.getId());
        comment.setViewerId(viewer.getId());
        comment.setName(viewer.getName());
        comment.setAvatar(viewer.getAvatar());
        comment.setImageGift(giftItem.getImage());
        comment.setGiftId(giftItem.getId());
        comment.setNumberGift(sentGiftEvent.getNumberGift());
        comment.setAmount(giftItem.getAmount());
        comment.setCommentType(CommentType.GIFT);
        comment.setCreatedDate(DateUtil.convertToUTC(new Date()));
        String nameEvent = "Call";
        if (EventType.EVENT.equals(event.getEventType())) {
            nameEvent = event.getEventName();
        }
        PointHistory pointHistory = pointHistoryHelper.addPointHistory(streamer.getId(), event.getNameStreamer(), viewer.getId(), viewer.getName(), nameEvent, TypePointHistory.SENT_GIFT, event.getStartTime(), event.getEndTime(),
                amount, -amount, sentGiftEvent.getNumberGift());
        pointHistoryService.save(pointHistory);
        commentService.save(comment);
        eventService.save(event);
        viewerService.save(viewer);
        streamerService.save(streamer);
        // The returned GiftEvent carries the viewer's cumulative count for that item, not just
        // this request's count.
        return responseUtil.successResponse(giftEvent);
    }

    /**
     * First step of an extension, for a live EVENT with extension enabled; anything else gives
     * EVENT_EXPIRED. The streamer prepares the next round's token, and a viewer pays
     * extensionPoint to take part in the next round. The response is endTimeDefault, the scheduled
     * end without extensions.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/extend-time", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> extendTime(@Valid @RequestBody ExtendTime extendTime, @AuthSession AuthUser authUser) {
        Event event = eventService.findByIdAndEventTypeAndExtendAndIsPublishAndDeliveryStatus(extendTime.getEventId(),
                EventType.EVENT, Extend.ENABLE, true, Delivery.DURING_DELIVERY);
        Validator.notNull(event, APIStatus.EVENT_EXPIRED);
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND);
        switch (authUser.getSystemRole()) {
            case STREAMER:
                if (!authUser.getId().equals(event.getStreamerId())) {
                    throw new ApplicationException(APIStatus.FORBIDDEN);
                }
                // The proposed end is the current end plus extensionUnit minutes, and no other
                // event of the streamer may overlap the longer window; with end 20:00 and unit 30,
                // the check runs up to 20:30.
                Date endTime = DateUtil.addMinutes(event.getEndTime(), event.getExtensionUnit());
                List<Event> eventsExited = eventService.getByEventStreamerIdAndDateBetween(event.getStreamerId(), event.getStartTime(), endTime);
                eventsExited.removeIf(event11 -> event11.getId().equals(event.getId()));
                if (!eventsExited.isEmpty()) {
                    throw new ApplicationException(APIStatus.ERR_TIME);
                }
                // Expiry follows the same rule as in startEvent but starts from the proposed end.
                // The token goes only into rtcTokenNext; updateRtcToken later makes it active and
                // moves endTime.
                int timestamp = (int) (endTime.getTime() / 1000);
                int extentTime = (int) (event.getStartTime().getTime() - DateUtil.convertToUTC(new Date()).getTime()) / 1000;
                if (extentTime > 0) {
                    timestamp += extentTime;
                }
                RtcTokenBuilder token = new RtcTokenBuilder();
                String rtcToken = token.buildTokenWithUid(appConfig.APP_ID, appConfig.APP_CERTIFICATE,
                        event.getId(), 0, RtcTokenBuilder.Role.Role_Publisher, timestamp);
                event.setRtcTokenNext(rtcToken);
                break;
            case VIEWER:
                Viewer viewer = viewerService.getById(authUser.getId());
                Validator.notNull(viewer, APIStatus.NOT_FOUND);
                ViewerActive viewerActive = null;
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    viewerActive = event.getViewerActives().stream().filter(viewerActive1 -> viewerActive1.getViewId().equals(viewer.getId())).findFirst().orElse(null);
                }
                Validator.notNull(viewerActive, APIStatus.FORBIDDEN);
                // A viewer already ahead of the event's round cannot pay again. A viewer on the
                // same round moves one ahead, and a viewer behind is brought up to the current
                // round. With the event at round 2: viewer 2 becomes 3, viewer 1 becomes 2, and
                // viewer 3 is refused with CANNOT_EXTEND_TIME. Each accepted call raises
                // numberViewerExtent by one.
                if (event.getExtentTime() < viewerActive.getExtentTime()) {
                    throw new ApplicationException(APIStatus.CANNOT_EXTEND_TIME);
                }
                // The balance must cover extensionPoint; a balance exactly equal to it is allowed
                // and ends at 0.
                if (viewer.getPoint() - event.getExtensionPoint() < 0) {
                    throw new ApplicationException(APIStatus.ENOUGH_DATE);
                }
                if (event.getExtentTime() == viewerActive.getExtentTime()) {
                    viewerActive.setExtentTime(event.getExtentTime() + 1);
                } else {
                    viewerActive.setExtentTime(event.getExtentTime());
                }
                viewerActive.setNumberViewerExtent(viewerActive.getNumberViewerExtent() + 1);
                viewer.setPoint(viewer.getPoint() - event.getExtensionPoint());
                viewerService.save(viewer);
                streamerService.save(streamer);
                String nameEvent = event.getEventName();
                if (event.getEventType().equals(EventType.CALL)) {
                    nameEvent = "Call";
                }
                PointHistory pointHistory = pointHistoryHelper.addPointHistory(event.getStreamerId(), event.getNameStreamer(), viewer.getId(), viewer.getName(), nameEvent, TypePointHistory.EXTEND_TIME, event.getStartTime(), event.getEndTime(),
                        event.getExtensionPoint(), -event.getExtensionPoint(), 0);
                pointHistoryService.save(pointHistory);
                break;
        }
        eventService.save(event);
        return responseUtil.successResponse(event.getEndTimeDefault());
    }

    /**
     * One heart per viewer per event: the flag is set on the viewer's ViewerActive, and the
     * streamer's numberFavorite goes up by one. A second call is refused with
     * CAN_ONLY_SEND_HEART_ONCE before anything is saved.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/heart", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> heart(@Valid @RequestBody SendHeart sendHeart, @AuthSession AuthUser authUser) {
        Event event = eventService.getByViewerIdAndIdAndDeliveryStatus(authUser.getId(), sendHeart.getEventId(), Delivery.DURING_DELIVERY);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        ViewerActive viewerActive = eventHelper.getViewerActive(authUser.getId(), event);
        Validator.notNull(viewerActive, APIStatus.FORBIDDEN);
        if (viewerActive.isHearted()) {
            throw new ApplicationException(APIStatus.CAN_ONLY_SEND_HEART_ONCE);
        }
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
        viewerActive.setHearted(true);
        eventService.save(event);
        streamer.setNumberFavorite(streamer.getNumberFavorite() + 1);
        streamerService.save(streamer);
        return responseUtil.successResponse("send Hearted Success");
    }

    /**
     * A viewer taking part in the event follows its streamer through followerHelper. The
     * ViewerActive is marked as a new fan, which getHistoryDetail counts, and numberFollower is
     * raised by one. The event lookup here has no delivery-state filter.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/follow", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addFollowStreamer(@Valid @RequestBody AddFollow addAddFollow, @AuthSession AuthUser authUser) {
        Event event = eventService.getAllByIdAndViewerId(addAddFollow.getEventId(), authUser.getId());
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        ViewerActive viewerActive = eventHelper.getViewerActive(authUser.getId(), event);
        Validator.notNull(viewerActive, APIStatus.FORBIDDEN);
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
        followerHelper.addFollower(streamer.getId(), authUser.getId());
        viewerActive.setNewFan(true);
        eventService.save(event);
        streamer.setNumberFollower(streamer.getNumberFollower() + 1);
        streamerService.save(streamer);
        return responseUtil.successResponse("Follower Success");
    }

    /**
     * Second step of an extension: a prepared rtcTokenNext becomes the active token, endTime moves
     * forward by extensionUnit minutes, the round counter rises by one, rtcTokenNext is cleared
     * and the extent flag is set. Without a prepared token nothing is changed or saved, and the
     * current end and uid are returned.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/rtc-token/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateRtcToken(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        Event event = eventService.findByIdAndEventTypeAndExtendAndIsPublishAndDeliveryStatus(id, EventType.EVENT, Extend.ENABLE, true, Delivery.DURING_DELIVERY);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        if (!event.getStreamerId().equals(authUser.getId())) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }
        if (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty()) {
            event.setRtcToken(event.getRtcTokenNext());
            // Example: end 20:00 with unit 30 becomes 20:30 and extentTime goes from 1 to 2;
            // endTimeDefault keeps 20:00.
            Date endTime = DateUtil.addMinutes(event.getEndTime(), event.getExtensionUnit());
            event.setEndTime(endTime);
            event.setExtentTime(event.getExtentTime() + 1);
            event.setRtcTokenNext(null);
            event.setExtent(true);
            eventService.save(event);
        }
        return responseUtil.successResponse(new StartEventResponse(event, null, null, event.getEndTime(), event.getUid()));
    }

    /**
     * Issues an RTM token for the caller's id, returned with the app id. The event must be
     * published and upcoming or live, and the handler has no role annotation.
     */
    @RequestMapping(path = "/rtm-token", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> createRtmToken(@Valid @RequestBody CreateRtmToken createRtmToken, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndIsPublish(createRtmToken.getEventId(), true);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        if (!Delivery.BEFORE_DELIVERY.equals(event.getDeliveryStatus()) && !Delivery.DURING_DELIVERY.equals(event.getDeliveryStatus())) {
            throw new ApplicationException(APIStatus.INVALID_EVENT);
        }
        // The expiry is the event end in Unix seconds, without the early-start allowance that the
        // RTC tokens get.
        int timestamp = (int) (event.getEndTime().getTime() / 1000);
        String rtmToken = Validator.getRtmToken(appConfig.APP_ID, appConfig.APP_CERTIFICATE, authUser.getId(), timestamp);
        return responseUtil.successResponse(new RtmToken(appConfig.APP_ID, rtmToken));
    }

    /**
     * For the calling streamer, lists one viewer's records of one type together with the points
     * that viewer brought in each: paying reservations × point, numberViewerExtent ×
     * extensionPoint, and gift value. Records where the viewer has no ViewerActive are skipped.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/viewer", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEventOfViewer(@RequestParam("event_type") EventType eventType, @RequestParam("viewer_id") String viewerId,
                                                            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                            @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        Viewer viewer = viewerService.getById(viewerId);
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
        Page<Event> eventPage = eventService.getAllByViewerIdAndStreamerIdAndEventType(viewer.getId(), authUser.getId(), eventType, pageNumber, pageSize);
        List<HistoryEvent> historyEvents = new ArrayList<>();
        if (!eventPage.getContent().isEmpty()) {
            for (Event event : eventPage.getContent()) {
                ViewerActive viewerActive = event.getViewerActives().stream().filter(_viewerActive -> _viewerActive.getViewId().equals(viewer.getId())).findFirst().orElse(null);
                if (viewerActive == null) {
                    continue;
                }
                double extentPoint = 0;
                double totalPointGift = 0;
                int totalGift = 0;
                double numberPoint = 0;
                // Example: 2 reservations at 300 with one refunded cancellation give 300; 1
                // extension at 100 adds 100 and gifts worth 40 add 40, so totalDale is 440.
                List<Reservation> reservations = reservationService.findByEventIdAndViewerId(event.getId(), viewer.getId());
                if (!reservations.isEmpty()) {
                    long reservation = reservations.stream().filter(x -> x.getReservationStatus().equals(ReservationStatus.CANCEL) && x.isRefund()).count();
                    long numberReservation = reservations.size() - reservation;
                    numberPoint = numberReservation * event.getPoint();
                }
                if (viewerActive.getNumberViewerExtent() > 0) {
                    extentPoint = viewerActive.getNumberViewerExtent() * event.getExtensionPoint();
                }
                if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                    totalGift = viewerActive.getGiftEvents().stream().map(GiftEvent::getCount).reduce(0, Integer::sum);
                    totalPointGift = viewerActive.getGiftEvents().stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                }
                double totalDale = numberPoint + extentPoint + totalPointGift;
                historyEvents.add(new HistoryEvent(event, totalGift, totalDale, null, null, null, null));
            }
        }
        return responseUtil.successResponse(new PagingResponse(historyEvents, eventPage));
    }

    /**
     * For the calling streamer, reduces each shared record to this viewer's gifts: their total
     * value and total count, with the gift list itself. Records where the viewer's gift list is
     * null are left out.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/gift-viewer", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getGiftViewer(@RequestParam("viewer_id") String viewerId,
                                                         @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                         @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                         @AuthSession AuthUser authUser) {
        validatePageSize(pageNumber, pageSize);
        Viewer viewer = viewerService.getById(viewerId);
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
        Page<Event> eventPage = eventService.getAllByViewerIdAndStreamerId(viewer.getId(), authUser.getId(), pageNumber, pageSize);
        List<EventRes> eventRes = new ArrayList<>();
        for (Event event : eventPage.getContent()) {
            ViewerActive viewerActive = event.getViewerActives().stream().filter(active -> active.getViewId().equals(viewer.getId())).findFirst().orElse(null);
            if (viewerActive != null && viewerActive.getGiftEvents() != null) {
                double numberDale = viewerActive.getGiftEvents().stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                int totalGift = viewerActive.getGiftEvents().stream().mapToInt(GiftEvent::getCount).sum();
                eventRes.add(new EventRes(event, numberDale, viewerActive.getGiftEvents(), totalGift));
            }
        }
        return responseUtil.successResponse(new PagingResponse(eventRes, eventPage));
    }

    /**
     * Admin listing of every event of a viewer (type VIEWER) or of a streamer (any other type).
     * ADMIN users need ACCESS_USER_LIST for the viewer branch and ACCESS_LIST_OF_DISTRIBUTOR for
     * the streamer branch; SUPER_ADMIN skips both checks. Sorting is left to the service, except
     * for streamer lists sorted by name.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/all", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEventList(@RequestParam("id") String id, @RequestParam("type") Type type,
                                                        @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                        @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                        @AuthSession AuthUser authUser) {
        List<EventList> eventList = new ArrayList<>();
        if (Type.VIEWER.equals(type)) {
            if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
                checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_USER_LIST);
            }
            List<Event> events = eventService.getAllByViewerId(id, sortField, ascSort);
            if (!events.isEmpty()) {
                for (Event event : events) {
                    eventList.add(new EventList(event));
                }
            }
        } else {
            if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
                checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
            }
            List<Event> events = eventService.getAllByStreamerId(id, sortField, ascSort);
            if (events != null) {
                for (Event event : events) {
                    String name = "";
                    // For calls the displayed name is that of the first viewer entry; other
                    // records keep an empty string.
                    if (EventType.CALL.equals(event.getEventType()) && event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                        name = event.getViewerActives().get(0).getName();
                    }
                    eventList.add(new EventList(event, name));
                }
                // Name sorting runs in memory after the service's own ordering. Null names go last
                // when ascending, and because reversed() flips the whole comparator they come
                // first when descending.
                if ("name".equals(sortField)) {
                    if (ascSort) {
                        eventList = eventList.stream()
                                .sorted(Comparator.comparing(EventList::getName, Comparator.nullsLast(Comparator.naturalOrder())))
                                .collect(Collectors.toList());
                    } else {
                        eventList = eventList.stream()
                                .sorted(Comparator.comparing(EventList::getName, Comparator.nullsLast(Comparator.naturalOrder())).reversed())
                                .collect(Collectors.toList());

                    }
                }
            }
        }
        return responseUtil.successResponse(eventList);
    }

    /**
     * Maintenance endpoint: for every non-video record, each ViewerActive's purchaseDate is set to
     * the event start, and all records are saved in one saveAll call. Running it again gives the
     * same result.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/all", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> update() {
        List<Event> eventList = eventService.getByEventTypeNot(EventType.VIDEO);
        if (!eventList.isEmpty()) {
            for (Event event : eventList) {
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    for (ViewerActive viewerActive : event.getViewerActives()) {
                        viewerActive.setPurchaseDate(event.getStartTime());
                    }
                }
            }
            eventService.saveAll(eventList);
        }
        return responseUtil.successResponse("ok");
    }

    /**
     * Stores the RTC uid a client reports: a streamer's uid goes on the event, and a viewer's on
     * their own ViewerActive, with nothing changed if no entry matches. The response is the
     * event-level uid in both cases, so a viewer receives the value stored by the streamer branch.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/uid", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateUid(@Valid @RequestBody UidRequest uidRequest, @AuthSession AuthUser authUser) {
        Event event = eventService.getById(authUser, uidRequest.getEventId());
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
            event.setUid(uidRequest.getUid());
        } else {
            event.getViewerActives().stream().filter(viewerActive1 -> authUser.getId().equals(viewerActive1.getViewId())).findFirst().ifPresent(viewerActive -> viewerActive.setUid(uidRequest.getUid()));
        }
        eventService.save(event);

        return responseUtil.successResponse(event.getUid());
    }
}
