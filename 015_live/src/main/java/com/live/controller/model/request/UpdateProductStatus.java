/*
 * Holds the new status for a product request, and validation rejects a null statusProduct.
 */
package com.live.controller.model.request;

import com.live.common.enums.StatusGift;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
public class UpdateProductStatus {
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private StatusGift statusProduct;

    /**
     * Builds a request with its status already set, alongside the empty constructor that Lombok
     * supplies.
     */
    public UpdateProductStatus(StatusGift statusProduct) {
        this.statusProduct = statusProduct;
    }
}
