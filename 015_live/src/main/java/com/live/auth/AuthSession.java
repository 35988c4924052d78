/*
 * Marks a controller parameter to receive the current AuthUser; required decides whether a missing
 * token is rejected.
 */
package com.live.auth;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@Documented
public @interface AuthSession {
    boolean required() default true;
}
