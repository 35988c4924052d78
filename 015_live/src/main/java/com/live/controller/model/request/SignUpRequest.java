/*
 * Sign-up body in which email, password hash, system role and timezone are required, while
 * fcmToken and language may be left out and arrive as null.
 */
package com.live.controller.model.request;

import com.live.common.enums.Language;
import com.live.common.enums.SystemRole;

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
public class SignUpRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String passwordHash;
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private SystemRole systemRole;
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String timezone;
    private String fcmToken;
    private Language language;
}
