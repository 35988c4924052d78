/*
 * Sets up a stateless Spring Security chain with CSRF, HTTP basic and form login turned off, lets
 * every request through at the URL level, and puts a header-token filter before the
 * username-password filter. prePostEnabled turns on the method annotations that then see the
 * caller found by that filter.
 */
package com.live.config;

import com.live.auth.AuthHelper;
import com.live.auth.AuthUser;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Every URL is open to the filter chain; the controllers' @PreAuthorize checks decide. A request
 * with a valid Auth-Token header is authenticated as its AuthUser, whose role is its authority.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig {

    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt with its default strength. Each encode adds its own random salt, so stored values
        // must be checked with matches(), not by comparing hashes.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, AuthHelper authHelper) throws Exception {
        // cors() uses the application's CORS configuration bean if there is one. STATELESS keeps
        // no HTTP session, so the token must come with every request.
        http.csrf().disable()
                .cors().and()
                .httpBasic().disable()
                .formLogin().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .authorizeRequests().anyRequest().permitAll().and()
                .addFilterBefore(new AuthTokenFilter(authHelper), UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }

    /**
     * Turns the Auth-Token header into the request's Authentication. The token is set directly: the
     * account-status flags of AuthUser are not checked. An unknown or expired token leaves the
     * request anonymous.
     */
    static class AuthTokenFilter extends OncePerRequestFilter {
        /**
         * Resolves a token to its user; any RuntimeException from it is treated as no login.
         */
        private final AuthHelper authHelper;

        AuthTokenFilter(AuthHelper authHelper) {
            this.authHelper = authHelper;
        }

        @Override
        protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
                throws ServletException, IOException {
            String token = request.getHeader("Auth-Token");
            // Requests without the header skip the lookup and continue without a user set by this
            // filter.
            if (token != null && !token.isEmpty()) {
                try {
                    AuthUser authUser = authHelper.loadAuthUserFromAuthToken(token);
                    SecurityContextHolder.getContext().setAuthentication(
                            new UsernamePasswordAuthenticationToken(authUser, null, authUser.getAuthorities()));
                } catch (RuntimeException e) {
                    // Clearing the context keeps a bad token from failing the request here; a
                    // method that requires a login then refuses it.
                    SecurityContextHolder.clearContext();
                }
            }
            // Runs for every request, with or without a user, so this filter never writes a
            // response itself.
            chain.doFilter(request, response);
        }
    }
}
