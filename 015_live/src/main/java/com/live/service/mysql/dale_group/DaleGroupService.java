/*
 * Declares DaleGroup lookups, paging and saving. In the implementation, the pageNumber for
 * getAllDaleGroup starts at 1.
 */
package com.live.service.mysql.dale_group;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.DaleGroup;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;

public interface DaleGroupService {
    List<DaleGroup> findAllByDaleGroup();

    /**
     * Matches active, non-default groups that have the given isApplied flag and an endDate after
     * the given date.
     */
    List<DaleGroup> findByIsAppliedAndEndDateAfterAndIsDefaultFalse(boolean isApplied, Date endDate);

    Page<DaleGroup> getAllDaleGroup(int pageNumber, int pageSize);

    DaleGroup getById(String id);

    /**
     * Lists the active groups whose default flag equals the argument.
     */
    List<DaleGroup> getByIsDefault(boolean isDefault);

    DaleGroup getByName(String name);

    /** The applied group whose window holds the present moment; null when none does. */
    DaleGroup getDaleGroupActive();

    DaleGroup save(DaleGroup daleGroup);
}
