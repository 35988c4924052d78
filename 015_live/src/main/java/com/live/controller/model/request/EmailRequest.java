/*
 * Carries an activation code, a login type and an email, and all three are required.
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
public class EmailRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String activationCode;
    /**
     * An enum can't be blank, so only null is rejected here, and the message then reads "null".
     */
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private LoginType loginType;
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;
}
