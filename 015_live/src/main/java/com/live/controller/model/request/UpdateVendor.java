/*
 * Carries a vendor's new name and email. Only the name is checked, and it passes when null or up
 * to 64 characters long.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateVendor {
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String vendorName;

    private String email;
}
