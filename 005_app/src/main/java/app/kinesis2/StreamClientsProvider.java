/*
 * Assembles StreamClients by combining the caller's RouteConfig with a KinesisConfig taken from an
 * injected provider.
 */
package app.kinesis2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.kinesis.KinesisConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamClientsProvider {
    private final Provider<KinesisConfig> configProvider;

    public StreamClientsProvider(Provider<KinesisConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public StreamClients create(RouteConfig routeConfig) {
        // The KinesisConfig is requested from the provider on every call rather than captured at
        // construction.
        return newInstance(routeConfig, configProvider.get());
    }

    public static StreamClientsProvider create(Provider<KinesisConfig> configProvider) {
        return new StreamClientsProvider(configProvider);
    }

    /**
     * routeConfig is typed Object and cast here, so passing anything other than a RouteConfig
     * fails with ClassCastException.
     */
    public static StreamClients newInstance(Object routeConfig, KinesisConfig kinesisConfig) {
        return new StreamClients((RouteConfig) routeConfig, kinesisConfig);
    }
}
