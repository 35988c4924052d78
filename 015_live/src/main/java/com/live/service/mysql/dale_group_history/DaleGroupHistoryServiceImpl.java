/*
 * DaleGroupHistorySpecification builds the filter and sort from the group id, sortField and
 * ascSort. The result is then paged through DaleGroupHistoryRepository.
 */
package com.live.service.mysql.dale_group_history;

import com.live.entity.mysql.DaleGroupHistory;
import com.live.repository.mysql.DaleGroupHistoryRepository;
import com.live.repository.specification.DaleGroupHistorySpecification;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class DaleGroupHistoryServiceImpl implements DaleGroupHistoryService {
    @Autowired
    private DaleGroupHistoryRepository daleGroupHistoryRepository;
    @Autowired
    private DaleGroupHistorySpecification daleGroupHistorySpecification;

    @Override
    public Page<DaleGroupHistory> getPageDaleGroupHistory(String daleGroupId, int pageNumber, int pageSize, boolean ascSort, String sortField) {
        // pageNumber starts at 1 and becomes PageRequest index 0. The PageRequest itself adds no
        // sort.
        return daleGroupHistoryRepository.findAll(daleGroupHistorySpecification.doFilterDaleGroupHistory(daleGroupId, sortField, ascSort),
                PageRequest.of(pageNumber - 1, pageSize));
    }

    @Override
    public DaleGroupHistory save(DaleGroupHistory daleGroupHistory) {
        return daleGroupHistoryRepository.save(daleGroupHistory);
    }
}
