/*
 * Request for granting dale to a viewer, with a required viewer id and reason and an optional
 * administrator memo.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddGrandDaleRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String viewerId;

    /**
     * Only an upper bound is checked here; an omitted value stays at the primitive default 0.0 and
     * passes.
     */
    @Max(value = 999999999L, message = "Maximum {fieldName} is {value}")
    private double dale;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String reasonForGrand;

    private String administratorMemo;
}
