/*
 * Turns gift request models into GiftGroup and GiftItem entities. createGiftGroup rejects repeated
 * item names, fills in the caller's GiftGroup with a fresh id and fixed starting flags, then
 * uploads each item's image and builds one item per request entry, tied to that group id.
 * createGiftItem repeats the per-item part for a single item. Both hand the entities back to the
 * caller without saving them here.
 */
package com.live.helper;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.UniqueID;
import com.live.controller.model.request.AddGiftGroup;
import com.live.controller.model.request.AddGiftItem;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.GiftGroup;
import com.live.entity.mysql.GiftItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class GiftHelper {

    /**
     * Changes the passed giftGroup in place and returns its items; the name check runs first, so a
     * duplicate throws before the group is touched or any image is uploaded.
     */
    public List<GiftItem> createGiftGroup(AddGiftGroup addGiftGroup, GiftGroup giftGroup, HttpServletRequest request,
                                          AppConfig appConfig, UploadHelper uploadHelper) {
        List<String> nameGiftItem = addGiftGroup.getGiftItems().stream().map(AddGiftItem::getName).collect(Collectors.toList());
        List<String> names = new ArrayList<>();
        for (String name : nameGiftItem) {
            names.add(name.trim().toLowerCase());
        }
        // Names are compared trimmed and lower-cased, so "Rose" and " rose " collapse to one: 2
        // names give 1 distinct, the sizes differ and the call throws.
        names = names.stream().distinct().collect(Collectors.toList());
        if (names.size() != nameGiftItem.size()) {
            throw new ApplicationException(APIStatus.ERROR_DUPLICATED, "Name GiftItem duplicated");
        }
        // The id is set before the loop because every item copies it as its group id.
        giftGroup.setId(UniqueID.getUUID());
        giftGroup.setName((addGiftGroup.getName()).trim());
        giftGroup.setApplied(false);
        giftGroup.setReflectNow(false);
        giftGroup.setStatus(AppStatus.ACTIVE);
        giftGroup.setUnlimited(false);
        giftGroup.setDefault(false);
        List<GiftItem> giftItemList = new ArrayList<>();
        for (AddGiftItem addGiftItem : addGiftGroup.getGiftItems()) {
            // The image arrives as a base64 string, is turned into a MultipartFile, is uploaded
            // under the gift image directory, and only the returned name is kept on the item.
            MultipartFile image = uploadHelper.convertBase64ToFile(addGiftItem.getImage().trim());
            String pathDirectory = appConfig.UPLOAD + appConfig.IMAGE_GIFT;
            String imageName = uploadHelper.uploadFile(pathDirectory, image, request);
            GiftItem giftItem = new GiftItem();
            giftItem.setName((addGiftItem.getName()).trim());
            giftItem.setAmount(addGiftItem.getAmount());
            giftItem.setDisplayOrder(addGiftItem.getDisplayOrder());
            giftItem.setGiftGroupId(giftGroup.getId());
            giftItem.setStatusGift(addGiftItem.getStatusGift());
            giftItem.setStatus(AppStatus.ACTIVE);
            giftItem.setImage(imageName);
            giftItemList.add(giftItem);
        }
        return giftItemList;
    }

    /**
     * Same steps as one pass of the createGiftGroup loop; giftGroup is only read for its id, and
     * no name check is made against the group's other items.
     */
    public GiftItem createGiftItem(AddGiftItem addGiftItem, GiftGroup giftGroup, HttpServletRequest request,
                                   AppConfig appConfig, UploadHelper uploadHelper) {
        MultipartFile image = uploadHelper.convertBase64ToFile(addGiftItem.getImage().trim());
        String pathDirectory = appConfig.UPLOAD + appConfig.IMAGE_GIFT;
        String imageName = uploadHelper.uploadFile(pathDirectory, image, request);
        GiftItem giftItem = new GiftItem();
        giftItem.setName((addGiftItem.getName()).trim());
        giftItem.setAmount(addGiftItem.getAmount());
        giftItem.setDisplayOrder(addGiftItem.getDisplayOrder());
        giftItem.setGiftGroupId(giftGroup.getId());
        giftItem.setStatusGift(addGiftItem.getStatusGift());
        giftItem.setStatus(AppStatus.ACTIVE);
        giftItem.setImage(imageName);
        return giftItem;
    }
}
