/*
 * Reads GiftGroup rows by name, id, applied flag or id list, each filtered by status.
 * Specification support allows other filters.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.GiftGroup;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GiftGroupRepository extends PagingAndSortingRepository<GiftGroup, String>, JpaSpecificationExecutor<GiftGroup> {
    GiftGroup findByNameAndStatus(String name, AppStatus status);
    GiftGroup findByIdAndStatus(String giftGroupId, AppStatus status);
    List<GiftGroup> findAllByStatus(AppStatus status);
    /**
     * Ids that are unknown or have another status are silently left out, so the result can be
     * shorter than the input list.
     */
    List<GiftGroup> findByIdInAndStatus(List<String> giftGroupIds, AppStatus status);
    List<GiftGroup> findByIsAppliedAndStatus(boolean isApplied, AppStatus status);
}
