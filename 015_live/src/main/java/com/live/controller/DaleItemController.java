/*
 * Admin endpoints create, update, read and soft-delete single dale items inside an existing group.
 * A viewer endpoint returns the items of the group currently in effect. Before each save, service
 * queries check that no other item in the same group has the same amount, or the same dale on
 * update. Deletion refuses when the group's item list has fewer than two entries, so a group keeps
 * at least one item. When no group is active, the viewer endpoint falls back to the first group
 * flagged as default.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddDaleItem;
import com.live.controller.model.request.UpdateDaleItem;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.DaleGroup;
import com.live.entity.mysql.DaleItem;
import com.live.helper.DaleHelper;
import com.live.service.mysql.dale_group.DaleGroupService;
import com.live.service.mysql.dale_item.DaleItemService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/dale-item")
public class DaleItemController extends AbstractBaseController {
    @Autowired
    DaleItemService daleItemService;

    @Autowired
    DaleGroupService daleGroupService;

    @Autowired
    DaleHelper daleHelper;

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addDaleItem(@RequestBody @Valid AddDaleItem addDaleItem) {
        // A group id that is null or only whitespace is rejected with BAD_REQUEST before any
        // lookup. An unknown id is then rejected with NOT_FOUND.
        if (addDaleItem.getDaleGroupId() == null || addDaleItem.getDaleGroupId().trim().isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "DaleGroupId is null");
        }
        DaleGroup daleGroup = daleGroupService.getById(addDaleItem.getDaleGroupId());

        Validator.notNull(daleGroup, APIStatus.NOT_FOUND, "DaleGroup not found");

        // Any existing item in the group with the same amount makes the request fail with
        // ERR_DALE_UNIQUE.
        List<DaleItem> daleItems = daleItemService.getAllByDaleGroupIdAndAmount(daleGroup.getId(), addDaleItem.getAmount());

        if (!daleItems.isEmpty()) {
            throw new ApplicationException(APIStatus.ERR_DALE_UNIQUE);
        }

        List<DaleItem> amountItems = daleItemService.getAllByDaleGroupIdAndAmount(daleGroup.getId(), addDaleItem.getAmount());

        if (!amountItems.isEmpty()) {
            throw new ApplicationException(APIStatus.ERR_DALE_UNIQUE);
        }

        // The item is built directly rather than through DaleHelper and always starts ACTIVE. The
        // object passed to save is also the one returned.
        DaleItem daleItem = new DaleItem();
        daleItem.setDale(addDaleItem.getDale());
        daleItem.setAmount(addDaleItem.getAmount());
        daleItem.setDaleGroupId(daleGroup.getId());
        daleItem.setStatus(AppStatus.ACTIVE);

        daleItemService.save(daleItem);

        return responseUtil.successResponse(daleItem);
    }

    /**
     * Each field is optional, and a null field is left unchanged. The uniqueness queries exclude
     * this item's own id, so resending its current amount or dale passes. Amount is checked and
     * set before dale. If the dale check then fails, the exception ends the request before save,
     * so the new amount is not stored.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateDaleItem(@PathVariable(value = "id") String id, @RequestBody @Valid UpdateDaleItem updateDaleItem) {
        DaleItem daleItem = daleItemService.getById(id);
        Validator.notNull(daleItem, APIStatus.NOT_FOUND, "DaleItem not found");

        if (updateDaleItem.getAmount() != null) {
            List<DaleItem> daleItems = daleItemService.getAllByDaleGroupIdAndAmountAndIdNot(daleItem.getDaleGroupId(), updateDaleItem.getAmount(), daleItem.getId());

            if (!daleItems.isEmpty()) {
                throw new ApplicationException(APIStatus.ERR_DALE_UNIQUE);
            }
            daleItem.setAmount(updateDaleItem.getAmount());
        }

        if (updateDaleItem.getDale() != null) {
            List<DaleItem> daleItems = daleItemService.getAllByDaleGroupIdAndDaleAndIdNot(daleItem.getDaleGroupId(), updateDaleItem.getDale(), daleItem.getId());

            if (!daleItems.isEmpty()) {
                throw new ApplicationException(APIStatus.ERR_DALE_UNIQUE);
            }
            daleItem.setDale(updateDaleItem.getDale());
        }

        daleItemService.save(daleItem);

        return responseUtil.successResponse(daleItem);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDaleItemDetail(@PathVariable(value = "id") String id) {
        DaleItem daleItem = daleItemService.getById(id);
        Validator.notNull(daleItem, APIStatus.NOT_FOUND, "DaleItem not found");

        return responseUtil.successResponse(daleItem);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteDaleItem(@PathVariable(value = "id") String id) {
        // With a single item in the group, the list size is 1, so deletion is refused. Otherwise
        // the item is only marked INACTIVE and saved.
        DaleItem daleItem = daleItemService.getById(id);
        Validator.notNull(daleItem, APIStatus.NOT_FOUND, "DaleItem not found");

        List<DaleItem> daleItemList = daleItemService.getAllByDaleGroupId(daleItem.getDaleGroupId());

        if (daleItemList.size() < 2) {
            throw new ApplicationException(APIStatus.ERROR_DELETE, "Cannot deleted because there must be at least 1 item on group");
        }

        daleItem.setStatus(AppStatus.INACTIVE);
        daleItemService.save(daleItem);

        return responseUtil.successResponse("Delete Ok");
    }

    /**
     * Open only to VIEWER. If getDaleGroupActive returns null, the first group returned by
     * getByIsDefault(true) is used instead.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/active", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDaleGroupActive() {
        DaleGroup daleGroup = daleGroupService.getDaleGroupActive();

        if (daleGroup == null) {
            daleGroup = daleGroupService.getByIsDefault(true).get(0);
        }

        List<DaleItem> daleItems = daleItemService.getAllByDaleGroupId(daleGroup.getId());

        // Returns the bare item list, so the chosen group itself is not part of the response.
        return responseUtil.successResponse(daleItems);
    }
}
