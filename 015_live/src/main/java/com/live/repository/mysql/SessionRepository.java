/*
 * Manages login Session rows: token lookup, per-user listings newest first, and bulk removal of
 * expired sessions.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.common.enums.SystemRole;
import com.live.entity.mysql.Session;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SessionRepository extends PagingAndSortingRepository<Session, Long> {
    Session findByAccessTokenAndStatus(String accessToken, AppStatus status);
    @Transactional
    @Modifying
    @Query("DELETE FROM Session WHERE expireDate <= :date")
    void deleteByExpireDate(@Param("date") Date date);
    List<Session> findAllByAuthUserIdInAndSystemRoleOrderByCreatedDateDesc(List<String> authUserIds, SystemRole systemRole);
    List<Session> findAllByAuthUserIdAndSystemRoleOrderByCreatedDateDesc(String authUserId, SystemRole role);
    List<Session> findAllByAuthUserIdOrderByCreatedDateDesc(String authUserId);
    /**
     * Returns only the newest session for the user by createdDate, or null if none exists.
     */
    Session findFirstByAuthUserIdOrderByCreatedDateDesc(String authUserId);
}
