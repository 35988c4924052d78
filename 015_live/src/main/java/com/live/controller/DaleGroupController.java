/*
 * Exposes admin-only REST endpoints to create dale groups together with their dale items, page
 * through groups with their items, fetch one group, soft-delete, update and list groups. Each
 * handler loads or saves entities through DaleGroupService and DaleItemService. DaleHelper builds
 * entities from requests and checks date ranges. Items point to their group only by daleGroupId,
 * so on creation the group is saved first and its id is then stamped on each item. Updating a
 * non-default group with both dates set also appends a DaleGroupHistory record for that range.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddDaleGroup;
import com.live.controller.model.request.AddDaleItem;
import com.live.controller.model.request.UpdateDaleGroup;
import com.live.controller.model.response.DaleGroupResponse;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.AuditableDomain;
import com.live.entity.mysql.DaleGroup;
import com.live.entity.mysql.DaleGroupHistory;
import com.live.entity.mysql.DaleItem;
import com.live.helper.DaleHelper;
import com.live.service.mysql.dale_group.DaleGroupService;
import com.live.service.mysql.dale_group_history.DaleGroupHistoryService;
import com.live.service.mysql.dale_item.DaleItemService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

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
@RequestMapping("/api/dale-group")
public class DaleGroupController extends AbstractBaseController {
    @Autowired
    private DaleGroupService daleGroupService;

    @Autowired
    private DaleItemService daleItemService;

    @Autowired
    private DaleHelper daleHelper;

    @Autowired
    private DaleGroupHistoryService daleGroupHistoryService;

    /**
     * Parses the start and end date strings sent to updateDaleGroup, written as four-digit year,
     * month and day separated by slashes.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Rejects a trimmed name that already belongs to a group. It then walks the submitted items,
     * comparing each against those already accepted, and rejects the request if any two share
     * either the same dale or the same amount. For example, items (dale 1, amount 10) and (dale 2,
     * amount 10) fail on the second item.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addDaleGroup(@RequestBody @Valid AddDaleGroup addDaleGroup) {
        DaleGroup daleGroupExists = daleGroupService.getByName(addDaleGroup.getName().trim());
        Validator.mustNull(daleGroupExists, APIStatus.NAME_EXISTED, "Name DaleGroup already exists");
        List<AddDaleItem> addDaleItems = new ArrayList<>();

        addDaleGroup.getDaleItems().forEach(addDaleItem -> {
            // The OR means a clash on dale alone or on amount alone is enough to raise
            // ERR_DALE_UNIQUE.
            if (addDaleItems.stream().anyMatch(x -> x.getDale() == addDaleItem.getDale() || x.getAmount() == addDaleItem.getAmount())) {
                throw new ApplicationException(APIStatus.ERR_DALE_UNIQUE);
            }
            addDaleItems.add(addDaleItem);
        });

        // The group must be saved before the items, because createDaleItems receives the saved
        // group's id to link each item.
        DaleGroup daleGroup = daleGroupService.save(daleHelper.createDaleGroup(addDaleGroup));
        List<DaleItem> daleItems = daleItemService.saveAll(daleHelper.createDaleItems(addDaleGroup, daleGroup.getId()));

        // Items in the response are ordered by ascending amount, so amounts 30, 10 and 20 come
        // back as 10, 20, 30.
        return responseUtil.successResponse(new DaleGroupResponse(daleGroup, daleItems.stream().sorted((x1, x2) ->
                x1.getAmount() - x2.getAmount() > 0 ? 1 : -1).collect(Collectors.toList())));
    }


    /**
     * Pages start at 1 and default to 5 groups. validatePageSize, from the base controller, checks
     * both numbers before the query runs.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDaleGroupPage(
            @RequestParam(value = "page", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(value = "size", required = false, defaultValue = "5") int pageSize) {

        validatePageSize(pageNumber, pageSize);
        List<DaleGroupResponse> groupResponses = new ArrayList<>();

        Page<DaleGroup> daleGroupPage = daleGroupService.getAllDaleGroup(pageNumber, pageSize);
        if (!daleGroupPage.getContent().isEmpty()) {
            List<String> daleGroupIds = daleGroupPage.getContent().stream().map(AuditableDomain::getId).collect(Collectors.toList());
            // Loads the items for every group on the page in one call, passing the id list with
            // null as the single-group argument. The items are then split per group in memory by
            // matching daleGroupId.
            List<DaleItem> daleItemList = daleItemService.getAllByDaleGroupIdIn(daleGroupIds, null);
            for (DaleGroup daleGroup : daleGroupPage.getContent()) {
                List<DaleItem> daleItems = daleItemList.stream().filter(daleItem -> daleItem.getDaleGroupId().equals(daleGroup.getId())).collect(Collectors.toList());
                // Unlike the create and detail responses, this listing orders each group's items
                // by dale rather than by amount.
                groupResponses.add(new DaleGroupResponse(daleGroup, daleItems.stream().sorted((x1, x2) -> x1.getDale() - x2.getDale() > 0 ? 1 : -1).collect(Collectors.toList())));
            }
        }

        // The converted list is paired with the original Page so that paging totals come from the
        // query result. An empty page yields an empty list with those totals.
        return responseUtil.successResponse(new PagingResponse(groupResponses, daleGroupPage));
    }

    /**
     * Returns NOT_FOUND for an unknown id. Otherwise it loads the group's items by passing null
     * for the id list and the group id as the second argument, then sorts them by ascending
     * amount.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDetail(@PathVariable("id") String id) {
        DaleGroup daleGroup = daleGroupService.getById(id);
        Validator.notNull(daleGroup, APIStatus.NOT_FOUND, "DaleGroup not found");

        List<DaleItem> daleItems = daleItemService.getAllByDaleGroupIdIn(null, daleGroup.getId());

        return responseUtil.successResponse(new DaleGroupResponse(daleGroup,
                daleItems.stream().sorted(((x1, x2) -> x1.getAmount() - x2.getAmount() > 0 ? 1 : -1)).collect(Collectors.toList())));
    }

    /**
     * Soft-deletes the group by setting its status to INACTIVE; its items are left untouched. The
     * default group can never be deleted.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> delete(@PathVariable("id") String id) {
        DaleGroup daleGroup = daleGroupService.getById(id);
        Validator.notNull(daleGroup, APIStatus.NOT_FOUND, "DaleGroup not found");

        if (daleGroup.isDefault()) {
            throw new ApplicationException(APIStatus.ERROR_DELETE, "Cannot Delete Group Default");
        }
        daleGroup.setStatus(AppStatus.INACTIVE);
        daleGroupService.save(daleGroup);

        return responseUtil.successResponse("OK");
    }


    /**
     * A non-blank name that differs from the current one must not belong to another group. A
     * default group accepts only a name change and rejects any non-blank start or end date. Other
     * groups go through DaleHelper.mapDaleGroup. Dates are required, parsed and checked only when
     * isApplied is true.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateDaleGroup(@RequestBody @Valid UpdateDaleGroup updateDaleGroup,
                                                           @PathVariable("id") String id) {
        DaleGroup daleGroup = daleGroupService.getById(id);
        Validator.notNull(daleGroup, APIStatus.NOT_FOUND, "DaleGroup not found");

        if (updateDaleGroup.getName() != null && !updateDaleGroup.getName().trim().isEmpty()) {
            if (!updateDaleGroup.getName().trim().equals(daleGroup.getName())) {
                // Check name giống list hiện tại không
                DaleGroup daleGroupExists = daleGroupService.getByName(updateDaleGroup.getName().trim());
                Validator.mustNull(daleGroupExists, APIStatus.NAME_EXISTED, "Name DaleGroup already exists");
            }
        }

        if (daleGroup.isDefault()) {
            if (updateDaleGroup.getStartDate() != null && !updateDaleGroup.getStartDate().trim().isEmpty()) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot update start date for default group");
            }
            if (updateDaleGroup.getEndDate() != null && !updateDaleGroup.getEndDate().trim().isEmpty()) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot update start date for default group");
            }

            if (updateDaleGroup.getName() != null && !updateDaleGroup.getName().trim().isEmpty()) {
                if (!updateDaleGroup.getName().trim().equals(daleGroup.getName())) {
                    daleGroup.setName(updateDaleGroup.getName());
                }
            }

        } else {
            Date startDate = null;
            Date endDate = null;

            // A null isApplied is treated like false. In that case both dates stay null, the date
            // checks and history record are skipped, and mapDaleGroup receives null dates.
            if (updateDaleGroup.getIsApplied() != null &&
                    updateDaleGroup.getIsApplied()) {
                if (updateDaleGroup.getStartDate() == null || updateDaleGroup.getStartDate().trim().isEmpty()) {
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "Start date is required");
                }
                if (updateDaleGroup.getEndDate() == null || updateDaleGroup.getEndDate().trim().isEmpty()) {
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "End date is required");
                }
                startDate = DateUtil.convertStringToDate(updateDaleGroup.getStartDate().trim(), formatter);
                endDate = DateUtil.convertStringToDate(updateDaleGroup.getEndDate().trim(), formatter);
                // The end date is passed through presetToEndOfDate before the ordering and overlap
                // checks below, so those checks see the adjusted value.
                endDate = DateUtil.presetToEndOfDate(endDate);
            }

            // Both dates are non-null only when isApplied was true. The checks reject a start
            // after the end, or a start earlier than the start of the current day.
            if (startDate != null && endDate != null) {
                if (startDate.after(endDate)) {
                    throw new ApplicationException(APIStatus.INVALID_EVENT_TIME);
                }
                if (startDate.before(DateUtil.presetToStartOfDate(new Date()))) {
                    throw new ApplicationException(APIStatus.ERR_START_DATE);
                }
                // isApplied cannot be null here, because the dates are only set inside the branch
                // that tested it. Unboxing it is therefore safe. validateDate receives this
                // group's id along with the new range.
                if (updateDaleGroup.getIsApplied()) {
                    daleHelper.validateDate(id, startDate, endDate);
                }

            }

            daleHelper.mapDaleGroup(updateDaleGroup, daleGroup, startDate, endDate);

            // Every applied update appends one history row with the new range. Earlier rows are
            // never changed.
            if (startDate != null && endDate != null) {
                DaleGroupHistory daleGroupHistory = new DaleGroupHistory();
                daleGroupHistory.setStartDate(startDate);
                daleGroupHistory.setEndDate(endDate);
                daleGroupHistory.setDaleGroupId(id);
                daleGroupHistoryService.save(daleGroupHistory);
            }
        }

        // The save is shared by both branches, so a name change on a default group is persisted
        // here too.
        daleGroupService.save(daleGroup);
        return responseUtil.successResponse(daleGroup);
    }

    /**
     * Returns whatever findAllByDaleGroup yields, with no paging or validation.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/list", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDaleGroups() {
        return responseUtil.successResponse(daleGroupService.findAllByDaleGroup());
    }
}
