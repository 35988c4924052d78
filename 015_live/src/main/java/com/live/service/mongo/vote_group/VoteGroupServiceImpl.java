/*
 * Implements the vote group operations by passing each call straight to the Spring-injected
 * VoteGroupRepository. Every lookup adds AppStatus.ACTIVE to the query, so groups in any other
 * status stay invisible to callers, while saves store the groups unchanged.
 */
package com.live.service.mongo.vote_group;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteGroup;
import com.live.repository.mongo.VoteGroupRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoteGroupServiceImpl implements VoteGroupService {

    @Autowired
    VoteGroupRepository voteGroupRepository;

    @Override
    public void saveAll(List<VoteGroup> voteGroups) {
        voteGroupRepository.saveAll(voteGroups);
    }

    @Override
    public VoteGroup getByGroupName(final String groupName) {
        return voteGroupRepository.findByGroupNameAndStatus(groupName, AppStatus.ACTIVE);
    }

    @Override
    public VoteGroup save(VoteGroup voteGroup) {
        return voteGroupRepository.save(voteGroup);    }

    @Override
    public VoteGroup getById(String voteGroupId) {
        return voteGroupRepository.findByIdAndStatus(voteGroupId, AppStatus.ACTIVE);
    }

    @Override
    public VoteGroup getByIdAndVoteEventId(String voteGroupId, String voteEventId) {
        // Matches on both ids, so a group id that belongs to a different event yields no result
        // rather than the group.
        return voteGroupRepository.findByIdAndVoteEventIdAndStatus(voteGroupId, voteEventId, AppStatus.ACTIVE);
    }

    @Override
    public List<VoteGroup> getAllByVoteEventId(String voteEventId) {
        return voteGroupRepository.findAllByVoteEventIdAndStatus(voteEventId, AppStatus.ACTIVE);
    }

    @Override
    public List<VoteGroup> getAllByVoteEventIdIn(List<String> voteEventIds) {
        // Matches groups of any of the listed events in one query, still only active ones.
        return voteGroupRepository.findAllByVoteEventIdInAndStatus(voteEventIds, AppStatus.ACTIVE);
    }
}
