/*
 * Carries the one required dale item id for a payment.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class PaymentRequest {

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String daleItemId;

}
