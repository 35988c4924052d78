/*
 * Point package group update body; is_applied is the JSON key of isApplied, and both dates travel
 * as plain strings.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateDaleGroup {
    private String name;
    @JsonProperty("is_applied")
    private Boolean isApplied;
    private String startDate;
    private String endDate;
}
