/*
 * Hands the AuthHelper bean, received through the constructor, to one AuthSessionResolver that
 * Spring MVC consults while binding controller arguments.
 */
package com.live.config;

import com.live.auth.AuthHelper;
import com.live.auth.AuthSessionResolver;

import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the resolver of the @AuthSession AuthUser parameters.
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {
    private final AuthHelper authHelper;

    public WebConfig(AuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        // Resolvers added here are asked about each handler parameter; this one shares the single
        // AuthHelper bean.
        resolvers.add(new AuthSessionResolver(authHelper));
    }
}
