/*
 * Lists every history entry of one vote event. Unlike the other vote repositories, this query has
 * no status filter.
 */
package com.live.repository.mongo;

import com.live.entity.mongo.VoteEventHistory;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface VoteEventHistoryRepository extends MongoRepository<VoteEventHistory, String> {
    List<VoteEventHistory> findAllByVoteEventId(String voteEventId);
}
