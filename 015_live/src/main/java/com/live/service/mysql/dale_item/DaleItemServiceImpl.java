/*
 * Reads DaleItem rows through DaleItemRepository, and each derived query is limited to ACTIVE
 * status. The lookup by a list of groups instead uses a specification from DaleItemSpecification,
 * which alone decides its conditions.
 */
package com.live.service.mysql.dale_item;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.DaleItem;
import com.live.repository.mysql.DaleItemRepository;
import com.live.repository.specification.DaleItemSpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DaleItemServiceImpl implements DaleItemService {
    @Autowired
    private DaleItemRepository daleItemRepository;
    @Autowired
    private DaleItemSpecification daleItemSpecification;

    @Override
    public List<DaleItem> getAllByDaleGroupId(String daleGroupId) {
        // Returns one group's items, ordered by their dale value ascending.
        return daleItemRepository.findAllByDaleGroupIdAndStatusOrderByDaleAsc(daleGroupId, AppStatus.ACTIVE);
    }

    @Override
    public List<DaleItem> getAllByDaleGroupIdAndAmount(String daleGroupId, double amount) {
        return daleItemRepository.findAllByDaleGroupIdAndAmountAndStatus(daleGroupId, amount, AppStatus.ACTIVE);
    }

    @Override
    public List<DaleItem> getAllByDaleGroupIdAndAmountAndIdNot(String daleGroupId, Double amount, String id) {
        // Leaves out the row with the given id, so an item checked against its own group never
        // matches itself.
        return daleItemRepository.findAllByDaleGroupIdAndAmountAndIdNotAndStatus(daleGroupId, amount, id, AppStatus.ACTIVE);
    }

    @Override
    public List<DaleItem> getAllByDaleGroupIdAndDaleAndIdNot(String daleGroupId, Double dale, String id) {
        return daleItemRepository.findAllByDaleGroupIdAndDaleAndIdNotAndStatus(daleGroupId, dale, id, AppStatus.ACTIVE);
    }

    @Override
    public List<DaleItem> getAllByDaleGroupIdIn(List<String> daleGroupIds, String daleGroupId) {
        // Both the id list and the single group id are passed to the specification, which decides
        // how they combine. No status condition is added here.
        return daleItemRepository.findAll(daleItemSpecification.doFilterDaleItem(daleGroupIds, daleGroupId));
    }

    @Override
    public DaleItem getById(String id) {
        return daleItemRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public DaleItem save(DaleItem daleItem) {
        return daleItemRepository.save(daleItem);
    }

    @Override
    public List<DaleItem> saveAll(List<DaleItem> daleItems) {
        // The cast relies on saveAll returning a java.util.List object at runtime.
        return (List<DaleItem>) daleItemRepository.saveAll(daleItems);
    }
}
