/*
 * Holds a candidate's name, thumbnail, StatusVote and the ids of the vote group and event it
 * belongs to, plus a description with no constraint.
 */
package com.live.controller.model.request;

import com.live.common.enums.StatusVote;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class AddCandidate {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String candidateName;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String thumbnail;
    
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private StatusVote statusVote;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String voteGroupId;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String voteEventId;

    private String description;
}
