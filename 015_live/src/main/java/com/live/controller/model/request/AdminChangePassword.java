/*
 * Request for an administrator to set a new password on the account identified by the login type
 * and id; all four fields are required.
 */
package com.live.controller.model.request;

import com.live.common.enums.LoginType;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AdminChangePassword {
    /**
     * A JSON value that matches no LoginType constant fails during deserialization, before this
     * null check runs.
     */
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private LoginType loginType;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String id;

    /**
     * Each of these fields is only checked for being non-blank; nothing here checks that
     * confirmPassword matches newPassword.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String confirmPassword;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String newPassword;
}
