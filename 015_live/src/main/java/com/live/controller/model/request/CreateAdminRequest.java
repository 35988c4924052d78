/*
 * Input for creating an admin account: a name of at most 64 characters, an email, a password and
 * its confirmation, and a list of access permissions.
 */
package com.live.controller.model.request;

import com.live.common.enums.AccessPermission;

import java.util.List;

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
public class CreateAdminRequest {

    /**
     * Both checks run separately, so an empty name fails only NotBlank, while a 65-character
     * non-blank name fails only Size.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String passwordHash;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String confirmPassword;

    /**
     * This field has no constraint, so a null or empty list passes validation.
     */
    private List<AccessPermission> permissions;

}
