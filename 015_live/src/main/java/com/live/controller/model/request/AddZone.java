/*
 * Request for creating a shipping zone, with a name of at most 64 characters and a fee from 0 to
 * 999999999.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddZone {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String zoneName;

    /**
     * Zero is allowed, so an omitted fee (the primitive default 0.0) passes.
     */
    @Max(value = 999999999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 0, message = "Minimum {fieldName} is {value}")
    private double shippingFee;
}
