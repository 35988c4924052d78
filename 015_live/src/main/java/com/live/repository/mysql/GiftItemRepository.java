/*
 * Reads GiftItem rows by group, name, id and StatusGift, always filtered by AppStatus.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;
import com.live.entity.mysql.GiftItem;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GiftItemRepository extends PagingAndSortingRepository<GiftItem, String>, JpaSpecificationExecutor<GiftItem> {
    /**
     * Collects items across several groups and orders them by displayOrder ascending, regardless
     * of which group each came from.
     */
    List<GiftItem> findAllByGiftGroupIdInAndStatusOrderByDisplayOrder(List<String> ids, AppStatus status);
    GiftItem findByNameAndGiftGroupIdAndStatus(String name, String giftGroupId, AppStatus status);
    GiftItem findByIdAndStatus(String giftItemId, AppStatus status);
    List<GiftItem> findAllByGiftGroupIdAndStatus(String giftGroupId, AppStatus status);
    /**
     * Filters on two separate statuses: StatusGift on the gift state column and AppStatus on the
     * row status.
     */
    List<GiftItem> findAllByGiftGroupIdAndStatusGiftAndStatus(String giftGroupId, StatusGift status, AppStatus statusItem);
}
