/*
 * Passes vote event history writes and reads straight to the history repository.
 */
package com.live.service.mongo.vote_event_history;

import com.live.entity.mongo.VoteEventHistory;
import com.live.repository.mongo.VoteEventHistoryRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoteEventHistoryServiceImpl implements VoteEventHistoryService {
    @Autowired
    private VoteEventHistoryRepository voteEventHistoryRepository;

    @Override
    public void save(VoteEventHistory voteEventHistory) {
        voteEventHistoryRepository.save(voteEventHistory);
    }

    @Override
    public List<VoteEventHistory> getAllByVoteEventId(String voteEventId) {
        // Unlike the other vote services, this applies no status filter, so every history record
        // of the event is returned.
        return voteEventHistoryRepository.findAllByVoteEventId(voteEventId);
    }
}
