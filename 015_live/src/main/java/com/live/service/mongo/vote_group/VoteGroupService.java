/*
 * Declares the data access operations for vote groups: bulk and single saves, and lookups by id,
 * by group name, or by owning vote event id, singly or for several events at once.
 */
package com.live.service.mongo.vote_group;

import com.live.entity.mongo.VoteGroup;

import java.util.List;

public interface VoteGroupService {

    void saveAll(List<VoteGroup> voteGroups);

    VoteGroup getByGroupName(String groupName);

    VoteGroup save(VoteGroup voteGroup);

    VoteGroup getById(String voteGroupId);

    VoteGroup getByIdAndVoteEventId(String voteGroupId, String voteEventId);

    List<VoteGroup> getAllByVoteEventId(String voteEventId);

    List<VoteGroup> getAllByVoteEventIdIn(List<String> eventIds);
}
