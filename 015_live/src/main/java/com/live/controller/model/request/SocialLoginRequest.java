/*
 * Carries a social sign-in token with its provider type, role and timezone, plus an optional push
 * token and language.
 */
package com.live.controller.model.request;

import com.live.common.enums.Language;
import com.live.common.enums.SocialType;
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
public class SocialLoginRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String tokenId;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private SocialType socialType;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private SystemRole systemRole;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String timezone;

    /**
     * fcmToken and language are unconstrained and may be null.
     */
    private String fcmToken;

    private Language language;
}
