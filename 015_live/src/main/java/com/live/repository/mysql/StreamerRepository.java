/*
 * Reads Streamer rows by email, id, social login ids, activation code or status. It also offers
 * several top-ten rankings that filter on status, block flag and approval status.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.entity.mysql.Streamer;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StreamerRepository extends PagingAndSortingRepository<Streamer, String>, JpaSpecificationExecutor<Streamer> {
    Streamer findByEmailAndStatus(String email, AppStatus status);

    Streamer findByIdAndStatus(String id, AppStatus status);

    boolean existsByEmailAndStatus(String email, AppStatus status);

    Streamer findByGoogleIdAndStatus(String id, AppStatus status);

    Streamer findByFacebookIdAndStatus(String id, AppStatus status);

    Streamer findByLineIdAndStatus(String id, AppStatus status);

    List<Streamer> findAllByIdInAndStatus(List<String> listStreamerId, AppStatus status);

    /**
     * Top10 caps the result at ten rows. Streamers are ordered by numberFollower descending, and
     * only those matching all three filters are counted.
     */
    List<Streamer> findTop10ByStatusAndIsBlockAndApprovalStatusOrderByNumberFollowerDesc(
        AppStatus status,
        boolean isBlock,
        ApprovalStatus approvalStatus
    );
    /**
     * Same ranking but skips the given ids, so a caller can fill remaining slots without repeating
     * streamers it already has.
     */
    List<Streamer> findTop10ByIdNotInAndStatusAndIsBlockAndApprovalStatusOrderByNumberFollowerDesc(
        List<String > streamerIds,
        AppStatus status,
        boolean isBlock,
        ApprovalStatus approvalStatus
    );
    /**
     * Adds an online filter, so the ten slots go only to streamers whose isOnline matches.
     */
    List<Streamer> findTop10ByIsOnlineAndStatusAndIsBlockAndApprovalStatusOrderByNumberFollowerDesc(
        boolean isOnline,
        AppStatus status,
        boolean isBlock,
        ApprovalStatus approvalStatus
    );
    /**
     * Ranks by numberFavorite instead of numberFollower, with the same three filters and ten-row
     * cap.
     */
    List<Streamer> findTop10ByStatusAndIsBlockAndApprovalStatusOrderByNumberFavoriteDesc(
        AppStatus status,
        boolean isBlock,
        ApprovalStatus approvalStatus
    );
    Streamer findByActivationCodeAndStatus(String token, AppStatus status);

    List<Streamer> findAllByStatus(AppStatus appStatus);

    /**
     * Returns null unless the streamer matches the id and all three state filters at once.
     */
    Streamer findByIdAndStatusAndIsBlockAndApprovalStatus(
        String id,
        AppStatus status,
        boolean isBlock,
        ApprovalStatus approvalStatus
    );
}
