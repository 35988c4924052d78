/*
 * Holds an update to a gift item: name, amount, display order, status and image. Bounds on the
 * first three are checked only when the request is validated.
 */
package com.live.controller.model.request;

import com.live.common.enums.StatusGift;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * UpdateGiftItem
 * @Size - name: max 64
 * @Max - amount: max 999999999
 * @Min - amount: min 1
 * @Max - displayOrder: max 9999
 * @Min - displayOrder: min 1
 * */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateGiftItem {

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    /**
     * Accepts 1 through 999999999 inclusive. For example, 0.5 fails the minimum, while null skips
     * both checks.
     */
    @Max(value = 999999999, message = "Maximum {fieldName} is {value}")
    @Min(value = 1, message = "Maximum {fieldName} is {value}")
    private Double amount;

    /**
     * When a display order is given, it must lie between 1 and 9999; 0 and 10000 are both
     * rejected.
     */
    @Max(value = 9999, message = "Maximum {fieldName} is {value}")
    @Min(value = 1, message = "Maximum {fieldName} is {value}")
    private Integer displayOrder;

    private StatusGift statusGift;

    private String image;
}
