/*
 * Builds MongoDB queries over Event documents for the custom repository methods, each one
 * assembling a fresh Query from AND-ed Criteria and running it through the injected MongoTemplate.
 * Every query restricts status to ACTIVE, and most also require isPublish true, before layering
 * optional filters on streamer, event type, delivery status, a startTime window and a
 * case-insensitive regex search. Paged methods apply the Pageable first, append a fixed or
 * caller-chosen sort, then run find for the page and count on the same Query to build a PageImpl.
 * List methods return the find result directly. Nothing is shared between calls except the
 * template.
 */
package com.live.repository.mongo.custom.event;

import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.SystemRole;
import com.live.common.enums.VideoStatus;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.entity.mongo.Event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Collation;
import org.springframework.data.mongodb.core.query.Collation.ComparisonLevel;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class EventRepositoryImpl implements EventRepositoryCustom {

    private static final Logger log = LoggerFactory.getLogger(EventRepositoryImpl.class);

    /**
     * Only collaborator; each method builds its own Query, so concurrent calls share no query
     * state.
     */
    private final MongoTemplate mongoTemplate;

    public EventRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    /**
     * Returns a streamer's finished (END_OF_DELIVERY) events of one type, optionally narrowed by
     * name search and a startTime window that may be open on either side.
     */
    @Override
    public Page<Event> filterSearchSortPaging(String streamerId, EventType eventType, String keyword,
            Date startDate, Date endDate, Pageable pageable) {
        Query query = new Query();
        // The pageable is applied before any filtering, so its skip, limit and any sort it carries
        // come first; the fixed startTime order below is added after that sort.
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        // streamerId and eventType are matched with is() even when null, which then only matches
        // documents where the field is null or missing.
        query.addCriteria(Criteria.where("streamerId").is(streamerId));
        query.addCriteria(Criteria.where("eventType").is(eventType));
        query.addCriteria(Criteria.where("deliveryStatus").is(Delivery.END_OF_DELIVERY));
        if (keyword != null && !keyword.trim().isEmpty()) {
            // The keyword goes through Validator.replaceValue before becoming a regex pattern, and
            // the "i" option makes the match case-insensitive anywhere in eventName.
            keyword = Validator.replaceValue(keyword);
            query.addCriteria(Criteria.where("eventName").regex(keyword.trim(), "i"));
        }
        // The three branches cover both bounds, lower bound only and upper bound only; bounds are
        // inclusive, so startDate 10:00 and endDate 12:00 keep events starting at exactly 10:00 or
        // 12:00.
        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate).lte(endDate));
        }
        if (startDate != null && endDate == null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate));
        }
        if (startDate == null && endDate != null) {
            query.addCriteria(Criteria.where("startTime").lte(endDate));
        }
        Sort sort = Sort.by(Direction.ASC, "startTime");
        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        // The total comes from a second query on the same criteria, so page content and total can
        // diverge if documents change between the two calls.
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Returns a streamer's upcoming or ongoing events (BEFORE_DELIVERY or DURING_DELIVERY);
     * eventType and isPublic are only filtered when non-null, so passing null for both returns
     * every type and both publish states.
     */
    @Override
    public Page<Event> filterPaging(String streamerId, EventType eventType, Boolean isPublic, Date startDate,
            Date endDate, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        query.addCriteria(Criteria.where("streamerId").is(streamerId));
        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
        }
        if (isPublic != null) {
            // The caller's isPublic flag is matched against the stored isPublish field.
            query.addCriteria(Criteria.where("isPublish").is(isPublic));
        }
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.BEFORE_DELIVERY);
        deliveries.add(Delivery.DURING_DELIVERY);
        query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        // Unlike filterSearchSortPaging, a window is applied only when both dates are given; a
        // single bound is ignored entirely.
        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate).lte(endDate));
        }
        Sort sort = Sort.by(Direction.ASC, "startTime");
        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Lists published events across all streamers for an admin-style table, with optional delivery
     * filter, a startTime window open on either side and a caller-selected sort column and
     * direction.
     */
    @Override
    public Page<Event> filterPagingAllEvent(Delivery delivery, Date startDate, Date endDate, String sortField,
                                            boolean ascSort, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));

        // A null delivery means every delivery status is included.
        if (delivery != null) {
            query.addCriteria(Criteria.where("deliveryStatus").is(delivery));
        }
        query.addCriteria(Criteria.where("isPublish").is(true));
        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate).lte(endDate));
        } else if (startDate != null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate));
        } else if (endDate != null) {
            query.addCriteria(Criteria.where("startTime").lte(endDate));
        }
        String nameField;
        // Maps the caller's sort key to a stored field; "name" sorts by nameStreamer, "dale" by
        // point, and any unknown key falls back to createdDate. A null sortField throws
        // NullPointerException here, because Java switch on a String cannot take null.
        switch (sortField) {
            case "startTime":
                nameField = "startTime";
                break;
            case "endTime":
                nameField = "endTime";
                break;
            case "eventType":
                nameField = "eventType";
                break;
            case "roomName":
                nameField = "roomName";
                break;
            case "name":
                nameField = "nameStreamer";
                break;
            case "dale":
                nameField = "point";
                break;
            default:
                nameField = "createdDate";
                break;
        }
        // For example, sortField "name" with ascSort false yields a descending sort on
        // nameStreamer.
        Direction sortDirection = ascSort ? Direction.ASC : Direction.DESC;
        Sort sort = Sort.by(sortDirection, nameField);
        query.with(sort);
        // Secondary-strength English collation makes string sorting ignore case while still
        // distinguishing accents, so "abc" and "ABC" sort together.
        query.collation(Collation.of("en").strength(ComparisonLevel.secondary()));

        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Searches published events of all streamers, matching the search key against either the event
     * name or the streamer name, with optional type and delivery filters.
     */
    @Override
    public Page<Event> filterAllPaging(EventType eventType, Delivery deliveryStatus, String searchKey,
            Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
        }
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = Validator.replaceValue(searchKey);
            // The $or is added as one criterion, so an event qualifies when either eventName or
            // nameStreamer contains the key, regardless of case.
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("eventName").regex(searchKey.trim(), "i"),
                    Criteria.where("nameStreamer").regex(searchKey.trim(), "i")));
        }
        query.addCriteria(Criteria.where("isPublish").is(true));
        if (deliveryStatus != null) {
            query.addCriteria(Criteria.where("deliveryStatus").is(deliveryStatus));
        }
        Sort sort = Sort.by(Direction.ASC, "startTime");
        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Main listing used for browsing events: optional type, date window, streamer include or
     * exclude list and delivery set, with special viewer-aware rules for CALL events.
     */
    @Override
    public Page<Event> filterSearchEventPaging(EventType eventType, List<String> streamerIds,
            List<String> streamerIdBlocks, String viewerId, List<Delivery> deliveries, Date startDate, Date endDate,
            String searchKey, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));

        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
            // For CALL events with a known viewer, a slot qualifies if it has no viewerActives and
            // starts at or after the cutoff, or if viewerActives exists and one entry carries this
            // viewer's viewId.
            if (eventType.equals(EventType.CALL) && viewerId != null) {
                // The cutoff is the current time passed through DateUtil.convertToUTC and then
                // DateUtil.addMinutes with 5, so open slots starting before that point are left
                // out.
                Date date = DateUtil.convertToUTC(new Date());
                date = DateUtil.addMinutes(date, 5);
                if (searchKey != null && !searchKey.trim().isEmpty()) {
                    searchKey = Validator.replaceValue(searchKey);
                    // With a search key, both $or branches also require nameStreamer to match, so
                    // the search applies to open slots and to the viewer's own slots alike.
                    query.addCriteria(new Criteria().orOperator(
                                              Criteria.where("viewerActives").exists(false).and("startTime").gte(date).and("nameStreamer").regex(searchKey.trim(), "i"),
                                              Criteria.where("viewerActives").exists(true).and("viewerActives.viewId").is(viewerId).and("nameStreamer").regex(searchKey.trim(), "i")));
                } else {
                    query.addCriteria(new Criteria().orOperator(
                                              Criteria.where("viewerActives").exists(false).and("startTime").gte(date),
                                              Criteria.where("viewerActives").exists(true).and("viewerActives.viewId").is(viewerId)));
                }
            }
            // For EVENT type the search spans both eventName and nameStreamer; for other types, or
            // CALL without a viewer, the search key is ignored entirely.
            if (eventType.equals(EventType.EVENT) && searchKey != null && !searchKey.trim().isEmpty()) {
                searchKey = Validator.replaceValue(searchKey);
                query.addCriteria(new Criteria().orOperator(
                                   Criteria.where("eventName").regex(searchKey.trim(), "i"),
                                   Criteria.where("nameStreamer").regex(searchKey.trim(), "i")));
            }
        }

        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate).lte(endDate));
        }
        // An include list takes priority; the block list is used only when no include list is
        // given, so both cannot narrow the same query.
        if (streamerIds != null && !streamerIds.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").in(streamerIds));
        } else if (streamerIdBlocks != null && !streamerIdBlocks.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").nin(streamerIdBlocks));
        }
        // A null or empty deliveries list leaves every delivery status in the result.
        if (deliveries != null && !deliveries.isEmpty()) {
            query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        }
        query.addCriteria(Criteria.where("isPublish").is(true));
        Sort sort = Sort.by(Direction.ASC, "startTime");
        query.with(sort);
        System.out.println(query.toString());
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Like filterSearchEventPaging but streamerIds is an exclusion list, and the search key is
     * always honoured: on the CALL path it matches nameStreamer, otherwise eventName or
     * nameStreamer.
     */
    @Override
    public Page<Event> getNowLiveEventPaging(EventType eventType, List<String> streamerIds, String viewId,
            List<Delivery> deliveries, Date startDate, Date endDate, String searchKey, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (streamerIds != null && !streamerIds.isEmpty()) {
            // Events from every listed streamer are excluded with $nin.
            query.addCriteria(Criteria.where("streamerId").nin(streamerIds));
        }
        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
        }
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            // The search key is normalised once here so every branch below uses the same replaced
            // value.
            searchKey = Validator.replaceValue(searchKey);
        }
        // EventType.CALL.equals is used so a null eventType falls into the else branch instead of
        // throwing.
        if (EventType.CALL.equals(eventType)) {
            Date date = DateUtil.convertToUTC(new Date());
            date = DateUtil.addMinutes(date, 5);
            // With a viewer the $or admits open future slots or slots held by this viewer; without
            // one, only open slots starting at or after the cutoff remain.
            if (viewId != null) {
                if (searchKey != null && !searchKey.trim().isEmpty()) {
                    query.addCriteria(new Criteria().orOperator(
                            Criteria.where("viewerActives").exists(false).and("startTime").gte(date).and("nameStreamer").regex(searchKey.trim(), "i"),
                            Criteria.where("viewerActives").exists(true).and("viewerActives.viewId").is(viewId).and("nameStreamer").regex(searchKey.trim(), "i")));
                } else {
                    query.addCriteria(new Criteria().orOperator(
                            Criteria.where("viewerActives").exists(false).and("startTime").gte(date),
                            Criteria.where("viewerActives").exists(true).and("viewerActives.viewId").is(viewId)));
                }
            } else {
                if (searchKey != null && !searchKey.trim().isEmpty()) {
                    query.addCriteria(new Criteria().orOperator(
                            Criteria.where("viewerActives").exists(false).and("startTime").gte(date).and("nameStreamer").regex(searchKey.trim(), "i")));
                } else {
                    // A single-element $or here behaves like a plain AND of its inner conditions.
                    query.addCriteria(new Criteria().orOperator(
                            Criteria.where("viewerActives").exists(false).and("startTime").gte(date)));
                }
            }

        } else {
            if (searchKey != null && !searchKey.trim().isEmpty()) {
                query.addCriteria(new Criteria().orOperator(
                        Criteria.where("eventName").regex(searchKey.trim(), "i"),
                        Criteria.where("nameStreamer").regex(searchKey.trim(), "i")));
            }
        }

        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate).lte(endDate));
        }
        if (deliveries != null && !deliveries.isEmpty()) {
            query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        }
        query.addCriteria(Criteria.where("isPublish").is(true));
        Sort sort = Sort.by(Direction.ASC, "startTime");
        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Returns all matching published events without paging, for building a date view; every filter
     * besides status and isPublish is optional.
     */
    @Override
    public List<Event> getDateEvent(List<String> streamerIds, String streamerId, EventType eventType, List<Delivery> deliveries,
                                 Date startDate, Date endDate) {
        Query query = new Query();
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
        }
        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("startTime").gte(startDate).lte(endDate));
        }
        // Both streamer filters target the streamerId key, and Query.addCriteria rejects a second
        // criterion on a key it already holds, so callers pass only one of streamerIds and
        // streamerId.
        if (streamerIds != null && !streamerIds.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").nin(streamerIds));
        }
        if (streamerId != null && !streamerId.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").is(streamerId));
        }
        if (deliveries != null && !deliveries.isEmpty()) {
            query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        }
        query.addCriteria(Criteria.where("isPublish").is(true));
        Sort sort = Sort.by(Direction.ASC, "startTime");
        query.with(sort);
        return mongoTemplate.find(query, Event.class);
    }

    /**
     * Returns a user's event history; authUser must be non-null because its role decides the
     * filter and sort, while streamerId and eventIds are optional narrowing.
     */
    @Override
    public Page<Event> getHistoryEventPaging(String streamerId, AuthUser authUser, List<String> eventIds,
            Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (streamerId != null && !streamerId.trim().isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").is(streamerId));
        }
        if (eventIds != null && !eventIds.isEmpty()) {
            // eventIds limit the result to those documents when non-empty; an empty list applies
            // no id filter rather than matching nothing.
            query.addCriteria(Criteria.where("id").in(eventIds));
        }
        Sort sort;
        // Streamers see events in any finished or cancelled delivery state, newest end time first.
        if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
            List<Delivery> deliveries = new ArrayList<>();
            deliveries.add(Delivery.END_OF_DELIVERY);
            deliveries.add(Delivery.CANCEL_DELIVERY);
            deliveries.add(Delivery.SYSTEM_CANCEL);
            deliveries.add(Delivery.CANCEL_NO_DEDUCTION);
            deliveries.add(Delivery.SYSTEM_CANCEL_NO_DEDUCTION);
            query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
            sort = Sort.by(Direction.DESC, "endTime");
        } else {
            // Other roles see events that list them in viewerActives, sorted by
            // viewerActives.purchaseDate descending; MongoDB sorts arrays by their largest element
            // in descending order.
            query.addCriteria(Criteria.where("viewerActives.viewId").is(authUser.getId()));
            sort = Sort.by(Direction.DESC, "viewerActives.purchaseDate");
        }
        query.addCriteria(Criteria.where("isPublish").is(true));
        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Finds a streamer's published upcoming or ongoing events that overlap a proposed time range,
     * so callers can check for clashes before creating another one.
     */
    @Override
    public List<Event> getCheckEventExited(String streamerId, Date startDate, Date endDate) {
        Query query = new Query();
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (startDate != null && endDate != null) {
            // An event counts when its start or its end falls inside the inclusive range. An event
            // that starts before startDate and ends after endDate does not match; for example,
            // 09:00–13:00 against 10:00–12:00 is not returned.
            query.addCriteria(
                    new Criteria().orOperator(Criteria.where("startTime").gte(startDate).lte(endDate),
                            Criteria.where("endTime").gte(startDate).lte(endDate)));
        }
        if (streamerId != null && !streamerId.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").is(streamerId));
        }
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.DURING_DELIVERY);
        deliveries.add(Delivery.BEFORE_DELIVERY);
        query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        query.addCriteria(Criteria.where("isPublish").is(true));
        return mongoTemplate.find(query, Event.class);
    }

    /**
     * Lists a streamer's events for a profile schedule; isPublish is matched exactly as passed, so
     * unpublished events can be requested too.
     */
    @Override
    public Page<Event> getAllByEventInProfileSchedules(String streamerId, EventType eventType,
            Delivery deliveryStatus, boolean isPublish, String viewId, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (streamerId != null) {
            query.addCriteria(Criteria.where("streamerId").is(streamerId));
        }
        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
        }
        // The viewer-aware CALL rule applies only when a viewer is known; without one, every CALL
        // slot remains regardless of start time or holder.
        if (EventType.CALL.equals(eventType) && viewId != null) {
            Date date = DateUtil.convertToUTC(new Date());
            date = DateUtil.addMinutes(date, 5);
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("viewerActives").exists(false).and("startTime").gte(date),
                    Criteria.where("viewerActives").exists(true).and("viewerActives.viewId").is(viewId)));
        }
        if (deliveryStatus != null) {
            query.addCriteria(Criteria.where("deliveryStatus").is(deliveryStatus));
        }
        query.addCriteria(Criteria.where("isPublish").is(isPublish));
        Sort sort = Sort.by(Direction.ASC, "startTime");
        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Pages the events a viewer takes part in, optionally limited to some streamers and one type.
     */
    @Override
    public Page<Event> getAllByIdAndViewerId(String viewId, List<String> streamerIds, boolean isDelivered,
            EventType eventType, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
        }
        query.addCriteria(Criteria.where("viewerActives.viewId").is(viewId));
        if (streamerIds != null && !streamerIds.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").in(streamerIds));
        }
        List<Delivery> deliveries = new ArrayList<>();
        Sort sort;
        // Delivered mode returns finished events in ascending start order; otherwise upcoming or
        // ongoing events come back latest end time first.
        if (isDelivered) {
            deliveries.add(Delivery.END_OF_DELIVERY);
            sort = Sort.by(Direction.ASC, "startTime");
        } else {
            deliveries.add(Delivery.DURING_DELIVERY);
            deliveries.add(Delivery.BEFORE_DELIVERY);
            sort = Sort.by(Direction.DESC, "endTime");
        }
        query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        query.addCriteria(Criteria.where("isPublish").is(true));

        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Returns a viewer's upcoming or ongoing published events with one streamer; an empty or null
     * id skips that filter, so passing neither returns all such events.
     */
    @Override
    public List<Event> getEventByViewerIdAndStreamerId(String viewerId, String streamerId) {
        Query query = new Query();
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (streamerId != null && !streamerId.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").is(streamerId));
        }
        if (viewerId != null && !viewerId.isEmpty()) {
            query.addCriteria(Criteria.where("viewerActives.viewId").is(viewerId));
        }
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.DURING_DELIVERY);
        deliveries.add(Delivery.BEFORE_DELIVERY);
        query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        query.addCriteria(Criteria.where("isPublish").is(true));

        return mongoTemplate.find(query, Event.class);
    }

    /**
     * Admin listing of VIDEO-type events with optional status filter, search over title or artist,
     * and a caller-selected sort column.
     */
    @Override
    public Page<Event> filterVideo(VideoStatus videoStatus, String searchKey, String sortField,
            boolean ascSort, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = Validator.replaceValue(searchKey);
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("title").regex(searchKey.trim(), "i"), 
                    Criteria.where("artist").regex(searchKey.trim(), "i")));
        }
        // Unlike the event queries, isPublish is not checked here; publication state is carried by
        // videoStatus instead.
        if (videoStatus != null) {
            query.addCriteria(Criteria.where("videoStatus").is(videoStatus));
        }
        query.addCriteria(Criteria.where("eventType").is(EventType.VIDEO));
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        String nameField;
        // "status" sorts by videoStatus, and any other unknown key falls back to createdDate. A
        // null sortField throws NullPointerException.
        switch (sortField) {
        case "title":
            nameField = "title";
            break;
        case "artist":
            nameField = "artist";
            break;
        case "point":
            nameField = "point";
            break;
        case "description":
            nameField = "description";
            break;
        case "views":
            nameField = "views";
            break;
        case "status":
            nameField = "videoStatus";
            break;
        case "quantityPurchased":
            nameField = "quantityPurchased";
            break;
        default:
            nameField = "createdDate";
            break;
        }
        Direction sortDirection = ascSort ? Direction.ASC : Direction.DESC;
        Sort sort = Sort.by(sortDirection, nameField);
        query.with(sort);
        query.collation(Collation.of("en").strength(ComparisonLevel.secondary()));
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Lists published videos for a viewer, either the ones the viewer has in viewerActives or the
     * ones they do not, optionally excluding one video id.
     */
    @Override
    public Page<Event> findByViewer(String searchKey, boolean isPurchase, String viewerId, String id,
            Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        query.addCriteria(Criteria.where("videoStatus").is(VideoStatus.PUBLISH));
        query.addCriteria(Criteria.where("eventType").is(EventType.VIDEO));
        if (id != null && !id.trim().isEmpty()) {
            // $nin with a single value excludes just that video, typically the one being shown.
            query.addCriteria(Criteria.where("id").nin(id));
        }
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = Validator.replaceValue(searchKey);
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("title").regex(searchKey.trim(), "i"),
                    Criteria.where("artist").regex(searchKey.trim(), "i")));
        }
        Sort sort;
        if (isPurchase) {
            // In purchase mode viewerId is always applied, so a null viewerId matches only videos
            // whose viewerActives contain a null viewId.
            query.addCriteria(Criteria.where("viewerActives.viewId").in(viewerId));
            sort = Sort.by(Direction.DESC, "viewerActives.purchaseDate");
        } else {
            // Outside purchase mode, a missing viewerId leaves every published video in the
            // result, newest first.
            if (viewerId != null && !viewerId.trim().isEmpty()) {
                query.addCriteria(Criteria.where("viewerActives.viewId").nin(viewerId));
            }
            sort = Sort.by(Direction.DESC, "createdDate");
        }
        query.with(sort);
        List<Event> list = mongoTemplate.find(query, Event.class);
        long count = mongoTemplate.count(query, Event.class);
        return new PageImpl<>(list, pageable, count);
    }

    /**
     * Returns a viewer's finished published events with a caller-selected sort; "name" sorts by
     * nameStreamer and any other unknown key by endTime.
     */
    @Override
    public List<Event> getAllByViewerId(String viewerId, String sortField, boolean ascSort) {
        Query query = new Query();
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (viewerId != null && !viewerId.isEmpty()) {
            query.addCriteria(Criteria.where("viewerActives.viewId").is(viewerId));
        }
        query.addCriteria(Criteria.where("deliveryStatus").is(Delivery.END_OF_DELIVERY));
        query.addCriteria(Criteria.where("isPublish").is(true));
        String nameField;
        // A null sortField throws NullPointerException before the query runs.
        switch (sortField) {
            case "startTime":
                nameField = "startTime";
                break;
            case "name":
                nameField = "nameStreamer";
                break;
            default:
                nameField = "endTime";
                break;
        }
        Direction sortDirection = ascSort ? Direction.ASC : Direction.DESC;
        Sort sort = Sort.by(sortDirection, nameField);
        query.with(sort);
        query.collation(Collation.of("en").strength(ComparisonLevel.secondary()));
        return mongoTemplate.find(query, Event.class);
    }

    /**
     * Unpaged list of a viewer's events, finished or still pending depending on isDelivered; no
     * sort is applied, so order is whatever MongoDB returns.
     */
    @Override
    public List<Event> getAllByViewerId(String viewId, boolean isDelivered, EventType eventType) {
        Query query = new Query();
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (eventType != null) {
            query.addCriteria(Criteria.where("eventType").is(eventType));
        }
        // viewId is matched even when null, unlike the other getAllByViewerId overload, which
        // skips this filter for a null or empty id.
        query.addCriteria(Criteria.where("viewerActives.viewId").is(viewId));
        List<Delivery> deliveries = new ArrayList<>();
        if (isDelivered) {
            deliveries.add(Delivery.END_OF_DELIVERY);
        } else {
            deliveries.add(Delivery.DURING_DELIVERY);
            deliveries.add(Delivery.BEFORE_DELIVERY);
        }
        query.addCriteria(Criteria.where("deliveryStatus").in(deliveries));
        query.addCriteria(Criteria.where("isPublish").is(true));
        return mongoTemplate.find(query, Event.class);
    }

}
