/*
 * Declares follower lookups by viewer or by streamer, and saving.
 */
package com.live.service.mysql.follower;

import com.live.common.enums.Type;
import com.live.entity.mysql.Follower;

import java.util.List;

public interface FollowerService {
    List<Follower> findByViewerIdAndIsBlock(String viewerId, boolean isBlock);

    /** The viewers following the streamer, blocked ones left out. */
    List<Follower> getByStreamerId(String streamerId);

    /**
     * Finds the one relation of the given type between this streamer and this viewer.
     */
    Follower getByStreamerIdAndViewerIdAndType(String streamerId, String viewerId, Type type);

    List<Follower> getByViewerIdAndIsFollower(String viewerId, boolean isFollower);

    Follower save(Follower follower);
}
