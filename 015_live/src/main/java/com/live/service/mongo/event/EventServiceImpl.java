/*
 * Serves Event lookups and writes by turning each service call into one EventRepository call.
 * Before delegating, it adds fixed filters: derived queries get AppStatus.ACTIVE and, in some
 * methods, a forced published flag or a built-in list of delivery states. Page numbers are
 * converted to PageRequest objects, and sort orders are built before the query is issued. Custom
 * repository queries receive their arguments unchanged, with no status added here. The injected
 * repository is the only state, so methods can be called in any order.
 */
package com.live.service.mongo.event;

import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.common.enums.SystemRole;
import com.live.common.enums.VideoStatus;
import com.live.entity.mongo.Event;
import com.live.repository.mongo.EventRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Repository;

@Repository
public class EventServiceImpl implements EventService {

    /**
     * The single collaborator and the only field. Every method delegates here, and nothing is
     * cached between calls.
     */
    @Autowired
    private EventRepository eventRepository;


    @Override
    public Event save(Event event) {
        return eventRepository.save(event);
    }

    /**
     * A Spring Data derived query returning one entity gives null when nothing matches, so callers
     * must handle a null result.
     */
    @Override
    public Event getByIdAndEventType(String id, EventType eventType) {
        return eventRepository.findByIdAndStatusAndEventType(id, AppStatus.ACTIVE, eventType);
    }

    @Override
    public Event getByIdAndIsPublishAndEventType(String eventId, boolean isPublish, EventType eventType) {
        return eventRepository.findByIdAndIsPublishAndEventTypeAndStatus(eventId, isPublish, eventType, AppStatus.ACTIVE);
    }

    @Override
    public void saveAll(List<Event> events) {
        eventRepository.saveAll(events);
    }

    @Override
    public Page<Event> getAllByStreamerIdAndEventTypeAndIsPublish(String streamerId, EventType eventType, boolean isPublish, int pageNumber, int pageSize) {
        // Converts the 1-based page number to Spring's 0-based page index. For example, pageNumber
        // 1 with pageSize 20 requests items 0 to 19, and pageNumber 3 requests items 40 to 59. A
        // pageNumber of 0 or less, or a pageSize below 1, makes PageRequest.of throw
        // IllegalArgumentException.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // Ordering by start time comes from the derived method name, so the pageable carries no
        // Sort of its own.
        return eventRepository.findAllByStreamerIdAndEventTypeAndIsPublishAndStatusOrderByStartTime(streamerId, eventType, isPublish, AppStatus.ACTIVE, pageable);
    }

    @Override
    public Page<Event> getFilterSearchSortPaging(String streamerId, EventType eventType, String search, Date startDate, Date endDate,
                                                 int pageNumber, int pageSize) {
        // Same 1-based to 0-based conversion as above; the custom query receives the filters and
        // the search text exactly as given.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return eventRepository.filterSearchSortPaging(streamerId, eventType, search, startDate, endDate, pageable);
    }

    @Override
    public Page<Event> getFilterPaging(String streamerId, EventType type, Boolean isPublic,
                                       Date startDate, Date endDate, int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return eventRepository.filterPaging(streamerId, type, isPublic, startDate, endDate, pageable);
    }

    @Override
    public Page<Event> filterPagingAllEvent(Delivery delivery, Date startDate, Date endDate,
                                            String nickname, boolean order, int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // The boolean is forwarded as an ordering flag, and the string goes in the nickname
        // position of the custom query.
        return eventRepository.filterPagingAllEvent(delivery, startDate, endDate, nickname, order, pageable);
    }

    @Override
    public Event getById(String id) {
        // Only active events are found, so an event with another status reads as absent (null).
        return eventRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public List<Event> getAllByStreamerIdAndEventTypeAndIsPublishAndStartTimeBetween(List<String> streamerBlockIds, String streamerId, EventType eventType,
                                                                                     List<Delivery> deliveries, Date startDate, Date endDate) {
        // Unpaged: every match comes back in one list. The arguments must stay in the order the
        // repository method declares, because several have the same type.
        return eventRepository.getDateEvent(
                streamerBlockIds,
                streamerId,
                eventType,
                deliveries,
                startDate,
                endDate
        );
    }

    @Override
    public Page<Event> getAllByViewerIdAndStatusAndEventType(String viewerId, EventType type, boolean isExpand,
                                                             Date now, int pageNumber, int pageSize) {
        Pageable pageable;
        // The expanded view uses a different repository query and sorts by endTime descending, so
        // the most recently ended event comes first.
        if (isExpand) {
                Sort.Direction sortDirection = Sort.Direction.DESC;
                pageable = PageRequest.of(pageNumber - 1, pageSize, sortDirection, "endTime");
            // The same now value goes to both queries, and each query decides how to apply it.
            return eventRepository.getAllByViewerIdAndStatusAndEventType(viewerId, AppStatus.ACTIVE, type,now, pageable);
        }
        // Otherwise the results are sorted by startTime ascending, earliest start first, through
        // the date-bounded query variant.
        Sort.Direction sortDirection = Sort.Direction.ASC;
        pageable = PageRequest.of(pageNumber - 1,pageSize, sortDirection, "startTime");
        return eventRepository.getAllByViewerIdAndStatusAndEventTypeAndDate(viewerId, AppStatus.ACTIVE, type, now, pageable);
    }

    @Override
    public Event getAllByIdAndViewerId(String eventId, String viewerId) {
        return eventRepository.getAllByIdAndViewerIdAndStatus(eventId, viewerId, AppStatus.ACTIVE);
    }

    @Override
    public List<Event> getAllByStreamerId(String streamerId) {
        return eventRepository.findByStreamerIdAndStatus(streamerId, AppStatus.ACTIVE);
    }

    @Override
    public Page<Event> getHistoryEventPaging(AuthUser authUser, int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // A fresh list of the five delivery states is built on every call and matched with IN.
        // Adding or removing a state here changes what counts as history.
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(Delivery.END_OF_DELIVERY);
        deliveries.add(Delivery.CANCEL_DELIVERY);
        deliveries.add(Delivery.SYSTEM_CANCEL);
        deliveries.add(Delivery.CANCEL_NO_DEDUCTION);
        deliveries.add(Delivery.SYSTEM_CANCEL_NO_DEDUCTION);
        // The caller's id is used as the streamer id, so a null authUser throws
        // NullPointerException. The literal true restricts the results to published events, and
        // the method name orders them by endTime descending.
        return eventRepository.findAllByStreamerIdAndStatusAndIsPublishAndDeliveryStatusInOrderByEndTimeDesc(authUser.getId(),
                AppStatus.ACTIVE,
                true,
                deliveries,
                pageable);
    }

    @Override
    public Page<Event> filterAllPaging(EventType eventType, Delivery delivery,
                                       String searchKey, int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return eventRepository.filterAllPaging(eventType, delivery, searchKey, pageable);

    }

    @Override
    public Event getByIdAndStreamerIdAndIsPublish(String eventId, String streamerId, boolean isPublish) {
        return eventRepository.findByIdAndStreamerIdAndIsPublishAndStatus(eventId, streamerId, isPublish, AppStatus.ACTIVE);
    }

    @Override
    public List<Event> getAllByDeliveryStatusOrDeliveryStatus(Delivery deliveryBe, Delivery deliveryDu) {
        // Collects the two states so that one IN query can match either of them.
        List<Delivery> deliveries = new ArrayList<>();
        deliveries.add(deliveryBe);
        deliveries.add(deliveryDu);

        // Both the published flag (true) and the active status are fixed here, not taken from the
        // caller.
        return eventRepository.findAllByStatusAndIsPublishAndDeliveryStatusIn(AppStatus.ACTIVE, true, deliveries);
    }

    @Override
    public Page<Event> searchEventPaging(EventType eventType, List<String> includedList, List<String> blockedList,
                                         String viewerId, List<Delivery> deliveryList, Date startTime,
                                         Date endTime, String nickName, int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);

        // Arguments are forwarded in the order the repository expects, so the two date bounds and
        // the two id lists must not be swapped.
        return eventRepository.filterSearchEventPaging(eventType,
                includedList,
                blockedList,
                viewerId,
                deliveryList,
                startTime,
                endTime,
                nickName,
                pageable);
    }

    @Override
    public Event getById(AuthUser authUser, String id) {
        // The constant is on the left, so a null role does not throw. It simply fails the check
        // and falls through to the viewer lookup.
        if(SystemRole.STREAMER.equals(authUser.getSystemRole())) {
            return eventRepository.findByStreamerIdAndIdAndStatus(authUser.getId(), id, AppStatus.ACTIVE);
        }
        // Every role other than STREAMER is matched as the event's viewer.
        return eventRepository.findByViewerIdAndIdAndStatus(authUser.getId(), id, AppStatus.ACTIVE);
    }

    @Override
    public Page<Event> getAllByStreamerId(String streamerId, int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // Only events of this streamer that reached END_OF_DELIVERY and are active are paged.
        return eventRepository.getAllByStreamerIdAndStatusAndDeliveryStatus(streamerId, AppStatus.ACTIVE,
                Delivery.END_OF_DELIVERY,
                pageable);

    }

    @Override
    public Page<Event> getNowLiveEventPaging(EventType eventType, List<String> followPeopleIdList, String viewerId,
                                             List<Delivery> deliveryList, Date startTime, Date endTime, String nickName, int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return eventRepository.getNowLiveEventPaging(eventType,
                followPeopleIdList,
                viewerId,
                deliveryList,
                startTime, endTime,
                nickName,
                pageable);
    }

    @Override
    public Page<Event> findAllByStreamerIdAndEventTypeAndDeliveryStatusAndIsPublish(String streamerId,
                                                                                    EventType eventType,
                                                                                    Delivery deliveryStatus,
                                                                                    boolean isPublish,
                                                                                    String nickName,
                                                                                    int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // Forwards to the repository query used for profile schedules, with the string passed in
        // its nickname position.
        return eventRepository.getAllByEventInProfileSchedules(streamerId, eventType, deliveryStatus, isPublish, nickName, pageable);
    }

    @Override
    public List<Event> getAllByEventTypeAndDeliveryStatusInAndIsPublishAndStartTimeBetweenAndStatus(
            EventType eventType, List<Delivery> deliveryStatus,
            boolean isPublish, Date start, Date end) {
        // AppStatus.ACTIVE is appended last to match the repository's parameter order. start and
        // end bound the start time, as the derived method name shows.
        return eventRepository.findAllByEventTypeAndDeliveryStatusInAndIsPublishAndStartTimeBetweenAndStatus(
                eventType,
                deliveryStatus,
                isPublish,
                start,
                end,
                AppStatus.ACTIVE);
    }

    @Override
    public Page<Event> getHistoryEventPaging(String streamerId,
                                             AuthUser authUser,
                                             List<String> deliveryStatus,
                                             int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // The whole AuthUser and the delivery states as strings are passed on, and the repository
        // query does the filtering.
        return eventRepository.getHistoryEventPaging(
                streamerId,
                authUser,
                deliveryStatus,
                pageable
        );
    }

    @Override
    public List<Event> getAllByIsPublishAndDeliveryStatus(boolean isPublish, Delivery delivery) {
        // The derived query also requires rtcToken to be null, so events that already have a token
        // are left out.
        return eventRepository.findAllByStatusAndIsPublishAndDeliveryStatusAndRtcTokenIsNull(AppStatus.ACTIVE, true , delivery);
    }

    @Override
    public Event getByIdAndIsPublish(String id, boolean isPublish) {
        return eventRepository.findByIdAndIsPublishAndStatus(id, isPublish, AppStatus.ACTIVE);
    }

    @Override
    public Event getByIdAndIsPublishAndDeliveryStatus(String eventId, boolean isPublish, Delivery delivery) {
        return eventRepository.findByIdAndIsPublishAndDeliveryStatusAndStatus(eventId, isPublish, delivery, AppStatus.ACTIVE);
    }

    @Override
    public Event getByViewerIdAndIdAndDeliveryStatus(String viewerId, String eventId, Delivery status) {
        // Published true and active status are fixed here, so the caller supplies only the viewer,
        // the event and the delivery state.
        return eventRepository.findByViewerIdAndIdAndStatusAndIsPublishAndDeliveryStatus(viewerId, eventId, AppStatus.ACTIVE, true, status);
    }

    @Override
    public Event findByIdAndEventTypeAndExtendAndIsPublishAndDeliveryStatus(String id,
                                                                            EventType eventType,
                                                                            Extend extend,
                                                                            boolean isPublish,
                                                                            Delivery pending) {
        return eventRepository.findByIdAndEventTypeAndExtendAndIsPublishAndDeliveryStatusAndStatus(id,
                eventType,
                extend,
                isPublish,
                pending,
                AppStatus.ACTIVE);
    }

    @Override
    public List<Event> getByEventStreamerIdAndDateBetween(String streamerId, Date startTime, Date endTime) {
        // Returns the streamer's events that the repository finds within the given start and end
        // window, unpaged.
        return eventRepository.getCheckEventExited(streamerId, startTime, endTime);
    }

    @Override
    public List<Event> getAllByDeliveryStatusAndIsPublish(Delivery delivery, boolean isPublish) {
        // AppStatus.ACTIVE is added after the caller's delivery state and publish flag.
        return eventRepository.findAllByDeliveryStatusAndIsPublishAndStatus(delivery,isPublish, AppStatus.ACTIVE);
    }

    @Override
    public List<Event> getAllByViewerIdAndStreamerId(String viewerId, String streamerId) {
        return eventRepository.getAllByViewerIdAndStreamerIdAndStatus(viewerId, streamerId, AppStatus.ACTIVE);
    }

    @Override
    public Page<Event> getAllByViewerIdAndStreamerIdAndEventType(String viewerId,
                                                                 String streamerId,
                                                                 EventType eventType,
                                                                 int pageNumber,
                                                                 int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return eventRepository.getAllByViewerIdAndStreamerIdAndEventTypeAndStatus(viewerId, streamerId, eventType, AppStatus.ACTIVE, pageable);
    }

    @Override
    public Page<Event> getAllByViewerIdAndStreamerId(String viewerId,
                                                     String streamerId,
                                                     int pageNumber,
                                                     int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // This overload shares the repository method name with the list version above. The
        // Pageable argument selects the paged query.
        return eventRepository.getAllByViewerIdAndStreamerIdAndStatus(viewerId, streamerId, AppStatus.ACTIVE, pageable);
    }

    @Override
    public List<Event> getAllByViewerId(String viewerId) {
        return eventRepository.getAllByViewerIdAndStatus(viewerId, AppStatus.ACTIVE);
    }

    @Override
    public Page<Event> getAllByViewerIdAndStreamerIdIn(String viewerId, List<String> followPeopleIdList,
                                                       boolean isExpand, EventType eventType,
                                                       int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // Forwards the viewer id, the id list, the expand flag and the event type to the
        // repository query, in that order.
        return eventRepository.getAllByIdAndViewerId(viewerId, followPeopleIdList, isExpand, eventType, pageable);
    }

    @Override
    public List<Event> getByViewerIdAndStreamerId(String viewerId, String nickName) {
        return eventRepository.getEventByViewerIdAndStreamerId(viewerId, nickName);
    }

    @Override
    public List<Event> getAllByViewerId(String viewerId, String field, boolean isDESC) {
        return eventRepository.getAllByViewerId(viewerId, field, isDESC);
    }

    @Override
    public List<Event> getAllByStreamerId(String streamerId, String field, boolean ascSort) {
        String sortProperty;
        // Maps the requested field to a sort property. Only startTime and eventType pass through;
        // any other string, such as "price", falls back to endTime. A null field throws
        // NullPointerException, because Java's string switch calls hashCode on it.
        switch (field) {
            case "startTime":
                sortProperty = "startTime";
                break;
            case "eventType":
                sortProperty = "eventType";
                break;
            default:
                sortProperty = "endTime";
                break;
        }
        // For example, field "eventType" with ascSort false gives Sort.by(DESC, "eventType").
        Sort.Direction sortDirection = ascSort ? Sort.Direction.ASC : Sort.Direction.DESC;
        Sort sort = Sort.by(sortDirection, sortProperty);
        // Unpaged: all of the streamer's active events that reached END_OF_DELIVERY are returned,
        // in the chosen order.
        return eventRepository.findAllByStreamerIdAndDeliveryStatusAndStatus(streamerId, Delivery.END_OF_DELIVERY, AppStatus.ACTIVE, sort);
    }

    @Override
    public Page<Event> getPageVideo(VideoStatus videoStatus, String searchKey, String sortProperty,
                                    boolean sortDirection, int pageNumber, int pageSize) {
        // This pageable carries no Sort. The sort property and direction flag are passed
        // separately so the repository query can apply them.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return eventRepository.filterVideo(videoStatus, searchKey, sortProperty, sortDirection, pageable);
    }

    @Override
    public List<Event> getListVideoByVideoStatus(VideoStatus videoStatus) {
        // The event type is fixed to VIDEO, so only video events in the given video state and
        // active status are returned.
        return eventRepository.findByEventTypeAndVideoStatusAndStatus(EventType.VIDEO, videoStatus, AppStatus.ACTIVE);
    }

    @Override
    public Page<Event> getListVideoByViewer(String searchKey, boolean isPurchase,
                                            String viewerId,
                                            String streamerId,
                                            int pageNumber, int pageSize) {
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // Search key, purchase flag and both ids go to the repository's custom viewer query
        // unchanged.
        return eventRepository.findByViewer(searchKey, isPurchase, viewerId, streamerId, pageable);
    }

    @Override
    public List<Event> getAllByViewerIdAndEventType(String viewerId, EventType video) {
        return eventRepository.getAllByViewerIdAndEventTypeAndStatus(viewerId, video, AppStatus.ACTIVE);
    }

    @Override
    public List<Event> getByEventTypeNot(EventType shoppingCart) {
        // Returns every active event whose type differs from the given one; passing null depends
        // on how the repository treats a null Not argument.
        return eventRepository.findByStatusAndEventTypeNot(AppStatus.ACTIVE, shoppingCart);
    }

    @Override
    public List<Event> getAllByViewerId(String viewerId, boolean isPublished, EventType simultaneousLive) {
        // Delegates to the three-argument repository overload, which is separate from the sorted
        // getAllByViewerId variant above.
        return eventRepository.getAllByViewerId(viewerId, isPublished, simultaneousLive);
    }
}
