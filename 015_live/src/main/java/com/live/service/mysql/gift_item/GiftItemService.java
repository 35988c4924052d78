/*
 * Declares gift item lookups within a gift group, filtered by StatusGift or by a specification
 * over several groups, together with single and batch saves.
 */
package com.live.service.mysql.gift_item;

import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;
import com.live.entity.mysql.GiftItem;

import java.util.List;

public interface GiftItemService {
    List<GiftItem> getAllByGiftGroupId(String giftGroupId);

    List<GiftItem> getAllByGiftGroupIdAndStatusGift(String giftGroupId, StatusGift statusGift);

    /**
     * Takes a list of group ids as well as a single group id and a StatusGift, all of which are
     * handed to one specification.
     */
    List<GiftItem> getAllByGiftGroupIdIn(List<String> giftGroupIds, String giftGroupId, StatusGift statusGift);

    GiftItem getById(String id);

    GiftItem getByNameAndGiftGroupId(String name, String giftGroupId);

    GiftItem save(GiftItem giftItem);

    List<GiftItem> saveAll(List<GiftItem> giftItems);
}
