/*
 * Builds proxy settings from the same connection parameters for two HTTP clients: the Netty-based
 * asynchronous client and the Apache-based synchronous one. Both methods return empty when no
 * proxy host is set, so a port, user name or password given without a host is ignored. Both
 * default the port to 80 and set credentials only when present.
 */
package com.amazon.athena.jdbc.support;

import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PROXY_HOST_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PROXY_PASSWORD_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PROXY_PORT_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PROXY_USERNAME_PARAMETER;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;

import java.net.URI;
import java.util.Map;
import java.util.Optional;

/** Proxy settings from the ProxyHost/ProxyPort/ProxyUsername/ProxyPassword parameters. */
public final class ProxyHelper {
    private ProxyHelper() {
    }

    public static Optional<software.amazon.awssdk.http.nio.netty.ProxyConfiguration> getAsyncProxyConfiguration(
            Map<ConnectionParameter<?>, String> parameters) {
        // The host decides whether a proxy is used at all, because the lambda runs only when a
        // host value is found.
        return PROXY_HOST_PARAMETER.findValue(parameters).map(host -> {
            software.amazon.awssdk.http.nio.netty.ProxyConfiguration.Builder builder =
                    software.amazon.awssdk.http.nio.netty.ProxyConfiguration.builder().host(host)
                            .port(PROXY_PORT_PARAMETER.findValue(parameters).orElse(80));
            PROXY_USERNAME_PARAMETER.findValue(parameters).ifPresent(builder::username);
            PROXY_PASSWORD_PARAMETER.findValue(parameters).ifPresent(builder::password);
            return builder.build();
        });
    }

    public static Optional<software.amazon.awssdk.http.apache.ProxyConfiguration> getSyncProxyConfiguration(
            Map<ConnectionParameter<?>, String> parameters) {
        return PROXY_HOST_PARAMETER.findValue(parameters).map(host -> {
            software.amazon.awssdk.http.apache.ProxyConfiguration.Builder builder =
                    software.amazon.awssdk.http.apache.ProxyConfiguration.builder()
                            .endpoint(URI.create("http://" + host + ":" + PROXY_PORT_PARAMETER.findValue(parameters).orElse(80)));
            PROXY_USERNAME_PARAMETER.findValue(parameters).ifPresent(builder::username);
            PROXY_PASSWORD_PARAMETER.findValue(parameters).ifPresent(builder::password);
            return builder.build();
        });
    }
}
