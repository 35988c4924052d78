/*
 * Carries the email and login type for a password request, checked by Bean Validation.
 */
package com.live.controller.model.request;

import com.live.common.enums.Language;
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
public class PasswordRequest {

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;

    /**
     * Unconstrained, so it may be null.
     */
    private Language language;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private LoginType loginType;

}
