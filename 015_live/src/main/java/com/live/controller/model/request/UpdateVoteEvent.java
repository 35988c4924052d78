/*
 * Carries edits to a vote event. Only the name length is validated, and the dates stay plain
 * strings.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateVoteEvent {
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String eventName;

    private String description;

    private String startDate;

    private String endDate;

    /**
     * Binds this flag to the snake_case JSON key is_reflect_now instead of a name derived from the
     * field or its getter.
     */
    @JsonProperty("is_reflect_now")
    private Boolean isReflectNow;

    @JsonProperty("is_unlimited")
    private Boolean isUnlimited;

    @JsonProperty("is_applied")
    private Boolean isApplied;
}
