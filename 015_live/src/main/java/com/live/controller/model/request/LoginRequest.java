/*
 * Login input: the email, password hash, login type and timezone are required, while the
 * keep-login flag, the FCM token and the language are optional.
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

@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
public class LoginRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String passwordHash;
    /**
     * This is a primitive boolean, so it is false when the request body leaves it out.
     */
    private boolean keepLogin;
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private LoginType loginType;
    /**
     * NotNull lets an empty or blank timezone string through, unlike the NotBlank fields above.
     */
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String timezone;

    private String fcmToken;
    private Language language;
}
