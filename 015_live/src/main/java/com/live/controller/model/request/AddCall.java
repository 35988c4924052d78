/*
 * Holds the settings for creating calls, with required start and end times and Extend, and an
 * optional interval of at least 5.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.Extend;

import java.util.Date;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class AddCall {
    @Size(max = 200, message = "Maximum length {fieldName} is {max} characters")
    private String description;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private Date startTime;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private Date endTime;

    /**
     * As a primitive, an absent JSON value leaves this at 0.0 rather than null.
     */
    private double point;

    @Min(value = 5, message = "Minimum {fieldName} is {value}")
    private Integer intervalTime;

    private Integer numberToCreate;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private Extend extend;

    /**
     * Bound to the JSON key is_publish; a missing key leaves it false.
     */
    @JsonProperty("is_publish")
    private boolean isPublish;
}
