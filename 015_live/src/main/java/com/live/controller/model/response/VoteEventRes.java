/*
 * Builds a response for a vote event from the stored VoteEvent and carries its groups as raw
 * VoteGroup entities rather than response objects. The group list is therefore serialized with
 * whatever fields those entities expose. The constructor copies each event field one by one and
 * stores the passed group list as the same reference.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteEvent;
import com.live.entity.mongo.VoteGroup;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
@AllArgsConstructor
public class VoteEventRes {
    private String id;
    private String eventName;
    private String description;
    private Date startDate;
    private Date endDate;
    /**
     * The three boolean flags get fixed snake_case JSON keys through JsonProperty instead of names
     * derived from the fields.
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
    private List<VoteGroup> voteGroups;
    /**
     * voteGroups keeps the exact list object the caller passes, so later changes to that list show
     * in this response.
     */
    public VoteEventRes(VoteEvent voteEvent, List<VoteGroup> voteGroups) {
        this.id = voteEvent.getId();
        this.eventName = voteEvent.getEventName();;
        this.description = voteEvent.getDescription();
        this.startDate = voteEvent.getStartDate();
        this.endDate = voteEvent.getEndDate();
        this.isReflectNow = voteEvent.isReflectNow();
        this.isUnlimited = voteEvent.isUnlimited();
        this.status = voteEvent.getStatus();
        this.isApplied = voteEvent.isApplied();
        this.createdDate = voteEvent.getCreatedDate();
        this.updatedDate = voteEvent.getUpdatedDate();
        this.voteGroups = voteGroups;
    }
}
