// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.proxy;

import java.math.BigDecimal;

import almero.connector.ConnectionConfiguration;
import almero.connector.jdk.PropertyValueMap;

/** The proxy a connection goes through; the builder gives null when no proxy host is set. */
public final class Proxy {
    private final String hostname;
    private final int port;
    private final String scheme;
    private final String username;
    private final String password;

    private Proxy(String hostname, int port, String scheme, String username, String password) {
        this.hostname = hostname;
        this.port = port;
        this.scheme = scheme;
        this.username = username;
        this.password = password;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public static final class Builder {
        private String host;
        private Integer port;
        private String scheme;
        private String username;
        private String password;

        public Builder configuration(PropertyValueMap configuration) {
            host = configuration.get(ProxyCommonConfiguration.HOST).orElse(null);
            port = configuration.get(ProxyCommonConfiguration.PORT).map(BigDecimal::intValue).orElse(null);
            scheme = configuration.get(ProxyCommonConfiguration.SCHEME).orElse(null);
            username = configuration.get(ProxyCommonConfiguration.USERNAME).orElse(null);
            password = configuration.get(ProxyCommonConfiguration.PASSWORD).orElse(null);
            return this;
        }

        /** The same settings read from an older-API connection configuration. */
        public Builder configuration(ConnectionConfiguration configuration) {
            host = configuration.getStringOptional(ProxyCommonConfiguration.HOST.getKey().value()).orElse(null);
            port = configuration.getLongOptional(ProxyCommonConfiguration.PORT.getKey().value()).map(Long::intValue)
                    .orElse(null);
            scheme = configuration.getStringOptional(ProxyCommonConfiguration.SCHEME.getKey().value()).orElse(null);
            username = configuration.getStringOptional(ProxyCommonConfiguration.USERNAME.getKey().value()).orElse(null);
            password = configuration.getStringOptional(ProxyCommonConfiguration.PASSWORD.getKey().value()).orElse(null);
            return this;
        }

        public Proxy build() {
            if (host == null || host.isEmpty()) {
                return null;
            }
            String s = scheme != null && !scheme.isEmpty() ? scheme : "http";
            return new Proxy(host, port != null ? port : ("https".equals(s) ? 443 : 80), s, username, password);
        }
    }
}
