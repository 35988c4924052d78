/*
 * Vote group lookups derived from the method names, each limited to a status. Groups are found by
 * event, by several events, by name or by id.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteGroup;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface VoteGroupRepository extends MongoRepository<VoteGroup, String> {
    List<VoteGroup> findAllByVoteEventIdAndStatus(String voteEventId, AppStatus status);

    List<VoteGroup> findAllByVoteEventIdInAndStatus(List<String> voteEventIds, AppStatus status);

    VoteGroup findByGroupNameAndStatus(String groupName, AppStatus status);

    VoteGroup findByIdAndStatus(String voteGroupId, AppStatus status);

    /**
     * Matches the group only when it also belongs to the given event. A group id paired with
     * another event's id gives no result.
     */
    VoteGroup findByIdAndVoteEventIdAndStatus(String voteGroupId, String voteEventId, AppStatus status);
}
