/*
 * Declares the hand-written event queries. Methods returning Page give callers one slice plus a
 * total count; methods returning List give every match at once.
 */
package com.live.repository.mongo.custom.event;

import com.live.auth.AuthUser;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.VideoStatus;
import com.live.entity.mongo.Event;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * The event queries built by hand in EventRepositoryImpl.
 */
public interface EventRepositoryCustom {
    Page<Event> filterSearchSortPaging(String streamerId, EventType eventType, String keyword, Date startDate, Date endDate, Pageable pageable);

    Page<Event> filterPaging(String streamerId, EventType eventType, Boolean isPublic, Date startDate, Date endDate, Pageable pageable);

    Page<Event> filterPagingAllEvent(Delivery delivery, Date startDate, Date endDate, String sortField, boolean ascSort, Pageable pageable);

    Page<Event> filterAllPaging(EventType eventType, Delivery deliveryStatus, String searchKey, Pageable pageable);

    /**
     * Takes two streamer id lists, a viewer id, a list of delivery states, a date range and a
     * search key, all alongside paging. It has more inputs than any other method here.
     */
    Page<Event> filterSearchEventPaging(EventType eventType, List<String> streamerIds, List<String> streamerIdBlocks, String viewerId, List<Delivery> deliveries, Date startDate, Date endDate, String searchKey, Pageable pageable);

    Page<Event> getNowLiveEventPaging(EventType eventType, List<String> streamerIds, String viewId, List<Delivery> deliveries, Date startDate, Date endDate, String searchKey, Pageable pageable);

    /**
     * Takes both a list of streamer ids and a single streamer id, and returns an unpaged list.
     */
    List<Event> getDateEvent(List<String> streamerIds, String streamerId, EventType eventType, List<Delivery> deliveries, Date startDate, Date endDate);

    Page<Event> getHistoryEventPaging(String streamerId, AuthUser authUser, List<String> eventIds, Pageable pageable);

    /**
     * Takes one streamer and a start and end date, and returns a plain list.
     */
    List<Event> getCheckEventExited(String streamerId, Date startDate, Date endDate);

    Page<Event> getAllByEventInProfileSchedules(String streamerId, EventType eventType, Delivery deliveryStatus, boolean isPublish, String viewId, Pageable pageable);

    Page<Event> getAllByIdAndViewerId(String viewId, List<String> streamerIds, boolean isDelivered, EventType eventType, Pageable pageable);

    List<Event> getEventByViewerIdAndStreamerId(String viewerId, String streamerId);

    Page<Event> filterVideo(VideoStatus videoStatus, String searchKey, String sortField, boolean ascSort, Pageable pageable);

    Page<Event> findByViewer(String searchKey, boolean isPurchase, String viewerId, String id, Pageable pageable);

    /**
     * One of two getAllByViewerId overloads. This one takes a sort field and direction; the other,
     * below, takes a delivered flag and an event type.
     */
    List<Event> getAllByViewerId(String viewerId, String sortField, boolean ascSort);

    List<Event> getAllByViewerId(String viewId, boolean isDelivered, EventType eventType);
}
