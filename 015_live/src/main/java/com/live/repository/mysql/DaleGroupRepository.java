/*
 * Looks up DaleGroup rows by name, id, status, default flag and date window. Specification support
 * allows dynamic filtering.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.DaleGroup;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface DaleGroupRepository extends PagingAndSortingRepository<DaleGroup, String>, JpaSpecificationExecutor<DaleGroup> {
    DaleGroup findByNameAndStatus(String name, AppStatus status);
    DaleGroup findByIdAndStatus(String id, AppStatus status);
    List<DaleGroup> findAllByStatus(AppStatus status);
    /**
     * Returns groups whose endDate is strictly after the given date, so passing the current time
     * keeps only groups not yet ended.
     */
    List<DaleGroup> findByIsAppliedAndStatusAndEndDateAfterAndIsDefault(boolean isApplied, AppStatus status, Date endDate, boolean isDefault);
    /**
     * Matches startDate strictly before beforeDate and endDate strictly after afterDate. Passing
     * the same instant twice finds the group running at that moment. Because the return type is a
     * single entity, more than one match makes Spring Data throw instead of picking one.
     */
    DaleGroup findByIsAppliedAndStartDateBeforeAndEndDateAfterAndStatus(boolean isApplied, Date beforeDate, Date afterDate, AppStatus status);
    List<DaleGroup> findByIsDefaultAndStatus(boolean isDefault, AppStatus status);
}
