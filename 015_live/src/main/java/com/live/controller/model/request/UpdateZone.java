/*
 * Carries a shipping zone's new name and fee. Both checks let null through, so either field may be
 * omitted.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateZone {
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String zoneName;

    /**
     * Fees from 0 up to 999999999 pass, and 999999999.5 fails.
     */
    @Max(value = 999999999L, message = "Maximum {fieldName} is {value}")
    @Min(value = 0L, message = "Minimum {fieldName} is {value}")
    private Double shippingFee;
}
