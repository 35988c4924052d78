/*
 * Request for creating a vendor, requiring a name of at most 64 characters and an email.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddVendor {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String vendorName;

    /**
     * Only blankness is checked; any non-blank string is accepted as an email.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;
}
