/*
 * Delegates follower reads and saves to FollowerRepository. getByStreamerId fixes isFollower to
 * true and isBlock to false; the other methods pass their arguments through unchanged.
 */
package com.live.service.mysql.follower;

import com.live.common.enums.Type;
import com.live.entity.mysql.Follower;
import com.live.repository.mysql.FollowerRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FollowerServiceImpl implements FollowerService {
    @Autowired
    private FollowerRepository followerRepository;

    @Override
    public List<Follower> findByViewerIdAndIsBlock(String viewerId, boolean isBlock) {
        return followerRepository.findByViewerIdAndIsBlock(viewerId, isBlock);
    }

    @Override
    public List<Follower> getByStreamerId(String streamerId) {
        // Both flags are fixed, so only rows that are following and not blocked are returned.
        return followerRepository.findByStreamerIdAndIsFollowerAndIsBlock(streamerId, true, false);
    }

    @Override
    public Follower getByStreamerIdAndViewerIdAndType(String streamerId, String viewerId, Type type) {
        return followerRepository.findByStreamerIdAndViewerIdAndType(streamerId, viewerId, type);
    }

    @Override
    public List<Follower> getByViewerIdAndIsFollower(String viewerId, boolean isFollower) {
        return followerRepository.findByViewerIdAndIsFollower(viewerId, isFollower);
    }

    @Override
    public Follower save(Follower follower) {
        return followerRepository.save(follower);
    }
}
