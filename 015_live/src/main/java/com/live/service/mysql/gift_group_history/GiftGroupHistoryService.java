/*
 * Declares a paged, sortable history lookup for one gift group and a save.
 */
package com.live.service.mysql.gift_group_history;

import com.live.entity.mysql.GiftGroupHistory;

import org.springframework.data.domain.Page;

public interface GiftGroupHistoryService {
    Page<GiftGroupHistory> getPageGiftGroupHistory(String giftGroupId, int pageNumber, int pageSize, boolean ascSort, String sortField);

    GiftGroupHistory save(GiftGroupHistory giftGroupHistory);
}
