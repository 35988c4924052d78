/*
 * Implements vote event access over the vote event repository. Each read adds an ACTIVE status
 * filter, and save returns the repository's stored entity. The applied-flag lookup returns one
 * event, taken from a repository query that matches on the flag and the status.
 */
package com.live.service.mongo.vote_event;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteEvent;
import com.live.repository.mongo.VoteEventRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoteEventServiceImpl implements VoteEventService {
    @Autowired
    VoteEventRepository voteEventRepository;

    @Override
    public VoteEvent getByEventName(String eventName) {
        return voteEventRepository.findByEventNameAndStatus(eventName,AppStatus.ACTIVE);
    }

    @Override
    public VoteEvent getByIsApplied(boolean isApplied) {
        // Only ACTIVE events with the given applied flag are considered.
        return voteEventRepository.findAllByIsAppliedAndStatus(isApplied, AppStatus.ACTIVE);
    }

    @Override
    public VoteEvent save(VoteEvent voteEvent) {
        return voteEventRepository.save(voteEvent);
    }

    @Override
    public VoteEvent getById(String id) {
        return voteEventRepository.findByIdAndStatus(id,AppStatus.ACTIVE);
    }

    @Override
    public List<VoteEvent> getAllByVoteEvent() {
        return voteEventRepository.findAllByStatus(AppStatus.ACTIVE);
    }
}
