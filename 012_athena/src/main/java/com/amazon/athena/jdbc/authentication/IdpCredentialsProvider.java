/*
 * Shared base for identity-provider credentials providers, with helpers to build an Apache HTTP
 * client for reaching the identity provider, to check that an SSO URL uses https, and to find a
 * value among name-value pairs. The HTTP client follows redirects leniently, honours JVM system
 * properties and uses 60-second socket and connect timeouts. It routes through a proxy only when
 * the proxy-for-IdP flag is true and both proxy host and port are set, and attaches proxy
 * credentials only when username and password are both set as well.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;

abstract class IdpCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(IdpCredentialsProvider.class);

    protected static CloseableHttpClient createHttpClient(final Map<ConnectionParameter<?>, String> parameters) {
        // Uses a fresh BasicCredentialsProvider and RequestConfig builder; the three-argument
        // overload takes suppliers so these can be replaced.
        return createHttpClient(parameters, BasicCredentialsProvider::new, RequestConfig::custom);
    }

    protected static CloseableHttpClient createHttpClient(final Map<ConnectionParameter<?>, String> parameters,
                                                          final Supplier<CredentialsProvider> credentialsProviderFactory,
                                                          final Supplier<RequestConfig.Builder> requestConfigBuilderFactory) {
        // Always set SocketTimeout and ConnectTimeout when establishing the connection.
        // Disable "Expect: 100-Continue".
        RequestConfig.Builder rc =
            requestConfigBuilderFactory.get()
                .setSocketTimeout(60000)
                .setConnectTimeout(60000)
                .setExpectContinueEnabled(false)
                .setCookieSpec("standard");

        // LaxRedirectStrategy also follows redirects after POST, not only GET and HEAD;
        // useSystemProperties makes the client read standard JVM networking properties.
        final HttpClientBuilder builder = HttpClients.custom()
                .setRedirectStrategy(new LaxRedirectStrategy())
                .useSystemProperties();

        Optional<Boolean> proxyEnabledForIdP = ConnectionParameters.PROXY_ENABLED_FOR_IDP_PARAMETER.findValue(parameters);
        // An absent flag counts as false, so no proxy is used for the IdP even when host and port
        // are set.
        if (proxyEnabledForIdP.isPresent() && proxyEnabledForIdP.get()) {
            Optional<String> proxyHost = ConnectionParameters.PROXY_HOST_PARAMETER.findValue(parameters);
            Optional<Integer> proxyPort = ConnectionParameters.PROXY_PORT_PARAMETER.findValue(parameters);
            if (proxyHost.isPresent() && proxyPort.isPresent()) {
                final String[] schemeAndHost = getSchemeAndHost(proxyHost.get());
                rc.setProxy(new HttpHost(schemeAndHost[1], proxyPort.get(), schemeAndHost[0]));
                Optional<String> proxyUsername = ConnectionParameters.PROXY_USERNAME_PARAMETER.findValue(parameters);
                Optional<String> proxyPassword = ConnectionParameters.PROXY_PASSWORD_PARAMETER.findValue(parameters);
                if (proxyUsername.isPresent() && proxyPassword.isPresent()) {
                    // The credentials are scoped to the proxy's own host and port through
                    // AuthScope.
                    final CredentialsProvider credentialsProvider = credentialsProviderFactory.get();
                    credentialsProvider.setCredentials(
                            new AuthScope(schemeAndHost[1], proxyPort.get()),
                            new UsernamePasswordCredentials(proxyUsername.get(), proxyPassword.get()));
                    builder.setDefaultCredentialsProvider(credentialsProvider);
                }
            }
        }

        // Built last so the proxy set on rc above is part of the default request config.
        builder.setDefaultRequestConfig(rc.build());
        return builder.build();
    }

    protected void validateSsoURL(final String urlString) throws IOException {
        logger.info(String.format("Validating URL: %s", urlString));
        try {
            // URI.create throws IllegalArgumentException on bad syntax, and toURL throws
            // IllegalArgumentException for a relative URI or MalformedURLException for an unknown
            // protocol; all are rewrapped as IOException so callers handle one type.
            final URI url = URI.create(urlString);
            if (!url.toURL().getProtocol().equalsIgnoreCase("https")) {
                throw new IOException("Expected https protocol in SSO URL.");
            }
        } catch (MalformedURLException | IllegalArgumentException ex) {
            throw new IOException("Malformed SSO URL. " + ex.getMessage(), ex);
        }
    }

    /**
     * Returns the value of the first pair whose name matches exactly, case included; later pairs
     * with the same name are ignored.
     */
    protected Optional<String> findValueInNameValuePairs(final String name, final List<NameValuePair> list) {
        for (NameValuePair pair : list) {
            if (name.equals(pair.getName())) {
                return Optional.of(pair.getValue());
            }
        }
        return Optional.empty();
    }

    private static String[] getSchemeAndHost(final String host) {
        // Check if we already have defined the protocol or not
        if ((!host.startsWith("http://")) && (!host.startsWith("https://"))) {
            // Defaulting to https if none is selected
            return new String[]{"https", host};
        } else {
            return host.split("://");
        }
    }
}
