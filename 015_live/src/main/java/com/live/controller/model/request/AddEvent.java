/*
 * Holds an event's name, thumbnail, description, time range, point and extension settings, an
 * Extend choice and a publish flag.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.Extend;

import java.util.Date;

import javax.validation.constraints.NotBlank;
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
public class AddEvent {

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String eventName;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String thumbnail;

    @Size(max = 200, message = "Maximum length {fieldName} is {max} characters")
    private String description;

    /**
     * No constraint here, so startTime and endTime may be null and their order is not checked.
     */
    private Date startTime;

    private Date endTime;

    private double point;

    /**
     * Boxed types let extensionUnit and extensionPoint stay null when omitted, unlike point, which
     * defaults to 0.0.
     */
    private Integer extensionUnit;

    private Double extensionPoint;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private Extend extend;

    /**
     * Read from the JSON key is_publish; a missing key leaves it false.
     */
    @JsonProperty("is_publish")
    private boolean isPublish;
}
