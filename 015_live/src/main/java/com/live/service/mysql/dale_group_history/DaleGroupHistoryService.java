/*
 * Declares paged history reads for one dale group, and saving of history entries.
 */
package com.live.service.mysql.dale_group_history;

import com.live.entity.mysql.DaleGroupHistory;

import org.springframework.data.domain.Page;

public interface DaleGroupHistoryService {
    Page<DaleGroupHistory> getPageDaleGroupHistory(String daleGroupId, int pageNumber, int pageSize, boolean ascSort, String sortField);

    DaleGroupHistory save(DaleGroupHistory daleGroupHistory);
}
