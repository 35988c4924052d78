/*
 * Candidate lookups are derived from the method names, each limited to one status. Callers can
 * narrow by event, by group, by both, or by id.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteCandidate;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface VoteCandidateRepository extends MongoRepository<VoteCandidate, String> {
    List<VoteCandidate> findAllByStatus(AppStatus status);

    List<VoteCandidate> findAllByVoteEventIdAndStatus(String voteEventId, AppStatus status);

    /**
     * Both ids must match, so a group id from another event returns nothing.
     */
    List<VoteCandidate> findAllByVoteEventIdAndVoteGroupIdAndStatus(String voteEventId, String voteGroupId, AppStatus status);

    /**
     * Covers several events at once, with the candidates holding the most votes first.
     */
    List<VoteCandidate> findAllByVoteEventIdInAndStatusOrderByNumberVoteDesc(List<String> voteEventIds, AppStatus status);

    List<VoteCandidate> findAllByVoteGroupIdAndStatus(String voteGroupId, AppStatus status);

    VoteCandidate findByIdAndStatus(String id, AppStatus status);
}
