/*
 * Reads DaleItem rows by id, group, dale value and amount. The finders are often combined with an
 * excluded id, which lets a caller check for a duplicate value while ignoring the item being
 * edited.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.DaleItem;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface DaleItemRepository extends PagingAndSortingRepository<DaleItem, String>, JpaSpecificationExecutor<DaleItem> {
    DaleItem findByIdAndStatus(String id, AppStatus status);
    /**
     * Returns a group's items sorted by ascending dale value.
     */
    List<DaleItem> findAllByDaleGroupIdAndStatusOrderByDaleAsc(String daleGroupId, AppStatus status);
    /**
     * Derived names bind And tighter than Or, so this checks (status = status and dale = dale) or
     * (status = statusA and amount = amount) across all groups.
     */
    boolean existsByStatusAndDaleOrStatusAndAmount(AppStatus status, double dale, AppStatus statusA, double amount);
    /**
     * Evaluates (amount = amount and id <> id and status = status) or (dale = dale and id <> idB
     * and status = statusI); passing the edited item's id in both id slots ignores that item on
     * both sides.
     */
    boolean existsByAmountAndIdNotAndStatusOrDaleAndIdNotAndStatus(double amount, String id, AppStatus status, double dale, String idB, AppStatus statusI);

    List<DaleItem> findAllByDaleGroupIdAndAmountAndIdNotAndStatus(String daleGroupId, double amount, String id, AppStatus status);
    List<DaleItem> findAllByDaleGroupIdAndDaleAndIdNotAndStatus(String daleGroupId, double dale, String id, AppStatus status);
    List<DaleItem> findAllByDaleGroupIdAndAmountAndStatus(String daleGroupId, double amount, AppStatus status);
    List<DaleItem> findAllByDaleGroupIdAndDaleAndStatus(String daleGroupId, double dale, AppStatus status);
}
