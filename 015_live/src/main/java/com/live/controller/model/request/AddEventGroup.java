/*
 * Holds a vote event id, a group name of up to 64 characters and a list of AddVoteCandidate
 * entries.
 */
package com.live.controller.model.request;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class AddEventGroup {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String voteEventId;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String groupName;

    @Valid
    private List<AddVoteCandidate> voteCandidates;
}
