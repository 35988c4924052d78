/*
 * Admin endpoints under /api/gift-group create, page, read, soft-delete and update gift groups and
 * their gift items, and a streamer's endpoints total the gifts received across that streamer's
 * events. One further endpoint lists the groups currently in effect. Requests pass through
 * GiftHelper and the MySQL group, item and history services, while the gift history endpoints read
 * Mongo events and comments. Order matters most in updateGiftGroup: the applied flag is handled
 * first, then reflect-now and the start date, then unlimited and the end date, then a
 * start-before-end check. When a date setting was written, a history row is saved before the
 * group.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.CommentType;
import com.live.common.enums.StatusGift;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddGiftGroup;
import com.live.controller.model.request.UpdateGiftGroup;
import com.live.controller.model.response.EventRes;
import com.live.controller.model.response.GiftEventRes;
import com.live.controller.model.response.GiftEventResponse;
import com.live.controller.model.response.GiftGroupHistoryResponse;
import com.live.controller.model.response.GiftGroupResponse;
import com.live.controller.model.response.GiftHistoryResponse;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Comment;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.GiftEvent;
import com.live.entity.mysql.GiftGroup;
import com.live.entity.mysql.GiftGroupHistory;
import com.live.entity.mysql.GiftItem;
import com.live.helper.GiftHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.comment.CommentService;
import com.live.service.mongo.event.EventService;
import com.live.service.mysql.gift_group.GiftGroupService;
import com.live.service.mysql.gift_group_history.GiftGroupHistoryService;
import com.live.service.mysql.gift_item.GiftItemService;
import com.live.service.mysql.viewer.ViewerService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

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
@RequestMapping(value = "/api/gift-group")
public class GiftGroupController extends AbstractBaseController{
    @Autowired
    private GiftGroupService giftGroupService;
    @Autowired
    private GiftItemService giftItemService;
    @Autowired
    private UploadHelper uploadHelper;
    @Autowired
    private AppConfig appConfig;
    @Autowired
    private GiftHelper giftHelper;
    @Autowired
    private EventService eventService;
    @Autowired
    private CommentService commentService;

    @Autowired
    private ViewerService viewerService;
    @Autowired
    private GiftGroupHistoryService giftGroupHistoryService;

    /**
     * One parser for yyyy/MM/dd start and end date strings in updateGiftGroup; this single
     * instance is shared by every request handled by this controller.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping( method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addGiftGroup(HttpServletRequest request , @RequestBody @Valid AddGiftGroup addGiftGroup){
        // The name is trimmed before the lookup, so " Gold " clashes with an existing "Gold" and
        // is rejected with NAME_EXISTED.
        GiftGroup giftGroupExists = giftGroupService.getByName(addGiftGroup.getName().trim());
        Validator.mustNull(giftGroupExists , APIStatus.NAME_EXISTED , "Nam GiftGroup already exists");
        GiftGroup giftGroup = new GiftGroup();
        // The helper fills the new giftGroup in place and returns the items built from the
        // request; nothing is persisted until both saves below.
        List<GiftItem> giftItemList = giftHelper.createGiftGroup( addGiftGroup ,giftGroup, request, appConfig, uploadHelper);

        // save
        giftGroupService.save(giftGroup);
        giftItemService.saveAll(giftItemList);

        // Items are sorted in place after saving so that the response lists them by ascending
        // displayOrder; for example, orders 3, 1, 2 come back as 1, 2, 3.
        giftItemList.sort(Comparator.comparingInt(GiftItem::getDisplayOrder));
        return responseUtil.successResponse(new GiftGroupResponse( giftGroup , giftItemList));
    }

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getGiftGroupPage(@RequestParam(name = "page" , required = false , defaultValue = "1") int pageNumber,
                                                       @RequestParam(name = "size" , required = false , defaultValue = "5") int pageSize){
        // Pages are 1-based here, and the defaults are page 1 with 5 groups per page.
        validatePageSize(pageNumber , pageSize);
        List<GiftGroupResponse> groupResponses = new ArrayList<>();
        Page<GiftGroup> giftGroupPage = giftGroupService.getAllGiftGroup(pageNumber , pageSize);
        // On an empty page the item query is skipped and the content list stays empty, but the
        // page metadata is still returned.
        if (!giftGroupPage.getContent().isEmpty()){
            List<String> giftGroupIds = giftGroupPage.getContent().stream().map(GiftGroup::getId).collect(Collectors.toList());
            // One batched item query covers every group on the page, and the loop below splits the
            // result in memory by giftGroupId, so five groups cost one item query rather than
            // five.
            List<GiftItem> giftItemList = giftItemService.getAllByGiftGroupIdIn(giftGroupIds , null , null);
            for (GiftGroup giftGroup : giftGroupPage.getContent()){
                List<GiftItem> giftItems = giftItemList.stream().filter(giftItem -> giftItem.getGiftGroupId().equals(giftGroup.getId())).collect(Collectors.toList());
                groupResponses.add( new GiftGroupResponse(giftGroup , giftItems));
            }
        }
        return responseUtil.successResponse(new PagingResponse(groupResponses,giftGroupPage));
    }

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}" , method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDetail(@PathVariable("id") String id){
        GiftGroup giftGroup = giftGroupService.getById(id);
        Validator.notNull(giftGroup , APIStatus.NOT_FOUND , "GiftGroup not found");
        // Here the single group id goes in the second argument and the other two are null; unlike
        // addGiftGroup, the items are not re-sorted by displayOrder.
        List<GiftItem> giftItemList = giftItemService.getAllByGiftGroupIdIn(null , giftGroup.getId() , null);
        return responseUtil.successResponse(new GiftGroupResponse(giftGroup , giftItemList));
    }

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}" , method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> delete(@PathVariable("id") String id){
        GiftGroup giftGroup = giftGroupService.getById(id);
        Validator.notNull(giftGroup , APIStatus.NOT_FOUND , "GiftGroup not found");
        // A default group can never be removed. Any other group is soft-deleted by setting it
        // INACTIVE, and its items are left as they are.
        if (giftGroup.isDefault()){
            throw new ApplicationException(APIStatus.ERROR_DELETE , "Cannot Delete Group Default");
        }
        giftGroup.setStatus(AppStatus.INACTIVE);
        giftGroupService.save(giftGroup);
        return responseUtil.successResponse("OK");
    }

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}" , method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateGiftGroup(@RequestBody  @Valid UpdateGiftGroup updateGiftGroup , @PathVariable("id") String id){
        GiftGroup giftGroup = giftGroupService.getById(id);
        Validator.notNull(giftGroup , APIStatus.NOT_FOUND , "GiftGroup not found");

        //name
        if (updateGiftGroup.getName() != null && !updateGiftGroup.getName().trim().isEmpty() && !updateGiftGroup.getName().trim().equals(giftGroup.getName())){
            GiftGroup giftGroupExists = giftGroupService.getByName(updateGiftGroup.getName().trim());
            Validator.mustNull(giftGroupExists , APIStatus.NAME_EXISTED , "Nam GiftGroup already exists");
            giftGroup.setName(updateGiftGroup.getName().trim());
        }

        // is apply
        if (updateGiftGroup.getIsApplied() != null && !updateGiftGroup.getIsApplied().equals(giftGroup.isApplied())){
            giftGroup.setApplied(updateGiftGroup.getIsApplied());
            if (giftGroup.isApplied()){
                List<GiftItem> giftItems = giftItemService.getAllByGiftGroupIdAndStatusGift(giftGroup.getId() , StatusGift.SHOW);
                if (giftItems.isEmpty()){
                    throw new ApplicationException(APIStatus.ERR_APPLY_GIFT_GROUP);
                }
                // Example: isApplied true with isReflectNow absent and startDate "" fails here
                // with "StartDate is Null", before any date is written.
                if ((updateGiftGroup.getIsReflectNow() == null || !updateGiftGroup.getIsReflectNow())
                        && (updateGiftGroup.getStartDate() == null || updateGiftGroup.getStartDate().trim().isEmpty())){
                    throw new ApplicationException(APIStatus.BAD_REQUEST , "StartDate is Null");
                }

                if ((updateGiftGroup.getIsUnlimited() == null || !updateGiftGroup.getIsUnlimited())
                        && (updateGiftGroup.getEndDate() == null || updateGiftGroup.getEndDate().trim().isEmpty())){
                    throw new ApplicationException(APIStatus.BAD_REQUEST , "EndDate is Null");
                }
            }else {
                giftGroup.setUnlimited(false);
                giftGroup.setReflectNow(false);
                giftGroup.setStartDate(null);
                giftGroup.setEndDate(null);
            }

        }

        // The flag becomes true whenever a date-related setting is written. The block below runs
        // for any applied group, whether or not the applied flag changed in this request.
        boolean isAddHistory = false;
        if (giftGroup.isApplied()){
            // Turning reflect-now on resets the start to the start of today. Turning it off keeps
            // the stored start date and fails if there is none.
            if (updateGiftGroup.getIsReflectNow() != null && updateGiftGroup.getIsReflectNow() != giftGroup.isReflectNow()){
                giftGroup.setReflectNow(updateGiftGroup.getIsReflectNow());
                if (giftGroup.isReflectNow()){
                    giftGroup.setStartDate(DateUtil.presetToStartOfDate(new Date()));
                    isAddHistory = true;
                }else {
                    if (giftGroup.getStartDate() == null){
                        throw new ApplicationException(APIStatus.BAD_REQUEST , "StartDate is Null");
                    }
                }
            }
            // A supplied start date is ignored while reflect-now is on. Otherwise it is parsed
            // with the shared formatter and moved to the start of that day.
            if (updateGiftGroup.getStartDate() != null && !updateGiftGroup.getStartDate().trim().isEmpty() && !giftGroup.isReflectNow()){
                Date startDate = DateUtil.convertStringToDate(updateGiftGroup.getStartDate().trim() , formatter);
                giftGroup.setStartDate(DateUtil.presetToStartOfDate(startDate));
                isAddHistory = true;
            }

            // Turning unlimited on clears the end date. Turning it off requires an endDate field
            // in the request.
            if (updateGiftGroup.getIsUnlimited() != null && updateGiftGroup.getIsUnlimited() != giftGroup.isUnlimited()){
                giftGroup.setUnlimited(updateGiftGroup.getIsUnlimited());
                if (giftGroup.isUnlimited()){
                    giftGroup.setEndDate(null);
                    isAddHistory = true;
                }else {
                    if (updateGiftGroup.getEndDate() == null){
                        throw new ApplicationException(APIStatus.BAD_REQUEST , "EndDate is Null");
                    }
                }
            }
            // The end date is moved to the end of its day, so a start and end on the same calendar
            // day still pass the check below.
            if (updateGiftGroup.getEndDate() != null && !updateGiftGroup.getEndDate().trim().isEmpty() && !giftGroup.isUnlimited()){
                Date endDate = DateUtil.convertStringToDate(updateGiftGroup.getEndDate().trim() , formatter);
                giftGroup.setEndDate(DateUtil.presetToEndOfDate(endDate));
                isAddHistory = true;
            }
            // The order check runs only when both dates are set; an unlimited group with no end
            // date skips it.
            if (giftGroup.getStartDate() != null && giftGroup.getEndDate() != null){
                if (giftGroup.getStartDate().getTime() > giftGroup.getEndDate().getTime())
                    throw new ApplicationException(APIStatus.BAD_REQUEST , "StartDate must be before endDate");
            }
        }

        // The history row stores the start and end dates as they are after this update and is
        // saved before the group. Any non-blank date in the request triggers a row, even when the
        // value matches the stored one.
        if (isAddHistory){
            GiftGroupHistory giftGroupHistory = new GiftGroupHistory();
           giftGroupHistory.setGiftGroupId(giftGroup.getId());
           giftGroupHistory.setStartDate(giftGroup.getStartDate());
           giftGroupHistory.setEndDate(giftGroup.getEndDate());
           giftGroupHistoryService.save(giftGroupHistory);
        }
        giftGroupService.save(giftGroup);
        // The response is the bare entity, so unlike the other responses it carries no gift items.
        return responseUtil.successResponse(giftGroup);
    }

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/list" , method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getGiftGroups( ){
        // Returns the service's full list in one response, with no paging.
        return responseUtil.successResponse(giftGroupService.findAllByGiftGroup());
    }

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/history" , method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getGiftHistory(@AuthSession AuthUser authUser ){
        // Totals come from gift events embedded in each event's viewer actives; a streamer with no
        // events gets zero for both totals and no group list.
        List<Event> events = eventService.getAllByStreamerId(authUser.getId());
        GiftHistoryResponse giftHistoryResponse = new GiftHistoryResponse();
        if (events.isEmpty()){
            giftHistoryResponse.setTotalGift(0d);
            giftHistoryResponse.setTotalPoint(0d);
        }else {
            List<GiftEvent> giftEvents = new ArrayList<>();
            // Events without viewer actives, and viewer actives without gift events, contribute
            // nothing.
            List<Event> eventList = events.stream().filter(x -> x.getViewerActives() != null && !x.getViewerActives().isEmpty()).collect(Collectors.toList());

            eventList.forEach(event -> {
               event.getViewerActives().stream().filter(viewerActive -> viewerActive.getGiftEvents() != null && !viewerActive.getGiftEvents().isEmpty())
                       .forEach(viewerActive -> giftEvents.addAll(viewerActive.getGiftEvents()));
            });
            if (!giftEvents.isEmpty()){
                // Every distinct group id found in the gift events must resolve. If the service
                // returns fewer groups than there are distinct ids, the whole request fails with
                // BAD_REQUEST.
                List<String> giftGroupIds = giftEvents.stream().map(GiftEvent::getGiftGroupId).distinct().collect(Collectors.toList());
                if (giftGroupIds.isEmpty())
                    throw new ApplicationException(APIStatus.BAD_REQUEST , "Gift group ids is empty");
                List<GiftGroup> giftGroups = giftGroupService.findByGiftGroupIds(giftGroupIds);
                if (giftGroupIds.size() != giftGroups.size()){
                    throw new ApplicationException(APIStatus.BAD_REQUEST , "Gift group id does not exist");
                }
                // totalGift sums the counts and totalPoint sums count times amount. For example,
                // events (count 2, amount 10) and (count 1, amount 50) give totalGift 3 and
                // totalPoint 70.
                giftHistoryResponse.setTotalGift(giftEvents.stream().mapToDouble(GiftEvent::getCount).sum());
                giftHistoryResponse.setTotalPoint(giftEvents.stream().mapToDouble(x -> x.getCount() * x.getAmount()).sum());
                giftHistoryResponse.setGiftGroupHistoryResponses(giftGroups.stream().map(GiftGroupHistoryResponse::new).collect(Collectors.toList()));
                // Each group entry receives only the gift events whose giftGroupId matches its
                // own.
                giftHistoryResponse.getGiftGroupHistoryResponses().forEach(giftGroupHistoryResponse -> {
                    giftGroupHistoryResponse.setGiftEventResponses(giftEvents.stream().filter(x -> x.getGiftGroupId().equals(giftGroupHistoryResponse.getGiftGroupId()))
                            .map(GiftEventResponse::new).collect(Collectors.toList()));
                });
            }else {
                giftHistoryResponse.setTotalGift(0d);
                giftHistoryResponse.setTotalPoint(0d);
            }
        }
        return responseUtil.successResponse(giftHistoryResponse);
    }

    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/history-info" , method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getGiftHistoryInfo(@RequestParam( value = "page_number" ,required = false , defaultValue = "1" ) int pageNumber,
                                                              @RequestParam( value = "page_size", required = false, defaultValue = "10" ) int pageSize, @AuthSession AuthUser authUser){
        // Paging is over the streamer's events, and each event on the page triggers its own query
        // for GIFT comments.
        Page<Event> eventPage = eventService.getAllByStreamerId(authUser.getId() , pageNumber , pageSize);
        List<EventRes> eventResList = new ArrayList<>();
        if (!eventPage.getContent().isEmpty()){
            for (Event event : eventPage.getContent()){
                List<Comment> commentList = commentService.getAllByEventIdAndCommentType(event.getId() , CommentType.GIFT);
                // numberDale is the sum over gift comments of numberGift, truncated to an int,
                // times amount. For example, 3 gifts at 20 plus 1 gift at 100 gives 160.
                double numberDale = commentList.stream().mapToDouble(x -> x.getNumberGift().intValue() * x.getAmount()).sum();
                List<GiftEventRes> giftEvents = new ArrayList<>();

                for (Comment comment : commentList){
                    giftEvents.add(new GiftEventRes(comment.getAvatar(), comment.getName() , comment.getGiftId() , comment.getImageGift() , comment.getAmount().doubleValue() , comment.getNumberGift().intValue()));
                }
                eventResList.add( new EventRes(event , giftEvents , numberDale));
            }
        }
        return responseUtil.successResponse(new PagingResponse(eventResList , eventPage));
    }


    @RequestMapping(path = "/all" , method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getGiftGroup(){
        List<GiftGroup> giftGroups = giftGroupService.getByIsApplied(true);
        List<GiftGroupResponse> groupResponses = new ArrayList<>();
        if (!giftGroups.isEmpty()){
            Date date = new Date();
          // A group with no start date is excluded. Both comparisons are strict, so a start equal
          // to now, or an end equal to the captured time, is also excluded.
          giftGroups = giftGroups.stream().filter(giftGroup -> giftGroup.getStartDate() != null && giftGroup.getStartDate().getTime() < new Date().getTime())
                  .collect(Collectors.toList());
          giftGroups = giftGroups.stream().filter(giftGroup -> giftGroup.getEndDate() == null || ((giftGroup.getEndDate() != null) && (giftGroup.getEndDate().getTime() > date.getTime())))
                  .collect(Collectors.toList());
            if (!giftGroups.isEmpty()){
                List<String> giftGroupIds = giftGroups.stream().map(GiftGroup::getId).collect(Collectors.toList());
                List<GiftItem> giftItemList = giftItemService.getAllByGiftGroupIdIn(giftGroupIds , null , StatusGift.SHOW);
                for (GiftGroup giftGroup : giftGroups){
                    List<GiftItem> giftItems = giftItemList.stream().filter(giftItem -> giftItem.getGiftGroupId().equals(giftGroup.getId())).collect(Collectors.toList());
                    // A group whose items are all hidden is dropped from the response entirely
                    // rather than returned with an empty item list.
                    if (giftItems.isEmpty()){
                        continue;
                    }
                    groupResponses.add( new GiftGroupResponse(giftGroup , giftItems));
                }
            }
        }
        return responseUtil.successResponse(groupResponses);
    }
}
