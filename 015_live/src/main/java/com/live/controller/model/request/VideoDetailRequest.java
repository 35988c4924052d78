/*
 * Carries a video's title, description, artist, status, images and vote count. @Data adds getters,
 * setters, equals, hashCode and toString over all the fields.
 */
package com.live.controller.model.request;

import com.live.common.enums.VideoStatus;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class VideoDetailRequest {

    /**
     * Titles up to 65 characters pass, so a 66-character title fails.
     */
    @Size(max = 65, message = "Maximum length {fieldName} is {max} characters")
    private String title;

    private Double point;

    @Size(max = 1001, message = "Maximum length {fieldName} is {max} characters")
    private String description;

    @Size(max = 65, message = "Maximum length {fieldName} is {max} characters")
    private String artist;

    private List<String> thumbnailDeleteIds;

    private List<String> images;

    private Integer activeIndex;

    private String activeId;

    private VideoStatus videoStatus;

    /**
     * Vote counts from 0 through 999999 pass, and null is also accepted.
     */
    @Max(value = 999999L, message = "Maximum {fieldName} is {value}")
    @Min(value = 0L, message = "Minimum {fieldName} is {value}")
    private Integer numberVote;

}
