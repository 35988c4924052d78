/*
 * Contract for reading and saving Streamer accounts: single lookups by email, social login id,
 * activation code or id, and filtered pages and lists for admin and viewer screens. Top-10
 * rankings by follower or favorite counts are also part of it. The two getAllByStreamer overloads
 * differ in whether approval status and sorting are applied.
 */
package com.live.service.mysql.streamer;

import com.live.common.enums.ApprovalStatus;
import com.live.entity.mysql.Streamer;

import java.util.List;

import org.springframework.data.domain.Page;

public interface StreamerService {
    Streamer getByEmail(String email);
    Streamer getById(String id);
    Streamer save(Streamer streamer);
    boolean existsByEmail(String email);
    Streamer getByGoogleId(String googleId);
    Streamer getByFacebookId(String facebookId);
    Streamer getByLineId(String lineId);
    Page<Streamer> getStreamerPage(String searchKey, int page, int size, String sortField, boolean asc, ApprovalStatus approvalStatus);
    List<Streamer> getAllByIdIn(List<String> ids);
    List<Streamer> getTop10Follower();
    List<Streamer> getTop10Favorite();
    /**
     * followerSet and favoriteList are passed to the specification with the search key and online
     * flag, so the page reflects the viewer's own relations.
     */
    Page<Streamer> findStreamerByViewer(String searchKey, int page, int size, Boolean isOnline, List<String> followerSet, List<String> favoriteList);
    Page<Streamer> findAllStreamer(String searchKey, int page, int size, Boolean isOnline, List<String> ids);
    Streamer getByActivationCode(String activationLink);
    List<Streamer> getAllByStreamer(ApprovalStatus approvalStatus, String searchKey, String sortField, boolean asc);
    /**
     * ids names streamers to leave out of the follower ranking, and an empty list means none are
     * excluded.
     */
    List<Streamer>getTop10ByStreamer(List<String> ids);
    Streamer getByIdAndIsBlock(String id, boolean isBlock);
    List<Streamer> getAllByStreamer(String searchKey);
}
