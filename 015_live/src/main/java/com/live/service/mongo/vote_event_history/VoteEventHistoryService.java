/*
 * Declares saving a vote event history record and listing the records of one vote event.
 */
package com.live.service.mongo.vote_event_history;

import com.live.entity.mongo.VoteEventHistory;

import java.util.List;

public interface VoteEventHistoryService {
    void save(VoteEventHistory voteEventHistory);
    List<VoteEventHistory> getAllByVoteEventId(String voteEventId);
}
