/*
 * Turns a 1-based page request for one gift group's history into a specification query and hands
 * saves straight to the repository.
 */
package com.live.service.mysql.gift_group_history;

import com.live.entity.mysql.GiftGroupHistory;
import com.live.repository.mysql.GiftGroupHistoryRepository;
import com.live.repository.specification.GiftGroupHistorySpecification;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class GiftGroupHistoryServiceImpl implements GiftGroupHistoryService {
    @Autowired
    private GiftGroupHistoryRepository giftGroupHistoryRepository;
    @Autowired
    private GiftGroupHistorySpecification giftGroupHistorySpecification;

    @Override
    public Page<GiftGroupHistory> getPageGiftGroupHistory(String giftGroupId, int pageNumber, int pageSize, boolean ascSort, String sortField) {
        // The sort field and direction go into the specification, not the PageRequest, so the
        // PageRequest itself is unsorted. pageNumber is 1-based: 3 becomes page index 2, and 0
        // makes PageRequest.of throw.
        return giftGroupHistoryRepository.findAll(giftGroupHistorySpecification.doFilterGiftGroupHistory(giftGroupId, sortField, ascSort),
                PageRequest.of(pageNumber - 1, pageSize));
    }

    @Override
    public GiftGroupHistory save(GiftGroupHistory giftGroupHistory) {
        return giftGroupHistoryRepository.save(giftGroupHistory);
    }
}
