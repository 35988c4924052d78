/*
 * Builds a response for a vote event whose groups are already converted to VoteGroupResponse, so
 * the JSON nests the event, its groups and their candidate responses. It copies the same event
 * fields as VoteEventRes and keeps the given group list reference without copying it.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteEvent;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
@AllArgsConstructor
public class VoteEventResponse {
    private String id;
    private String eventName;
    private String description;
    private Date startDate;
    private Date endDate;
    /**
     * The flags are written under fixed snake_case keys set by JsonProperty, the same keys
     * VoteEventRes uses.
     */
    @JsonProperty("is_reflect_now")
    private boolean isReflectNow;
    @JsonProperty("is_unlimited")
    private boolean isUnlimited;
    private AppStatus status;
    @JsonProperty("is_applied")
    private boolean isApplied;
    private Date createdDate;
    private Date updatedDate;
    private List<VoteGroupResponse> voteGroups;
    /**
     * The caller must build each VoteGroupResponse first; the list, null included, is stored as it
     * is passed.
     */
    public VoteEventResponse(VoteEvent voteEvent, List<VoteGroupResponse> voteGroups) {
        this.id = voteEvent.getId();
        this.eventName = voteEvent.getEventName();;
        this.startDate = voteEvent.getStartDate();;
        this.endDate = voteEvent.getEndDate();;
        this.description = voteEvent.getDescription();
        this.isReflectNow = voteEvent.isReflectNow();
        this.isUnlimited = voteEvent.isUnlimited();
        this.status = voteEvent.getStatus();
        this.isApplied = voteEvent.isApplied();
        this.createdDate = voteEvent.getCreatedDate();
        this.updatedDate = voteEvent.getUpdatedDate();
        this.voteGroups = voteGroups;
    }
}
