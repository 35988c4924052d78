// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.api;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import almero.connector.ConnectionConfiguration;
import almero.connector.commons.log.TracingContext;
import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/** TLS settings of a connection: skip certificate validation, or trust the certificates of a trust store. */
public final class TrustStoreConfig {
    public static final StringSourceConnectionConfigurationProperty BYPASS_VALIDATION = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e07"), ConfigPropertyKey.of("tls.bypass.validation"),
            "Bypass TLS validation");
    public static final StringSourceConnectionConfigurationProperty STORE_PATH = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e08"), ConfigPropertyKey.of("tls.truststore.path"),
            "Trust store path");
    public static final StringSourceConnectionConfigurationProperty STORE_TYPE = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e09"), ConfigPropertyKey.of("tls.truststore.type"),
            "Trust store type");

    private final boolean bypassValidation;
    private final String storePath;
    private final String storeType;

    private TrustStoreConfig(boolean bypassValidation, String storePath, String storeType) {
        this.bypassValidation = bypassValidation;
        this.storePath = storePath;
        this.storeType = storeType;
    }

    public static ConnectorBuilders.SourceSection section() {
        return ConnectorBuilders.sourceSection("TLS").property(BYPASS_VALIDATION).property(STORE_PATH)
                .property(STORE_TYPE).build();
    }

    /** Null when the connection sets neither bypass nor a trust store. */
    public static TrustStoreConfig of(PropertyValueMap configuration) {
        return of(configuration.get(BYPASS_VALIDATION).orElse(null), configuration.get(STORE_PATH).orElse(null),
                configuration.get(STORE_TYPE).orElse(null));
    }

    /** The same settings read from an older-API connection configuration. */
    public static TrustStoreConfig of(ConnectionConfiguration configuration) {
        return of(configuration.getStringOptional(BYPASS_VALIDATION.getKey().value()).orElse(null),
                configuration.getStringOptional(STORE_PATH.getKey().value()).orElse(null),
                configuration.getStringOptional(STORE_TYPE.getKey().value()).orElse(null));
    }

    static TrustStoreConfig of(String bypass, String path, String type) {
        boolean bypassValidation = Boolean.parseBoolean(bypass);
        if (!bypassValidation && (path == null || path.isEmpty())) {
            return null;
        }
        return new TrustStoreConfig(bypassValidation, path, type != null && !type.isEmpty() ? type : KeyStore.getDefaultType());
    }

    public boolean isBypassValidation() {
        return bypassValidation;
    }

    public String getStorePath() {
        return storePath;
    }

    public String getStoreType() {
        return storeType;
    }

    public TrustManager[] createTrustManagers(TracingContext ctx) {
        if (bypassValidation) {
            return new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
        }
        try (InputStream in = Files.newInputStream(Path.of(storePath))) {
            KeyStore store = KeyStore.getInstance(storeType);
            store.load(in, null);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new IllegalStateException("trust store " + storePath + " cannot be read (" + ctx + ")", e);
        }
    }
}
