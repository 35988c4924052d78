/*
 * Builds an unsaved VoteEventHistory that copies a vote event's id and its start and end dates,
 * with the created date set to the current time converted to UTC by DateUtil; saving it is left to
 * the caller.
 */
package com.live.helper;

import com.live.common.util.DateUtil;
import com.live.entity.mongo.VoteEvent;
import com.live.entity.mongo.VoteEventHistory;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class VoteHelper {
    public VoteEventHistory addVoteEventHistory(VoteEvent voteEvent) {
        VoteEventHistory voteEventHistory = new VoteEventHistory();
        voteEventHistory.setVoteEventId(voteEvent.getId());
        voteEventHistory.setStartDate(voteEvent.getStartDate());
        voteEventHistory.setEndDate(voteEvent.getEndDate());
        voteEventHistory.setCreatedDate(DateUtil.convertToUTC(new Date()));

        return voteEventHistory;
    }
}
