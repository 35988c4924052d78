/*
 * Manages viewer-to-streamer follower records through `FollowerService`. `createFollower` returns
 * the stored record for a streamer, viewer and type, or a new unsaved one. `addFollower` marks a
 * viewer as a follower of a streamer and saves the record.
 */
package com.live.helper;

import com.live.common.enums.Type;
import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Follower;
import com.live.service.mysql.follower.FollowerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FollowerHelper {
    @Autowired
    FollowerService followerService;

    /**
     * Returns an existing record unchanged. Otherwise it builds one with follower and block both
     * false. Nothing is saved here.
     */
    public Follower createFollower(String streamerId, String viewerId, Type type){
        Follower follower = followerService.getByStreamerIdAndViewerIdAndType(streamerId, viewerId, type);
        if (follower == null){
            follower = new Follower();
            follower.setStreamerId(streamerId);
            follower.setViewerId(viewerId);
            follower.setFollower(false);
            follower.setBlock(false);
            follower.setType(type);
        }
        return follower;
    }

    /**
     * Always uses type STREAMER. A viewer who already follows causes STREAMER_FOLLOWER to be
     * thrown. An existing record that is not following keeps its block flag and only has follower
     * set to true before saving.
     */
    public void addFollower(String streamerId,String viewerId) {
        Follower follower = followerService.getByStreamerIdAndViewerIdAndType(streamerId, viewerId, Type.STREAMER);
        if (follower != null && follower.isFollower())
            throw new ApplicationException(APIStatus.STREAMER_FOLLOWER);
        if (follower == null) {
            follower = new Follower();
            follower.setStreamerId(streamerId);
            follower.setViewerId(viewerId);
            follower.setFollower(true);
            follower.setBlock(false);
            follower.setType(Type.STREAMER);
        } else follower.setFollower(true);
        followerService.save(follower);
    }

}
