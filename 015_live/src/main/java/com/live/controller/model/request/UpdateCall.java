/*
 * Holds the editable fields of a call: a description of up to 200 characters, start and end times,
 * a point value and a publish flag.
 */
package com.live.controller.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/*
 * UpdateCall
 * @Size - description: max 200
 * */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateCall {

    @Size(max = 200, message = "Maximum length {fieldName} is {max} characters")
    private String description;

    private Date startTime;

    private Date endTime;

    private Double point;

    /**
     * Bound to the JSON key is_publish; Jackson would otherwise take the name isPublish from the
     * Lombok getter getIsPublish.
     */
    @JsonProperty("is_publish")
    private Boolean isPublish;
}
