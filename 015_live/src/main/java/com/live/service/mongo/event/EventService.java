/*
 * Declares the operations the program uses to store and look up Mongo Event documents. Lookups can
 * select by id, streamer, viewer, event type, publish flag, delivery state or video state, and
 * listings can be paged or sorted. EventServiceImpl in this document fulfils each method by
 * forwarding to EventRepository, so callers depend only on this contract. Paged methods take a
 * page number starting at 1 plus a page size and return a Spring Data Page. List methods return
 * every match in one call.
 */
package com.live.service.mongo.event;

import com.live.auth.AuthUser;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.common.enums.VideoStatus;
import com.live.entity.mongo.Event;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;

public interface EventService {

    /**
     * Returns the instance handed back by the repository save, which callers should keep using in
     * place of the argument.
     */
    Event save(Event saveEvent);

    /**
     * The implementation also requires AppStatus.ACTIVE, so an event that exists with another
     * status is returned as null.
     */
    Event getByIdAndEventType(String id, EventType type);

    Event getByIdAndIsPublishAndEventType(String eventId, boolean isPublish, EventType simultaneousLive);

    void saveAll(List<Event> events);

    /**
     * The implementation uses the first argument as the streamer id, keeps only active events and
     * orders them by start time.
     */
    Page<Event> getAllByStreamerIdAndEventTypeAndIsPublish(String userRole, EventType simultaneousLive, boolean isPublish, int pageNumber, int pageSize);

    Page<Event> getFilterSearchSortPaging(String id, EventType simultaneousLive, String keyword,
                                          Date parse, Date parse2, int pageNumber, int pageSize);

    Page<Event> getFilterPaging(String streamerId, EventType type, Boolean isPublic,
                                Date startDate, Date endDate, int pageNumber, int pageSize);

    Page<Event> filterPagingAllEvent(Delivery delivery, Date startDate, Date endDate, String viewer
            , boolean simultaneousLive, int pageNumber, int pageSize);

    Event getById(String id);

    List<Event> getAllByStreamerIdAndEventTypeAndIsPublishAndStartTimeBetween(List<String> streamerId, String viewId,
                                                                              EventType eventType, List<Delivery> deliveries,
                                                                              Date startTime, Date endTime);

    /**
     * isExpand chooses both the repository query and the order: true sorts by endTime descending,
     * false by startTime ascending.
     */
    Page<Event> getAllByViewerIdAndStatusAndEventType(String viewerId, EventType type, boolean isExpand,
                                                      Date now, int pageNumber, int pageSize);

    Event getAllByIdAndViewerId(String eventId, String viewerId);

    List<Event> getAllByStreamerId(String streamerId);

    /**
     * The caller's id is used as the streamer id. Only published, active events in one of five
     * fixed delivery states are returned, newest end time first.
     */
    Page<Event> getHistoryEventPaging(AuthUser authUser, int pageNumber, int pageSize);

    Page<Event> filterAllPaging(EventType eventType, Delivery deliveryStatus, String viewer, int pageNumber, int pageSize);

    Event getByIdAndStreamerIdAndIsPublish(String eventId, String streamerId, boolean isPublish);

    /**
     * Both values go into one IN match limited to published, active events, so passing the same
     * status twice matches just that status.
     */
    List<Event> getAllByDeliveryStatusOrDeliveryStatus(Delivery deliveryBe, Delivery deliveryDu);

    Page<Event> searchEventPaging(EventType eventType, List<String> includedList, List<String> blockedList,
                                  String nickName, List<Delivery> deliveryList, Date startTime,
                                  Date endTime, String sortField, int pageNumber, int pageSize);

    /**
     * Result depends on the caller's role: a STREAMER gets the event only if it is theirs as
     * streamer, and any other role only if they are its viewer.
     */
    Event getById(AuthUser authUser, String id);

    Page<Event> getAllByStreamerId(String streamerId, int pageNumber, int pageSize);

    Page<Event> getNowLiveEventPaging(EventType simultaneousLive, List<String> includedList, String viewerId, List<Delivery> deliveryList,
                                      Date startTime, Date endTime, String nickName, int pageNumber, int pageSize);

    Page<Event> findAllByStreamerIdAndEventTypeAndDeliveryStatusAndIsPublish(String streamerId, EventType eventType, Delivery deliveryStatus, boolean isExpand, String viewerId, int pageNumber, int pageSize);

    List<Event> getAllByEventTypeAndDeliveryStatusInAndIsPublishAndStartTimeBetweenAndStatus(
            EventType simultaneousLive, List<Delivery> notPassed, boolean isPublish, Date start, Date end);

    Page<Event> getHistoryEventPaging(String nickName, AuthUser authUser, List<String> deliveryList, int pageNumber, int pageSize);

    List<Event> getAllByIsPublishAndDeliveryStatus(boolean isPublish, Delivery delivery);

    Event getByIdAndIsPublish(String id, boolean isPublish);

    Event getByIdAndIsPublishAndDeliveryStatus(String eventId, boolean isPublish, Delivery delivery);

    Event getByViewerIdAndIdAndDeliveryStatus(String viewerId, String eventId, Delivery status);

    Event findByIdAndEventTypeAndExtendAndIsPublishAndDeliveryStatus(String id, EventType eventType, Extend extend, boolean isPublish, Delivery pending);

    List<Event> getByEventStreamerIdAndDateBetween(String streamerId, Date startTime, Date endTime);

    List<Event> getAllByDeliveryStatusAndIsPublish(Delivery delivery, boolean isPublish);

    List<Event> getAllByViewerIdAndStreamerId(String viewerId, String streamerId);

    Page<Event> getAllByViewerIdAndStreamerIdAndEventType(String viewerId, String streamerId, EventType eventType, int pageNumber, int pageSize);

    Page<Event> getAllByViewerIdAndStreamerId(String viewerId, String streamerId, int pageNumber, int pageSize);

    List<Event> getAllByViewerId(String userRole);

    Page<Event> getAllByViewerIdAndStreamerIdIn(String userRole, List<String> followPeopleIdList, boolean isExpand, EventType simultaneousLive, int pageNumber, int pageSize);

    List<Event> getByViewerIdAndStreamerId(String viewerId, String nickName);

    List<Event> getAllByViewerId(String nickName, String field, boolean isDESC);

    /**
     * A field other than startTime or eventType sorts by endTime, and a null field throws
     * NullPointerException in the implementation's string switch.
     */
    List<Event> getAllByStreamerId(String nickName, String field, boolean ascSort);

    Page<Event> getPageVideo(VideoStatus videoStatus, String searchKey, String key, boolean orderVal, int pageNumber, int pageSize);

    /**
     * Only events of type VIDEO are considered.
     */
    List<Event> getListVideoByVideoStatus(VideoStatus videoStatus);

    Page<Event> getListVideoByViewer(String searchKey, boolean isPage, String viewerId, String eventId, int pageNumber, int pageSize);

    List<Event> getAllByViewerIdAndEventType(String viewerId, EventType video);

    List<Event> getByEventTypeNot(EventType shoppingCart);

    List<Event> getAllByViewerId(String id, boolean fieldsIsBuyAgain, EventType eventType);
}
