/*
 * Carries the editable fields of a vote candidate, including its vote status and the ids of its
 * vote group and event; none of the fields is validated.
 */
package com.live.controller.model.request;

import com.live.common.enums.StatusVote;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * UpdateCandidate
 */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateCandidate {

    private String candidateName;

    private String thumbnail;

    private StatusVote statusVote;

    private String voteGroupId;

    private String voteEventId;

    private String description;

}
