/*
 * One order line: a non-blank product id and a quantity from 1 to 9999 inclusive.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
public class OderDetailRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String productId;
    /**
     * As a primitive int, a missing quantity becomes 0 and fails Min, and 10000 fails Max.
     */
    @Min(value = 1, message = "Minimum {fieldName} is {value}")
    @Max(value = 9999, message = "Maximum {fieldName} is {value}")
    private int quantity;
}
