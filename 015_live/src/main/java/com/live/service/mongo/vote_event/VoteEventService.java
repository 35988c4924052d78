/*
 * Declares vote event saving and active-event lookups by name, applied flag, id, or all.
 */
package com.live.service.mongo.vote_event;

import com.live.entity.mongo.VoteEvent;

import java.util.List;

public interface VoteEventService {
    VoteEvent getByEventName(String eventName);

    VoteEvent getByIsApplied(boolean isApplied);

    VoteEvent save(VoteEvent voteEvent);

    VoteEvent getById(String id);

    List<VoteEvent> getAllByVoteEvent();
}
