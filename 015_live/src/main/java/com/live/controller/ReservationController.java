/*
 * Lets a viewer reserve an event or a call, cancel a reservation, read the points spent on one
 * event, and page through reserved events. Reserving and cancelling follow one pattern. They load
 * and validate the viewer, event and streamer, reject a blocked follower and write a Reservation.
 * Then they update the event's ViewerActive list, record a PointHistory, move points between
 * viewer and streamer, and save each entity. Both methods branch on EVENT versus CALL, because the
 * two differ in reservation limits, price, refund window and how viewer entries are removed. All
 * four endpoints require the VIEWER authority.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.ReservationStatus;
import com.live.common.enums.Type;
import com.live.common.enums.TypePointHistory;
import com.live.common.exception.ApplicationException;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.ReserveViewerRequest;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.model.response.ReservationDetail;
import com.live.controller.model.response.ReservationResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.GiftEvent;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mongo.Reservation;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.AuditableDomain;
import com.live.entity.mysql.Follower;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.helper.EventHelper;
import com.live.helper.PointHistoryHelper;
import com.live.helper.ReservationHelper;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mongo.reservation.ReservationService;
import com.live.service.mysql.follower.FollowerService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/reservation")
public class ReservationController extends AbstractBaseController {

    private static final Logger log = LoggerFactory.getLogger(ReservationController.class);

    @Autowired
    ReservationService reservationService;

    @Autowired
    EventService eventService;

    @Autowired
    ViewerService viewerService;

    @Autowired
    StreamerService streamerService;

    @Autowired
    EventHelper eventHelper;

    @Autowired
    private PointHistoryHelper pointHistoryHelper;

    @Autowired
    private ReservationHelper reservationHelper;

    @Autowired
    private PointHistoryService pointHistoryService;

    @Autowired
    private FollowerService followerService;

    /**
     * Reserves the requested event for the calling viewer and charges its price at once. The
     * viewer's balance falls and the streamer's rises by the same amount, and the updated viewer
     * is returned. Checks run in this order: viewer, event, streamer, block status, reservation
     * limits, then balance. Any failure throws before anything is written.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> reserveViewer(
            @Valid @RequestBody ReserveViewerRequest reserveViewerRequest,
            @AuthSession AuthUser authUser
    ) {
        // Only a viewer whose block flag is false is found here, so a blocked viewer gets the same
        // NOT_FOUND as a missing one.
        Viewer viewer = viewerService.getByIdAndIsBlock(authUser.getId(), false);
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer is not found");
        Event event = eventService.getById(reserveViewerRequest.getEventId());
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event or call is not found");
        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer is not found");
        // A follower record for this streamer and viewer need not exist. If one exists and is
        // blocked, the reservation is refused with ERROR_BLOCK.
        Follower follower = followerService.getByStreamerIdAndViewerIdAndType(streamer.getId(), viewer.getId(), Type.STREAMER);
        if (follower != null && follower.isBlock()) {
            throw new ApplicationException(APIStatus.ERROR_BLOCK);
        }
        String nameEvent;
        TypePointHistory typePointHistory;

        if (event.getEventType().equals(EventType.CALL)) {
            // A call can be reserved only once and no later than 5 minutes before it starts
            if (reservationService.existsByEventId(event.getId())) {
                throw new ApplicationException(APIStatus.CANNOT_RESERVED);
            }
            // Worked case: 10:00 UTC becomes 10:05. A call starting at 10:04 is rejected with
            // EXPIRED_RESERVED, while one starting exactly at 10:05 passes, because the test is
            // strictly greater.
            Date date = DateUtil.convertToUTC(new Date());
            date = DateUtil.addMinutes(date, 5);
            if (date.getTime() > event.getStartTime().getTime()) {
                throw new ApplicationException(APIStatus.EXPIRED_RESERVED);
            }
            nameEvent = "Call";
            typePointHistory = TypePointHistory.CALL;
        } else {
            // For an event, a non-null result from this lookup for the same event and viewer
            // throws RESERVED. The nameEvent and typePointHistory chosen in these branches feed
            // the point history entry written below.
            Reservation reservationExited = reservationService.findByEventIdAndViewerIdAndReservationStatus(
                    event.getId(),
                    viewer.getId()
            );
            Validator.mustNull(reservationExited, APIStatus.RESERVED);
            nameEvent = event.getEventName();
            typePointHistory = TypePointHistory.VIEWER_LIVE_STREAMER;
        }

        boolean isReservationExtent = false;
        int numberViewerExtent = 0;
        double point;
        // An event flagged as extended is priced at its extension point instead of its base point.
        // The reservation is marked as extended, and a count of one is passed to addViewerActive.
        // A call always uses the base point.
        if (EventType.EVENT.equals(event.getEventType()) && event.isExtent()) {
            point = event.getExtensionPoint();
            isReservationExtent = true;
            numberViewerExtent = 1;
        } else {
            point = event.getPoint();
        }

        // The viewer must cover the full price. A balance of 100 against a price of 120 gives -20
        // and is rejected, while a balance equal to the price leaves zero and is allowed.
        if (viewer.getPoint() - point < 0) {
            throw new ApplicationException(APIStatus.INVALID_RESERVATION);
        }

        Reservation reservation = new Reservation();
        reservation.setReservationStatus(ReservationStatus.RESERVE);
        reservation.setEventId(event.getId());
        reservation.setEventType(event.getEventType());
        reservation.setReservationExtent(isReservationExtent);

        reservation.setViewerId(viewer.getId());
        reservation.setCreatedDate(DateUtil.convertToUTC(new Date()));
        // The reservation is saved before addViewerActive, which receives it and returns the event
        // used from here on. The event itself is saved only near the end.
        reservationService.save(reservation);
        event = eventHelper.addViewerActive(numberViewerExtent, viewer, event, reservation);


        PointHistory pointHistory;
        // The extended test is repeated on the event returned by the helper. Extended reservations
        // are logged as EXTEND_TIME with the extension point passed once as is and once negated.
        // All others use the type chosen above and the base point in the same way.
        if (EventType.EVENT.equals(event.getEventType()) && event.isExtent()) {
            pointHistory = pointHistoryHelper.addPointHistory(
                    event.getStreamerId(),
                    event.getNameStreamer(),
                    viewer.getId(),
                    viewer.getName(),
                    nameEvent,
                    TypePointHistory.EXTEND_TIME,
                    event.getStartTime(),
                    event.getEndTime(),
                    event.getExtensionPoint(),
                    -event.getExtensionPoint(),
                    0
            );
        } else {
            pointHistory = pointHistoryHelper.addPointHistory(
                    event.getStreamerId(),
                    event.getNameStreamer(),
                    viewer.getId(),
                    viewer.getName(),
                    nameEvent,
                    typePointHistory,
                    event.getStartTime(),
                    event.getEndTime(),
                    event.getPoint(),
                    -event.getPoint(),
                    0
            );

            // Only the non-extended path notifies streamer and viewer. The refund argument is null
            // because reserving refunds nothing.
            reservationHelper.notifyReservationStreamer(event, viewer, ReservationStatus.RESERVE, null);
            reservationHelper.notifyReservationViewer(event, viewer, ReservationStatus.RESERVE, null);
        }
        // The point move uses the price chosen above, which matches the amount logged on either
        // path. The history entry, event, viewer and streamer are each saved in a separate call,
        // in that order.
        pointHistoryService.save(pointHistory);
        streamer.setPoint(streamer.getPoint() + point);
        //Update for viewer
        viewer.setPoint(viewer.getPoint() - point);
        eventService.save(event);
        viewerService.save(viewer);
        streamerService.save(streamer);

        return responseUtil.successResponse(viewer);
    }


    /**
     * Cancels the caller's reservation for the requested event. If the cancellation falls inside
     * the refund window, the base point goes back from streamer to viewer. The reservation is
     * marked CANCEL either way, and both parties are notified with the refund flag.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.PUT, path = "/cancel")
    public ResponseEntity<RestAPIResponse> cancelViewer(
            @RequestBody @Valid ReserveViewerRequest reserveViewerRequest,
            @AuthSession AuthUser authUser
    ) {
        // Unlike reserving, the viewer is loaded without the block filter, so a viewer whose own
        // block flag is set still reaches the cancellation.
        Viewer viewer = viewerService.getById(authUser.getId());
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer is not found");

        Event event = eventService.getById(reserveViewerRequest.getEventId());

        Validator.notNull(event, APIStatus.NOT_FOUND, "Event or call is not found");

        Follower follower = followerService.getByStreamerIdAndViewerIdAndType(event.getStreamerId(), viewer.getId(), Type.STREAMER);
        if (follower != null && follower.isBlock()) {
            throw new ApplicationException(APIStatus.ERROR_BLOCK);
        }

        // A call whose delivery status is DURING_DELIVERY cannot be cancelled. This check does not
        // apply to events.
        if (event.getDeliveryStatus().equals(Delivery.DURING_DELIVERY) && EventType.CALL.equals(event.getEventType())) {
            throw new ApplicationException(APIStatus.ERR_CANCEL);
        }

        Reservation reservation = reservationService.findByEventIdAndViewerIdAndReservationStatus(
                event.getId(),
                viewer.getId()
        );
        // If this lookup finds no reservation there is nothing to cancel, and CANNOT_CANCEL is
        // thrown before any change is made.
        Validator.notNull(reservation, APIStatus.CANNOT_CANCEL);


        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer is not found");

        // Refund only if cancelled early enough: 1 hour before an event, 3 days before a call
        Date today = DateUtil.convertToUTC(new Date());
        long oneHour = 3600_000;
        // Worked case for an event: with a start at 14:00 and now at 12:30, the gap is 90 minutes,
        // more than oneHour, so refund is true. At 13:00 the gap is exactly one hour and the
        // strict test gives no refund.
        if (event.getEventType() == EventType.EVENT) {

            if (event.getStartTime().getTime() - today.getTime() > oneHour) {
                reservation.setRefund(true);
            } else {
                reservation.setRefund(false);
            }

        } else {
            // threeDay is 259,200,000 ms. A call starting 72 hours and one millisecond away is
            // refunded; one starting in exactly 72 hours is not.
            long threeDay = oneHour * 24 * 3;
            if (event.getStartTime().getTime() - today.getTime() > threeDay) {
                reservation.setRefund(true);
            } else {
                reservation.setRefund(false);
            }
        }

        // The status change is saved whether or not a refund applies, so the cancellation stands
        // even when the points stay with the streamer.
        reservation.setReservationStatus(ReservationStatus.CANCEL);
        reservationService.save(reservation);
        String nameEvent = "Call";
        TypePointHistory typePointHistory = TypePointHistory.VIEWER_CANCEL_CALL;
        if (EventType.EVENT.equals(event.getEventType())) {
            typePointHistory = TypePointHistory.VIEWER_CANCEL_EVENT;
            nameEvent = event.getEventName();
            // For an event, every ViewerActive entry with this viewer's id is removed and the
            // others stay. For a call the whole list is set to null.
            if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                event.getViewerActives().removeIf(viewerActive -> viewerActive.getViewId().equals(viewer.getId()));
            }
        } else {
            event.setViewerActives(null);
        }
        eventService.save(event);

        // The refund is the event's base point. It moves back from streamer to viewer and is
        // logged with the two amounts in the opposite signs to the reserve entry.
        if (reservation.isRefund()) {
            streamer.setPoint(streamer.getPoint() - event.getPoint());
            viewer.setPoint(viewer.getPoint() + event.getPoint());
            viewerService.save(viewer);
            streamerService.save(streamer);
            PointHistory pointHistory = pointHistoryHelper.addPointHistory(
                    event.getStreamerId(),
                    event.getNameStreamer(),
                    viewer.getId(),
                    viewer.getName(),
                    nameEvent,
                    typePointHistory,
                    event.getStartTime(),
                    event.getEndTime(),
                    -event.getPoint(),
                    event.getPoint(),
                    0
            );
            pointHistoryService.save(pointHistory);
        }
        // Both sides are told of the cancellation with the refund flag, even when no points moved.
        reservationHelper.notifyReservationStreamer(event, viewer, ReservationStatus.CANCEL, reservation.isRefund());
        reservationHelper.notifyReservationViewer(event, viewer, ReservationStatus.CANCEL, reservation.isRefund());

        return responseUtil.successResponse(viewer);
    }

    /**
     * Sums up what the caller has spent on one event or call. Each component stays null when it
     * does not apply, and totalPoint adds the signed components. Example: two reservations at 50
     * give reservationPoint -100, and one extension at 30 gives extendPoint -30. Gifts of 3 at 10
     * and 1 at 20 give totalGift 4 and giftPoint -50. One refunded cancellation gives cancelPoint
     * 50, so totalPoint is -130.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.GET, path = "/{event_id}")
    public ResponseEntity<RestAPIResponse> getReservationsDetail(
            @PathVariable(name = "event_id") String eventId,
            @AuthSession AuthUser authUser
    ) {
        Event event;
        // The lookup by event and viewer is tried first. If it finds nothing the event is loaded
        // by id alone, and only a missing event is an error.
        event = eventService.getAllByIdAndViewerId(eventId, authUser.getId());
        if (event == null) {
            event = eventService.getById(eventId);
            Validator.notNull(event, APIStatus.NOT_FOUND, "Event is not found");
        }

        // Each reservation in this list adds one base point charge to reservationPoint, whatever
        // its status. Refunded cancellations from the same list are credited back further down.
        List<Reservation> reservations = reservationService.findByEventIdAndViewerId(eventId, authUser.getId());
        if (reservations.isEmpty()){
            throw new ApplicationException(APIStatus.BAD_REQUEST, "You have not reserved this event or call");
        }


        List<GiftEvent> giftEvents = null;
        Boolean isHearted = null;
        Integer totalGift = null;
        Double giftPoint = null;
        Double extendPoint = null;
        // The count is negated as an int and then multiplied by the base point, so the result is
        // zero or negative.
        double reservationPoint = -reservations.size() * event.getPoint();
        Double cancelPoint = null;
        double totalPoint = reservationPoint;

        if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
            // Only the first ViewerActive with the caller's id supplies the heart flag, extensions
            // and gifts.
            ViewerActive viewerActive = event.getViewerActives().stream().filter(viewerActive1 -> viewerActive1.getViewId().equals(authUser.getId())).findFirst().orElse(null);

            if (viewerActive != null) {
                isHearted = viewerActive.isHearted();
                if (viewerActive.getNumberViewerExtent() > 0) {
                    extendPoint = -viewerActive.getNumberViewerExtent() * event.getExtensionPoint();
                    totalPoint += extendPoint;
                }
                if (viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty()) {
                    giftEvents = viewerActive.getGiftEvents();
                    // totalGift adds up the gift counts, while giftPoint weights each count by its
                    // amount and negates the sum.
                    totalGift = viewerActive.getGiftEvents().stream().map(GiftEvent::getCount).reduce(0, Integer::sum);
                    giftPoint = -viewerActive.getGiftEvents().stream().mapToDouble(giftEvent -> giftEvent.getCount() * giftEvent.getAmount()).sum();
                    totalPoint += giftPoint;
                }
            }
        }
        // Only cancellations marked for refund earn a credit, each worth the base point. A
        // cancellation without a refund leaves its charge in the total.
        List<Reservation> reservationList = reservations.stream().filter(x -> (x.getReservationStatus().equals(ReservationStatus.CANCEL)) && x.isRefund()).collect(Collectors.toList());
        if (!reservationList.isEmpty()) {
            cancelPoint = (double) reservationList.size() * event.getPoint();
            totalPoint += cancelPoint;
        }
        return responseUtil.successResponse(new ReservationDetail(
                totalPoint,
                totalGift,
                isHearted,
                reservationPoint,
                extendPoint,
                giftPoint,
                cancelPoint,
                giftEvents
        ));
    }

    /**
     * Pages the caller's reserved events, filtered by event type and delivered state, each
     * returned with its streamer and its number of viewer entries.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getReservations(
            @RequestParam(value = "event_type") EventType eventType,
            @RequestParam(value = "is_delivered", required = false, defaultValue = "true") boolean isDelivered,
            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
            @AuthSession AuthUser authUser
    ) {

        // The full unpaged list is read only to learn which streamers are involved. If it is
        // empty, a paging response of zeros is returned at once.
        List<Event> eventList = eventService.getAllByViewerId(authUser.getId(), isDelivered, eventType);
        List<ReservationResponse> reservationResponses = new ArrayList<>();
        if (eventList.isEmpty()) {
            return responseUtil.successResponse(new PagingResponse(reservationResponses, 0, 0, 0, 0, 0));
        }
        List<String> streamerIds = eventList.stream().map(Event::getStreamerId).distinct().collect(Collectors.toList());
        List<Streamer> streamerList = streamerService.getAllByIdIn(streamerIds);
        // Only the ids of streamers that were actually found go to the paged query, so events
        // whose streamer is missing are left out of the page and its counts.
        List<String> streamerId = streamerList.stream().map(AuditableDomain::getId).distinct().collect(Collectors.toList());
        Page<Event> eventPage = eventService.getAllByViewerIdAndStreamerIdIn(authUser.getId(), streamerId, isDelivered, eventType, pageNumber, pageSize);
        if (!eventPage.getContent().isEmpty()) {
            for (Event event : eventPage.getContent()) {
                // Each page entry is matched to its streamer by linear search. The null skip is a
                // second guard after the filtered query.
                Streamer streamer = streamerList.stream().filter(streamer1 -> streamer1.getId().equals(event.getStreamerId())).findFirst().orElse(null);
                if (streamer == null) {
                    continue;
                }
                int numberViewerReserved = 0;
                // The reserved count is the size of the event's ViewerActive list, or zero when
                // the list is null or empty.
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    numberViewerReserved = event.getViewerActives().size();
                }
                reservationResponses.add(new ReservationResponse(event, streamer, numberViewerReserved));
            }
        }
        return responseUtil.successResponse(new PagingResponse(reservationResponses, eventPage));

    }

}
