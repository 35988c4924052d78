/*
 * Declares vote candidate storage and lookups by id, vote group, vote event, several vote events,
 * or an event and group pair whose empty parts are left out of the filter.
 */
package com.live.service.mongo.vote_candidate;

import com.live.entity.mongo.VoteCandidate;

import java.util.List;

public interface VoteCandidateService {
    List<VoteCandidate> saveAll(List<VoteCandidate> voteCandidates);
    void save(VoteCandidate voteCandidate);
    VoteCandidate getById(String id);
    List<VoteCandidate> getAllByVoteGroupId(String voteGroupId);
    List<VoteCandidate> getAllByVoteEventId(String voteEventId);
    List<VoteCandidate> getAllByVoteEventIdIn(List<String> voteEventIds);
    List<VoteCandidate> getAllByVoteEventIdAndVoteGroupId(String voteEventId, String voteGroupId);
}
