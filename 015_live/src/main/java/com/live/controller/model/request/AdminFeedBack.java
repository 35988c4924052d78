/*
 * Request holding a single required administrator feedback text, with Lombok @Data generating the
 * accessors.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class AdminFeedBack {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String adminFeedback;
}
