package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.Data;

/*
 * UpdateDaleItem
 * @Max - amount: max 999999999
 * @Max - dale: max 999999999
 * @Min - amount: min 1
 * @Min - dale: min 1
 * */
@Data
public class UpdateDaleItem {
    @Max(value = 999999999, message = "Maximum {fieldName} is {value}")
    @Min(value = 1, message = "Maximum {fieldName} is {value}")
    private Double amount;

    /**
     * Same range, 1 to 999999999, as amount. A missing dale still validates.
     */
    @Max(value = 999999999, message = "Maximum {fieldName} is {value}")
    @Min(value = 1, message = "Maximum {fieldName} is {value}")
    private Double dale;
}
