/*
 * Carries the fields of a product update request, checked by Bean Validation before use. Every
 * constraint here lets a null value pass, so a field left out of the request is not rejected.
 */
package com.live.controller.model.request;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The all-arguments constructor takes its parameters in field declaration order, so reordering
 * fields changes its signature.
 */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateProduct {
    /**
     * Lengths up to 64 characters pass, and {max} in the message is filled from the annotation's
     * attribute.
     */
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String productName;

    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String productNameEn;

    private String thumbnail;
    private List<UpdateImage> images;

    private String description;
    private String descriptionEn;

    /**
     * Accepts 0 through 999999 inclusive, so 999999 passes and 1000000 fails.
     */
    @Max(value = 999999L, message = "Maximum {fieldName} is {value}")
    @Min(value = 0L, message = "Minimum {fieldName} is {value}")
    private Integer quantity;

    @Max(value = 999999L, message = "Maximum {fieldName} is {value}")
    @Min(value = 0L, message = "Minimum {fieldName} is {value}")
    private Integer maxQuantityOrder;

    /**
     * Prices must lie between 100 and 999999999, so a value of 99.5 fails the minimum.
     */
    @Max(value = 999999999L, message = "Maximum {fieldName} is {value}")
    @Min(value = 100L, message = "Minimum {fieldName} is {value}")
    private Double purchasePrice;

    @Max(value = 999999999L, message = "Maximum {fieldName} is {value}")
    @Min(value = 100L, message = "Minimum {fieldName} is {value}")
    private Double salePrice;

    @Max(value = 999999999L, message = "Maximum {fieldName} is {value}")
    @Min(value = 0L, message = "Minimum {fieldName} is {value}")
    private Integer point;

    private Boolean reduceTax;

    private Integer priority;

    private String vendorId;

    private String saleOrderEmail;

    private List<String> unshipCountries;
}
