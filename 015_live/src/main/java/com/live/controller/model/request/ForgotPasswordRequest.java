/*
 * Carries an activation code and a login type, plus a new password entered twice, and every field
 * is required.
 */
package com.live.controller.model.request;

import com.live.common.enums.LoginType;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class ForgotPasswordRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String activationCode;
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private LoginType loginType;
    /**
     * Each password field only has to be non-blank here, because nothing in this class checks that
     * the two values match.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String newPassword;
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String confirmPassword;
}
