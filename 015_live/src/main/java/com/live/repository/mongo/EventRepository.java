/*
 * Spring Data MongoDB repository for Event, also extending EventRepositoryCustom. Methods without
 * @Query get their queries from their names. The @Query methods match viewerActives.viewId, which
 * finds an event when any element of its embedded viewer array carries that id. Nearly every
 * lookup also takes a status, so the caller chooses which AppStatus counts.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.common.enums.VideoStatus;
import com.live.entity.mongo.Event;
import com.live.repository.mongo.custom.event.EventRepositoryCustom;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;

public interface EventRepository extends MongoRepository<Event, String>, EventRepositoryCustom {
    List<Event> findAllByDeliveryStatusAndIsPublishAndStatus(Delivery delivery, boolean isPublish, AppStatus status);

    /**
     * Filters by type, any of the listed delivery states, publish flag, status, and a startTime
     * lying between the two dates.
     */
    List<Event> findAllByEventTypeAndDeliveryStatusInAndIsPublishAndStartTimeBetweenAndStatus(EventType p0, List<Delivery> p1, boolean p2, Date p3, Date p4, AppStatus status);

    /**
     * IsNull becomes rtcToken: null, which in MongoDB matches events where the token is null or
     * missing.
     */
    List<Event> findAllByStatusAndIsPublishAndDeliveryStatusAndRtcTokenIsNull(AppStatus status, boolean p1, Delivery delivery);

    List<Event> findAllByStatusAndIsPublishAndDeliveryStatusIn(AppStatus status, boolean p1, List<Delivery> deliveries);

    /**
     * The order comes entirely from the Sort argument.
     */
    List<Event> findAllByStreamerIdAndDeliveryStatusAndStatus(String streamerId, Delivery p1, AppStatus status, Sort sort);

    /**
     * Paged, ordered by startTime ascending.
     */
    Page<Event> findAllByStreamerIdAndEventTypeAndIsPublishAndStatusOrderByStartTime(String streamerId, EventType eventType, boolean isPublish, AppStatus status, Pageable pageable);

    /**
     * Paged with the most recently ended events first.
     */
    Page<Event> findAllByStreamerIdAndStatusAndIsPublishAndDeliveryStatusInOrderByEndTimeDesc(String streamerId, AppStatus status, boolean p2, List<Delivery> p3, Pageable p4);

    List<Event> findByEventTypeAndVideoStatusAndStatus(EventType p0, VideoStatus videoStatus, AppStatus status);

    /**
     * Single-result lookups like this return null when nothing matches.
     */
    Event findByIdAndEventTypeAndExtendAndIsPublishAndDeliveryStatusAndStatus(String p0, EventType p1, Extend p2, boolean p3, Delivery p4, AppStatus status);

    Event findByIdAndIsPublishAndDeliveryStatusAndStatus(String eventId, boolean isPublish, Delivery delivery, AppStatus status);

    Event findByIdAndIsPublishAndEventTypeAndStatus(String eventId, boolean isPublish, EventType eventType, AppStatus status);

    Event findByIdAndIsPublishAndStatus(String id, boolean isPublish, AppStatus status);

    Event findByIdAndStatus(String id, AppStatus status);

    Event findByIdAndStatusAndEventType(String id, AppStatus status, EventType eventType);

    Event findByIdAndStreamerIdAndIsPublishAndStatus(String eventId, String streamerId, boolean isPublish, AppStatus status);

    /**
     * Returns every event with the status whose type differs from the one given.
     */
    List<Event> findByStatusAndEventTypeNot(AppStatus status, EventType shoppingCart);

    Event findByStreamerIdAndIdAndStatus(String streamerId, String id, AppStatus status);

    List<Event> findByStreamerIdAndStatus(String streamerId, AppStatus status);

    /**
     * The first argument is matched against viewerActives.viewId, so callers pass a viewer id
     * here.
     */
    @Query("{ 'viewerActives.viewId': ?0, '_id': ?1, 'status': ?2 }")
    Event findByViewerIdAndIdAndStatus(String streamerId, String id, AppStatus status);

    /**
     * Besides the viewer and id, the event must also have the given status, publish flag and
     * delivery state.
     */
    @Query("{ 'viewerActives.viewId': ?0, '_id': ?1, 'status': ?2, 'isPublish': ?3, 'deliveryStatus': ?4 }")
    Event findByViewerIdAndIdAndStatusAndIsPublishAndDeliveryStatus(String viewerId, String eventId, AppStatus status, boolean isPublish, Delivery deliveryStatus);

    /**
     * Same filter as findByViewerIdAndIdAndStatus, with the event id given first.
     */
    @Query("{ '_id': ?0, 'viewerActives.viewId': ?1, 'status': ?2 }")
    Event getAllByIdAndViewerIdAndStatus(String eventId, String viewerId, AppStatus status);

    /**
     * The get prefix derives the same query as find; the result is paged.
     */
    Page<Event> getAllByStreamerIdAndStatusAndDeliveryStatus(String p0, AppStatus status, Delivery p2, Pageable p3);

    @Query("{ 'viewerActives.viewId': ?0, 'eventType': ?1, 'status': ?2 }")
    List<Event> getAllByViewerIdAndEventTypeAndStatus(String viewerId, EventType video, AppStatus status);

    @Query("{ 'viewerActives.viewId': ?0, 'status': ?1 }")
    List<Event> getAllByViewerIdAndStatus(String viewerId, AppStatus status);

    /** Events of the viewer that have ended by now. */
    @Query("{ 'viewerActives.viewId': ?0, 'status': ?1, 'eventType': ?2, 'endTime': { $lt: ?3 } }")
    Page<Event> getAllByViewerIdAndStatusAndEventType(String viewerId, AppStatus status, EventType type, Date now, Pageable pageable);

    /** Events of the viewer that have not ended by now. */
    @Query("{ 'viewerActives.viewId': ?0, 'status': ?1, 'eventType': ?2, 'endTime': { $gte: ?3 } }")
    Page<Event> getAllByViewerIdAndStatusAndEventTypeAndDate(String viewerId, AppStatus status, EventType type, Date now, Pageable pageable);

    /**
     * Paged events of one streamer that the viewer takes part in, limited to one type.
     */
    @Query("{ 'viewerActives.viewId': ?0, 'streamerId': ?1, 'eventType': ?2, 'status': ?3 }")
    Page<Event> getAllByViewerIdAndStreamerIdAndEventTypeAndStatus(String viewerId, String streamerId, EventType eventType, AppStatus status, Pageable pageable);

    /**
     * Same filter as the paged overload below, returning every match as a list.
     */
    @Query("{ 'viewerActives.viewId': ?0, 'streamerId': ?1, 'status': ?2 }")
    List<Event> getAllByViewerIdAndStreamerIdAndStatus(String viewerId, String streamerId, AppStatus status);

    @Query("{ 'viewerActives.viewId': ?0, 'streamerId': ?1, 'status': ?2 }")
    Page<Event> getAllByViewerIdAndStreamerIdAndStatus(String viewerId, String streamerId, AppStatus status, Pageable pageable);
}
