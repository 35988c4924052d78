/*
 * Holds a video id, a path and thumbnails; the constraints apply only when Bean Validation runs on
 * it.
 */
package com.live.controller.model.request;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
public class ActiveVideoRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String videoId;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String pathVideo;

    @NotEmpty(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private List<String> thumbnails;
}
