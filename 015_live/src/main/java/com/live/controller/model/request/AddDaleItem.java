/*
 * Holds a group id and two values, each bounded from 1 to 999999999.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.Data;

@Data
public class AddDaleItem {
    private String daleGroupId;

    /**
     * As a primitive, an omitted amount stays 0.0 and so fails the minimum of 1.
     */
    @Max(value = 999999999, message = "Maximum {fieldName} is {value}")
    @Min(value =1, message = "Minimum {fieldName} is {value}")
    private double amount;

    @Max(value = 999999999, message = "Maximum {fieldName} is {value}")
    @Min(value =1, message = "Minimum {fieldName} is {value}")
    private double dale;
}
