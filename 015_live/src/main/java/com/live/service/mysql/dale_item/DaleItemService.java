/*
 * Declares DaleItem reads by group, by amount or by dale value, some of them leaving out one id,
 * plus single and bulk saves.
 */
package com.live.service.mysql.dale_item;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.DaleItem;

import java.util.List;

public interface DaleItemService {
    List<DaleItem> getAllByDaleGroupId(String daleGroupId);

    List<DaleItem> getAllByDaleGroupIdAndAmount(String daleGroupId, double amount);

    /**
     * The IdNot variants leave out the item with the given id.
     */
    List<DaleItem> getAllByDaleGroupIdAndAmountAndIdNot(String daleGroupId, Double amount, String id);

    List<DaleItem> getAllByDaleGroupIdAndDaleAndIdNot(String daleGroupId, Double dale, String id);

    List<DaleItem> getAllByDaleGroupIdIn(List<String> daleGroupIds, String daleGroupId);

    DaleItem getById(String id);

    DaleItem save(DaleItem daleItem);

    List<DaleItem> saveAll(List<DaleItem> daleItems);
}
