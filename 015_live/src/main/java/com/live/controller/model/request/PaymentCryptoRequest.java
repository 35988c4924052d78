/*
 * Identifies a dale item and a transaction hash plus currency for a crypto payment, all three
 * required.
 */
package com.live.controller.model.request;

import com.live.common.enums.CurrencyType;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class PaymentCryptoRequest {

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String daleItemId;

    /**
     * Only non-blankness is checked; no format or length.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String transactionHash;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private CurrencyType currencyType;
}
