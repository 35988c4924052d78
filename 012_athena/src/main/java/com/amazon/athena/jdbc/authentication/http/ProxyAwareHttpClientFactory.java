/*
 * Builds a new Apache HttpClient on each call, with 60-second timeouts, lax redirects and the
 * JVM's system properties, and sends it through the configured proxy when that names a host. The
 * client is not kept, so each caller closes the one it gets.
 */
package com.amazon.athena.jdbc.authentication.http;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;

import software.amazon.awssdk.http.apache.ProxyConfiguration;

/** HTTP clients that go through the connection's proxy, when one is configured (null: direct). */
public class ProxyAwareHttpClientFactory implements HttpClientFactory {
    private final ProxyConfiguration proxyConfiguration;

    public ProxyAwareHttpClientFactory(ProxyConfiguration proxyConfiguration) {
        this.proxyConfiguration = proxyConfiguration;
    }

    @Override
    public CloseableHttpClient createClient() {
        // 60000 ms is 60 seconds, used both for connecting and for waiting on the socket.
        RequestConfig.Builder requestConfig = RequestConfig.custom()
                .setSocketTimeout(60000)
                .setConnectTimeout(60000)
                .setCookieSpec("standard");
        // LaxRedirectStrategy also follows redirects of POST requests, which the default strategy
        // does not.
        HttpClientBuilder builder = HttpClients.custom().setRedirectStrategy(new LaxRedirectStrategy()).useSystemProperties();
        if (proxyConfiguration != null && proxyConfiguration.host() != null) {
            HttpHost proxy = new HttpHost(proxyConfiguration.host(), proxyConfiguration.port(), proxyConfiguration.scheme());
            requestConfig.setProxy(proxy);
            // Credentials are attached only when both user name and password are set; the proxy is
            // used either way.
            if (proxyConfiguration.username() != null && proxyConfiguration.password() != null) {
                BasicCredentialsProvider credentials = new BasicCredentialsProvider();
                // The credentials are scoped to the proxy's host and port, so they are offered to
                // that proxy only.
                credentials.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()),
                        new UsernamePasswordCredentials(proxyConfiguration.username(), proxyConfiguration.password()));
                builder.setDefaultCredentialsProvider(credentials);
            }
        }
        // The request config is built only here, after the proxy branch, so setProxy above is part
        // of it.
        return builder.setDefaultRequestConfig(requestConfig.build()).build();
    }
}
