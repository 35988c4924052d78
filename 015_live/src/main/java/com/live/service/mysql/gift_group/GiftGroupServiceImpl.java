/*
 * Implements the gift group operations by delegating each call to the repository. Every lookup
 * except the paged listing passes AppStatus.ACTIVE, so records in any other status are never
 * returned from them. The paged listing filters through the specification bean instead, and save
 * persists whatever status the entity carries.
 */
package com.live.service.mysql.gift_group;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.GiftGroup;
import com.live.repository.mysql.GiftGroupRepository;
import com.live.repository.specification.GiftGroupSpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class GiftGroupServiceImpl implements GiftGroupService {
    @Autowired
    private GiftGroupRepository giftGroupRepository;
    @Autowired
    private GiftGroupSpecification giftGroupSpecification;

    @Override
    public List<GiftGroup> findAllByGiftGroup() {
        return giftGroupRepository.findAllByStatus(AppStatus.ACTIVE);
    }

    @Override
    public List<GiftGroup> findByGiftGroupIds(List<String> giftGroupIds) {
        return giftGroupRepository.findByIdInAndStatus(giftGroupIds, AppStatus.ACTIVE);
    }

    /**
     * pageNumber is 1-based, so page 1 becomes PageRequest page 0. A pageNumber of 0 or less gives
     * a negative index, which PageRequest.of rejects with an IllegalArgumentException.
     */
    @Override
    public Page<GiftGroup> getAllGiftGroup(int pageNumber, int pageSize) {
        // The filter comes from GiftGroupSpecification, not from an ACTIVE status argument as in
        // the other lookups. The PageRequest carries no Sort, so any ordering comes from the
        // specification.
        return giftGroupRepository.findAll(giftGroupSpecification.doFilterGiftGroup(), PageRequest.of(pageNumber - 1, pageSize));
    }

    @Override
    public GiftGroup getById(String id) {
        return giftGroupRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public List<GiftGroup> getByIsApplied(boolean isApplied) {
        return giftGroupRepository.findByIsAppliedAndStatus(isApplied, AppStatus.ACTIVE);
    }

    @Override
    public GiftGroup getByName(String name) {
        return giftGroupRepository.findByNameAndStatus(name, AppStatus.ACTIVE);
    }

    @Override
    public GiftGroup save(GiftGroup giftGroup) {
        return giftGroupRepository.save(giftGroup);
    }
}
