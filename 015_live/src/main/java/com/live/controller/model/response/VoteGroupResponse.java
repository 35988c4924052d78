/*
 * Wraps a stored VoteGroup together with candidates already turned into VoteCandidateResponse
 * objects, forming the middle layer between an event response and its candidates.
 */
package com.live.controller.model.response;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteGroup;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
@AllArgsConstructor
public class VoteGroupResponse {
    private String id;
    private String groupName;
    private AppStatus status;
    private String voteEventId;
    private Date createdDate;
    private Date updatedDate;
    private List<VoteCandidateResponse> voteCandidates;

    /**
     * Copies the group's own fields and keeps the caller's candidate list reference. Whether each
     * candidate shows names or a ranking depends on which VoteCandidateResponse constructor built
     * it.
     */
    public VoteGroupResponse(VoteGroup voteGroup, List<VoteCandidateResponse> voteCandidates) {
        this.id = voteGroup.getId();
        this.groupName = voteGroup.getGroupName();
        this.status = voteGroup.getStatus();
        this.voteEventId = voteGroup.getVoteEventId();
        this.createdDate = voteGroup.getCreatedDate();
        this.updatedDate = voteGroup.getUpdatedDate();
        this.voteCandidates = voteCandidates;
    }
}
