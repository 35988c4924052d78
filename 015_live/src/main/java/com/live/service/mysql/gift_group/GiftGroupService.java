/*
 * Declares the gift group operations: lookups by id, by a list of ids, by name and by the applied
 * flag, a paged listing, and saving a group.
 */
package com.live.service.mysql.gift_group;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.GiftGroup;

import java.util.List;

import org.springframework.data.domain.Page;

public interface GiftGroupService {
    List<GiftGroup> findAllByGiftGroup();

    List<GiftGroup> findByGiftGroupIds(List<String> giftGroupIds);

    Page<GiftGroup> getAllGiftGroup(int pageNumber, int pageSize);

    GiftGroup getById(String id);

    List<GiftGroup> getByIsApplied(boolean isApplied);

    GiftGroup getByName(String name);

    GiftGroup save(GiftGroup giftGroup);
}
