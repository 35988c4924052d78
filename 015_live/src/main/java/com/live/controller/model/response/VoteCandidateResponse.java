/*
 * Turns a stored VoteCandidate into a JSON response by copying its fields and adding either the
 * names of its event and group or a ranking. Null fields are left out of the JSON, so the
 * constructor used decides which of those extra keys appear. Lombok adds getters, setters and an
 * all-fields constructor whose parameters follow the field order.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusVote;
import com.live.entity.mongo.VoteCandidate;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VoteCandidateResponse {
    private String id;
    private String candidateName;
    private String description;
    private String thumbnail;
    private AppStatus status;
    private StatusVote statusVote;
    private String voteGroupId;
    private String voteGroupName;
    private String voteEventId;
    private String voteEventName;
    /**
     * This is a primitive int, so it reads 0 rather than null when unset, and the NON_NULL rule
     * never drops it from the output.
     */
    private int numberVote;
    private Date createdDate;
    private Date updatedDate;
    /**
     * The ranking is boxed so it can stay null and be left out of the JSON; only the ranking
     * constructor sets it.
     */
    private Integer ranking;

    /**
     * Used where the event and group names are known; ranking stays null, so no ranking key is
     * written.
     */
    public VoteCandidateResponse(VoteCandidate voteCandidate,String voteEventName, String voteGroupName) {
        this.id = voteCandidate.getId();
        this.candidateName = voteCandidate.getCandidateName();
        this.description = voteCandidate.getDescription();
        this.thumbnail = voteCandidate.getThumbnail();
        this.status = voteCandidate.getStatus();
        this.numberVote = voteCandidate.getNumberVote();
        this.statusVote = voteCandidate.getStatusVote();
        this.voteGroupId = voteCandidate.getVoteGroupId();
        this.voteGroupName = voteGroupName;
        this.voteEventId = voteCandidate.getVoteEventId();
        this.voteEventName = voteEventName;
        this.createdDate = voteCandidate.getCreatedDate();
        this.updatedDate = voteCandidate.getUpdatedDate();
    }

    /**
     * Used for ranked lists; voteGroupName and voteEventName stay null and are omitted, so the
     * output carries only the group and event ids.
     */
    public VoteCandidateResponse(VoteCandidate voteCandidate, Integer ranking) {
        this.id = voteCandidate.getId();
        this.candidateName = voteCandidate.getCandidateName();
        this.description = voteCandidate.getDescription();
        this.thumbnail = voteCandidate.getThumbnail();
        this.numberVote = voteCandidate.getNumberVote();
        this.status = voteCandidate.getStatus();
        this.ranking = ranking;
        this.statusVote = voteCandidate.getStatusVote();
        this.voteGroupId = voteCandidate.getVoteGroupId();
        this.voteEventId = voteCandidate.getVoteEventId();
        this.createdDate = voteCandidate.getCreatedDate();
        this.updatedDate = voteCandidate.getUpdatedDate();
    }
}
