package software.amazon.awssdk.services.networksecuritymanager.auth.scheme;

import java.util.List;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeOption;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeProvider;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.internal.DefaultNetworkSecurityManagerAuthSchemeProvider;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.internal.PreferredNetworkSecurityManagerAuthSchemeProvider;

/**
 * The {@link AuthSchemeProvider} for NetworkSecurityManager.
 */
@SdkPublicApi
public interface NetworkSecurityManagerAuthSchemeProvider extends AuthSchemeProvider {
    /**
     * Resolve the auth scheme options applicable to a request.
     *
     * @param authSchemeParams The parameters necessary to take auth related decisions.
     * @return A list of auth scheme options ordered by priority.
     */
    List<AuthSchemeOption> resolveAuthScheme(NetworkSecurityManagerAuthSchemeParams authSchemeParams);

    /**
     * Resolve the auth scheme options applicable to a request.
     *
     * @param consumer The consumer of a builder for specifying the parameters necessary to take auth related decisions.
     * @return A list of auth schemes to be used as part of the request, ordered by priority.
     */
    default List<AuthSchemeOption> resolveAuthScheme(Consumer<NetworkSecurityManagerAuthSchemeParams.Builder> consumer) {
        // A fresh builder is made on each call, so nothing carries over between resolutions.
        NetworkSecurityManagerAuthSchemeParams.Builder builder = NetworkSecurityManagerAuthSchemeParams.builder();
        // The consumer must set operation, because build() throws when it is null.
        consumer.accept(builder);
        return resolveAuthScheme(builder.build());
    }

    /**
     * Returns the default implementation of this interface.
     */
    static NetworkSecurityManagerAuthSchemeProvider defaultProvider() {
        // Returns a shared stateless instance, so repeated calls give the same object.
        return DefaultNetworkSecurityManagerAuthSchemeProvider.create();
    }

    /**
     * Returns a preference-based implementation of this interface.
     */
    static NetworkSecurityManagerAuthSchemeProvider defaultProvider(List<String> authSchemePreference) {
        // Each call creates a new wrapper around the shared default provider. The preference list
        // is handed to the wrapper unchanged.
        return new PreferredNetworkSecurityManagerAuthSchemeProvider(defaultProvider(), authSchemePreference);
    }
}
