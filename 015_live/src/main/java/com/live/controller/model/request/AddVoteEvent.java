/*
 * Request for creating a vote event, with a required name of at most 64 characters, a free-text
 * period and three flags.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddVoteEvent {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String eventName;

    private String description;

    /**
     * The dates are plain strings with no format or ordering check here.
     */
    private String startDate;

    private String endDate;

    /**
     * Each flag is bound from a snake_case JSON key, and a missing key leaves the primitive
     * default false.
     */
    @JsonProperty("is_reflect_now")
    private boolean isReflectNow;

    @JsonProperty("is_unlimited")
    private boolean isUnlimited;

    @JsonProperty("is_applied")
    private boolean isApplied;
}
