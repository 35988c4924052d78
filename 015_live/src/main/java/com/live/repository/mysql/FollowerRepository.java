/*
 * Reads Follower rows linking a streamer and a viewer by type, follow flag and block flag. It also
 * ranks streamers by follower count.
 */
package com.live.repository.mysql;

import com.live.common.enums.Type;
import com.live.controller.model.response.TopFollower;
import com.live.entity.mysql.Follower;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public interface FollowerRepository extends PagingAndSortingRepository<Follower, String> {
    Follower findByStreamerIdAndViewerIdAndType(String streamerId, String viewerId, Type type);
    /**
     * Counts only rows with isFollower true, one TopFollower per streamerId, largest count first.
     * No limit is applied, so every followed streamer is returned. A streamer with 3 follows and
     * another with 7 come back as 7 then 3.
     */
    @Query("select new com.live.controller.model.response.TopFollower(streamerId, count(id)) "
        + " from Follower where "
        + " isFollower = true "
        + " group by streamerId order by count(id) desc")
    List<TopFollower> getStream();
    List<Follower> findByViewerIdAndIsFollower(String viewerId, boolean isFollower);
    List<Follower> findByViewerIdAndIsBlock(String viewerId, boolean isBlock);
    /**
     * Both flags must match, so passing true and false returns followers of the streamer that are
     * not blocked.
     */
    List<Follower> findByStreamerIdAndIsFollowerAndIsBlock(String streamerId, boolean isFollower, boolean isBlock);
}
