/*
 * Serves the /api/gift-item endpoints for creating, editing, reading and soft-deleting gift items
 * that belong to a gift group. Each handler loads its target through GiftItemService or
 * GiftGroupService and fails through Validator or ApplicationException before any write. It then
 * saves the entity and wraps it with responseUtil from the base controller. Item names stay unique
 * within a group. Two rules guard a group's contents: an applied group cannot hide its last shown
 * item, and a delete is refused when the group lists fewer than two items.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddGiftItem;
import com.live.controller.model.request.UpdateGiftItem;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.GiftGroup;
import com.live.entity.mysql.GiftItem;
import com.live.helper.GiftHelper;
import com.live.helper.UploadHelper;
import com.live.service.mysql.gift_group.GiftGroupService;
import com.live.service.mysql.gift_item.GiftItemService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every mapping here carries a PreAuthorize check limited to the SUPER_ADMIN and ADMIN
 * authorities.
 */
@RestController
@RequestMapping(value = "/api/gift-item")
public class GiftItemController extends AbstractBaseController {

    @Autowired
    GiftItemService giftItemService;

    @Autowired
    GiftGroupService giftGroupService;

    @Autowired
    GiftHelper giftHelper;

    @Autowired
    AppConfig appConfig;

    @Autowired
    UploadHelper uploadHelper;

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addGiftGroup(HttpServletRequest request, @RequestBody @Valid AddGiftItem addGiftItem) {
        // The group id is checked by hand, including whitespace-only values, because the group
        // must be found before the name check can use its id.
        if (addGiftItem.getGiftGroupId() == null || addGiftItem.getGiftGroupId().trim().isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "GiftGroupId is null");
        }
        GiftGroup giftGroup = giftGroupService.getById(addGiftItem.getGiftGroupId());
        Validator.notNull(giftGroup, APIStatus.NOT_FOUND, "GiftGroup not found");
        // Names are compared trimmed and only within this group, so the same name may exist in
        // another group; any match aborts with NAME_EXISTED.
        GiftItem giftItemName = giftItemService.getByNameAndGiftGroupId(addGiftItem.getName().trim(), giftGroup.getId());
        Validator.mustNull(giftItemName, APIStatus.NAME_EXISTED);
        // Building the entity is left to GiftHelper; the item it returns is saved and then sent
        // back as the response body.
        GiftItem giftItem = giftHelper.createGiftItem(addGiftItem, giftGroup, request, appConfig, uploadHelper);
        giftItemService.save(giftItem);
        return responseUtil.successResponse(giftItem);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateGiftGroup(HttpServletRequest request, @PathVariable("id") String id, @RequestBody @Valid UpdateGiftItem updateGiftItem) {
        GiftItem giftItem = giftItemService.getById(id);
        Validator.notNull(giftItem, APIStatus.NOT_FOUND, "GiftItem not found");

        // A missing or blank name is ignored rather than rejected.
        if (updateGiftItem.getName() != null && !updateGiftItem.getName().trim().isEmpty()) {
            GiftItem giftItemName = giftItemService.getByNameAndGiftGroupId(updateGiftItem.getName().trim(), giftItem.getGiftGroupId());
            // When the name is unchanged the lookup finds this same item, so only a match with a
            // different id counts as a clash.
            if (giftItemName != null && !giftItemName.getId().equals(giftItem.getId())) {
                throw new ApplicationException(APIStatus.NAME_EXISTED);
            }
            giftItem.setName(updateGiftItem.getName().trim());
        }

        if (updateGiftItem.getAmount() != null) {
            giftItem.setAmount(updateGiftItem.getAmount());
        }

        if (updateGiftItem.getDisplayOrder() != null) {
            giftItem.setDisplayOrder(updateGiftItem.getDisplayOrder());
        }

        if (updateGiftItem.getStatusGift() != null) {
            // Only a change from SHOW to HIDE is checked. For an applied group the SHOW list still
            // includes this item, so fewer than two means it is the last visible one. For example,
            // in an applied group with A shown and B hidden, hiding A returns one item and the
            // update fails with ERR_UPDATE_GIFT_ITEM.
            if (StatusGift.SHOW.equals(giftItem.getStatusGift()) && StatusGift.HIDE.equals(updateGiftItem.getStatusGift())) {
                GiftGroup giftGroup = giftGroupService.getById(giftItem.getGiftGroupId());
                Validator.notNull(giftGroup, APIStatus.NOT_FOUND, "GiftGroup not found");
                if (giftGroup.isApplied()) {
                    List<GiftItem> giftItems = giftItemService.getAllByGiftGroupIdAndStatusGift(giftGroup.getId(), StatusGift.SHOW);
                    if (giftItems.size() < 2) {
                        throw new ApplicationException(APIStatus.ERR_UPDATE_GIFT_ITEM);
                    }
                }
            }
            // Any other status change, or a hide that passed the check, is applied as requested.
            giftItem.setStatusGift(updateGiftItem.getStatusGift());
        }

        if (updateGiftItem.getAmount() != null) {
            giftItem.setAmount(updateGiftItem.getAmount());
        }

        // The image arrives as a Base64 string. It is converted to a file and uploaded under
        // UPLOAD + IMAGE_GIFT, and only the returned name is stored on the item.
        if (updateGiftItem.getImage() != null && !updateGiftItem.getImage().trim().isEmpty()) {
            MultipartFile image = uploadHelper.convertBase64ToFile(updateGiftItem.getImage().trim());
            String pathDirectory = appConfig.UPLOAD + appConfig.IMAGE_GIFT;
            String imageName = uploadHelper.uploadFile(pathDirectory, image, request);
            giftItem.setImage(imageName);
        }

        giftItemService.save(giftItem);
        return responseUtil.successResponse(giftItem);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDetail(@PathVariable("id") String id) {
        GiftItem giftItem = giftItemService.getById(id);
        Validator.notNull(giftItem, APIStatus.NOT_FOUND, "GiftItem not found");
        return responseUtil.successResponse(giftItem);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> delete(@PathVariable("id") String id) {
        // Deletion is soft: the row is kept and marked INACTIVE.
        GiftItem giftItem = giftItemService.getById(id);
        Validator.notNull(giftItem, APIStatus.NOT_FOUND, "GiftItem not found");
        // The count covers the whole group including this item. A group that returns one item
        // therefore refuses the delete, while a group with two allows one to be removed.
        List<GiftItem> giftItemList = giftItemService.getAllByGiftGroupId(giftItem.getGiftGroupId());
        if (giftItemList.size() < 2) {
            throw new ApplicationException(APIStatus.ERROR_DELETE, "Cannot deleted because there must be at least 1 item on group");
        }
        giftItem.setStatus(AppStatus.INACTIVE);
        giftItemService.save(giftItem);
        return responseUtil.successResponse("Delete Ok");
    }
}
