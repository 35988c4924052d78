/*
 * Holds an update to a gift group: a name of at most 64 characters, three flags, and a start date
 * and end date kept as plain strings.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * UpdateGiftGroup
 * @Size - name: max 64
 * */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateGiftGroup {

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    /**
     * The three flags are bound to snake_case JSON keys, while name, startDate and endDate keep
     * their camelCase keys.
     */
    @JsonProperty("is_applied")
    private Boolean isApplied;

    @JsonProperty("is_reflect_now")
    private Boolean isReflectNow;

    private String startDate;

    private String endDate;

    @JsonProperty("is_unlimited")
    private Boolean isUnlimited;
}
