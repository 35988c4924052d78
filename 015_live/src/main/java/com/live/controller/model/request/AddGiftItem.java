/*
 * Holds one gift item's fields, checked by Bean Validation; it is validated either on its own or
 * as an element of AddGiftGroup.giftItems.
 */
package com.live.controller.model.request;

import com.live.common.enums.StatusGift;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddGiftItem {
    /**
     * Has no constraints, so it may be null, for example when the item arrives nested inside a new
     * group.
     */
    private String giftGroupId;
    /**
     * When the value is null the expression renders "null"; when it is an empty or whitespace-only
     * string it renders "empty".
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String name;

    @Max(value = 999999999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 1, message = "Minimum {fieldName} is {value}")
    private double amount;

    @Max(value = 9999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 1, message = "Minimum {fieldName} is {value}")
    private int displayOrder;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private StatusGift statusGift;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String image;
}
