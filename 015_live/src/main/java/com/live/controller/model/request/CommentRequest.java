/*
 * Body of a comment: the target event's id and the comment text, and bean validation rejects
 * either one when it is blank.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class CommentRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String eventId;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String commentText;
}
