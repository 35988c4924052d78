/*
 * Social login providers: GOOGLE, FACEBOOK and LINE.
 */
package com.live.common.enums;

public enum SocialType {
    GOOGLE,
    FACEBOOK,
    LINE
}
