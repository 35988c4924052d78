/*
 * Spring MVC argument resolver that fills parameters annotated with @AuthSession. It reads the
 * Auth-Token header and passes it to AuthHelper. With no header, it throws UNAUTHORIZED when the
 * annotation is required; otherwise the parameter gets null.
 */
package com.live.auth;

import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class AuthSessionResolver implements HandlerMethodArgumentResolver {

    private final AuthHelper authHelper;

    public AuthSessionResolver(AuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.getParameterAnnotation(AuthSession.class) != null;
    }

    @Override
    public AuthUser resolveArgument(MethodParameter parameter,
                                    ModelAndViewContainer mavContainer,
                                    NativeWebRequest webRequest,
                                    WebDataBinderFactory binderFactory) throws Exception {

        AuthUser authUser = null;
        AuthSession authSession = parameter.getParameterAnnotation(AuthSession.class);
        if (authSession != null) {
            String accessToken = webRequest.getHeader("Auth-Token");
            // A token that is present but invalid still throws from AuthHelper, even when required
            // is false.
            if (accessToken != null) {
                authUser = authHelper.loadAuthUserFromAuthToken(accessToken);
            } else if (authSession.required()) {
                throw new ApplicationException(APIStatus.UNAUTHORIZED);
            }
        }

        return authUser;
    }
}
