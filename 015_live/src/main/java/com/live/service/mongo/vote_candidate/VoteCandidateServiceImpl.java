/*
 * Reads and writes vote candidates through the candidate repository, limiting each read to ACTIVE
 * candidates. The combined event-and-group lookup chooses one of four repository queries according
 * to which of its two ids are empty.
 */
package com.live.service.mongo.vote_candidate;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteCandidate;
import com.live.repository.mongo.VoteCandidateRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoteCandidateServiceImpl implements VoteCandidateService {
    @Autowired
    VoteCandidateRepository voteCandidateRepository;

    @Override
    public List<VoteCandidate> saveAll(List<VoteCandidate> voteCandidates) {
        // Returns the entities the repository saved, whereas save discards the repository's
        // result.
        return voteCandidateRepository.saveAll(voteCandidates);
    }

    @Override
    public void save(VoteCandidate voteCandidate) {
         voteCandidateRepository.save(voteCandidate);
    }

    @Override
    public VoteCandidate getById(String id) {
        return voteCandidateRepository.findByIdAndStatus(id,AppStatus.ACTIVE);
    }

    @Override
    public List<VoteCandidate> getAllByVoteGroupId(String voteGroupId) {
        return voteCandidateRepository.findAllByVoteGroupIdAndStatus(voteGroupId,AppStatus.ACTIVE);
    }

    @Override
    public List<VoteCandidate> getAllByVoteEventId(String voteEventId) {
        return voteCandidateRepository.findAllByVoteEventIdAndStatus(voteEventId,AppStatus.ACTIVE);
    }

    @Override
    public List<VoteCandidate> getAllByVoteEventIdIn(List<String> voteEventIds) {
        // Results come back ordered by numberVote, highest first, across all the given events.
        return voteCandidateRepository.findAllByVoteEventIdInAndStatusOrderByNumberVoteDesc(voteEventIds, AppStatus.ACTIVE);
    }

    @Override
    public List<VoteCandidate> getAllByVoteEventIdAndVoteGroupId(String voteEventId, String voteGroupId) {
        // Both ids must be non-null, because isEmpty is called on each. With only the event id
        // set, e.g. ("e1", ""), candidates are filtered by event alone.
        if(!voteEventId.isEmpty() && voteGroupId.isEmpty())
            return voteCandidateRepository.findAllByVoteEventIdAndStatus(voteEventId,AppStatus.ACTIVE);

        // With only the group id set, e.g. ("", "g1"), candidates are filtered by group alone.
        if(!voteGroupId.isEmpty() &&voteEventId.isEmpty() )
            return voteCandidateRepository.findAllByVoteGroupIdAndStatus(voteGroupId,AppStatus.ACTIVE);

        // With both ids set, a candidate must match the event and the group.
        if(!voteGroupId.isEmpty() && !voteEventId.isEmpty())
            return voteCandidateRepository.findAllByVoteEventIdAndVoteGroupIdAndStatus(voteEventId, voteGroupId, AppStatus.ACTIVE);

        // Reached only when both ids are empty, so ("", "") returns every ACTIVE candidate.
        return voteCandidateRepository.findAllByStatus(AppStatus.ACTIVE);
    }
}
