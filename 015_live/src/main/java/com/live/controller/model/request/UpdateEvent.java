/*
 * Holds the editable fields of an event: a name of up to 64 characters, thumbnail, a description
 * of up to 200 characters, start and end times, point, extension settings, an Extend value and a
 * publish flag.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.Extend;

import java.util.Date;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * UpdateEvent
 */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateEvent {

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String eventName;

    private String thumbnail;

    @Size(max = 200, message = "Maximum length {fieldName} is {max} characters")
    private String description;

    private Date startTime;

    private Date endTime;

    private Double point;

    private Integer extensionUnit;

    private Double extensionPoint;

    private Extend extend;

    /**
     * Read from the JSON key is_publish, not from isPublish, the name Jackson would take from the
     * getter.
     */
    @JsonProperty("is_publish")
    private Boolean isPublish;
}
