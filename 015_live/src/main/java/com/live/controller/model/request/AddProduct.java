/*
 * Request for creating a shop product, with names in two languages, images, stock limits, prices,
 * points and shipping exclusions. Bean Validation bounds the numeric fields and requires the
 * names, thumbnail, shop and status; the lists and optional strings are left unchecked.
 */
package com.live.controller.model.request;

import com.live.common.enums.StatusGift;

import java.util.List;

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
public class AddProduct {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String productName;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String productNameEn;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String thumbnail;

    private List<String> images;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String shopId;

    /**
     * The status reuses the StatusGift enum; only a null value is rejected here.
     */
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private StatusGift statusProduct;

    private String description;

    private String descriptionEn;

    /**
     * The range is 0 to 999999 inclusive, so an omitted value (the primitive default 0) is
     * accepted.
     */
    @Max(value = 999999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 0, message = "Minimum {fieldName} is {value}")
    private int quantity;

    @Max(value = 999999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 0, message = "Minimum {fieldName} is {value}")
    private int maxQuantityOrder;

    /**
     * Primitive doubles default to 0.0, which is below 100, so leaving out either price fails
     * validation just as sending 50 would.
     */
    @Max(value = 999999999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 100, message = "Minimum {fieldName} is {value}")
    private double purchasePrice;

    @Max(value = 999999999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 100, message = "Minimum {fieldName} is {value}")
    private double salePrice;


    /**
     * Ranges from 0 to 999999999, so an omitted point value of 0 is valid.
     */
    @Max(value = 999999999 , message = "Maximum {fieldName} is {value}")
    @Min(value = 0, message = "Minimum {fieldName} is {value}")
    private int point;

    private boolean reduceTax;

    /**
     * Has no bounds, so any int, including negatives, passes validation.
     */
    private int priority;

    private String vendorId;

    private String saleOrderEmail;

    /**
     * Neither this list nor images is constrained, so null, empty and duplicate entries all pass.
     */
    private List<String> unshipCountries;
}
