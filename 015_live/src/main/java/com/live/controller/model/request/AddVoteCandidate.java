/*
 * Request for adding a candidate to a vote, requiring a name of at most 64 characters, a thumbnail
 * and a status, with an optional description.
 */
package com.live.controller.model.request;

import com.live.common.enums.StatusVote;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddVoteCandidate {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String candidateName;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String thumbnail;

    private String description;

    /**
     * An enum field: a JSON value that matches no StatusVote constant fails during Jackson
     * deserialization, and a missing value fails here as null.
     */
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private StatusVote statusVote;
}
