/*
 * Carries one required dale item id; the getter comes from Lombok.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor
@NoArgsConstructor
public class PurchaseDale {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String daleItemId;

    public void setDaleItemId(String daleItemId) {
        this.daleItemId = daleItemId;
    }
}
