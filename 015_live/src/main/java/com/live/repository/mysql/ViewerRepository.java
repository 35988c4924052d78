/*
 * Spring Data repository for Viewer rows keyed by String ids. Each query method is derived from
 * its name: each And-joined part becomes an equality condition, IdIn becomes an IN list, and
 * Between becomes a range. Most lookups also take an AppStatus, so the caller decides which status
 * counts as a match. JpaSpecificationExecutor lets Criteria Specifications be run against viewers.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.Viewer;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ViewerRepository extends PagingAndSortingRepository<Viewer, String>,
                                          JpaSpecificationExecutor<Viewer> {

    Viewer findByEmailAndStatus(String email, AppStatus status);

    Viewer findByIdAndStatus(String id, AppStatus status);

    boolean existsByEmailAndStatus(String email, AppStatus status);

    Viewer findByGoogleIdAndStatus(String googleId, AppStatus status);

    Viewer findByFacebookIdAndStatus(String facebookId, AppStatus status);

    List<Viewer> findAllByIdInAndStatus(List<String> ids, AppStatus status);

    /**
     * No status condition is applied here, so viewers of every status in the list come back.
     */
    List<Viewer> findAllByIdIn(List<String> ids);

    Viewer findByLineIdAndStatus(String lineId, AppStatus status);

    Viewer findByActivationCodeAndStatus(String activeCode, AppStatus status);

    List<Viewer> findAllByStatusOrderByCreatedDateDesc(AppStatus status);

    Viewer findByIdAndIsBlockAndStatus(String id, boolean isBlock, AppStatus status);

    List<Viewer> findAllByCreatedDateBetween(Date prev, Date now);

    int countByStatus(AppStatus status);

}
