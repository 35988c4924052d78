/*
 * Resolves the auth options for every request to a single SigV4 option. The signing name is fixed
 * and the region is taken from the params. The provider keeps no state, so create hands every
 * caller the same shared instance.
 */
package software.amazon.awssdk.services.networksecuritymanager.auth.scheme.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.http.auth.aws.signer.AwsV4HttpSigner;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeOption;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.NetworkSecurityManagerAuthSchemeParams;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.NetworkSecurityManagerAuthSchemeProvider;

@SdkInternalApi
public final class DefaultNetworkSecurityManagerAuthSchemeProvider implements NetworkSecurityManagerAuthSchemeProvider {
    private static final DefaultNetworkSecurityManagerAuthSchemeProvider DEFAULT = new DefaultNetworkSecurityManagerAuthSchemeProvider();

    private DefaultNetworkSecurityManagerAuthSchemeProvider() {
    }

    public static DefaultNetworkSecurityManagerAuthSchemeProvider create() {
        return DEFAULT;
    }

    @Override
    public List<AuthSchemeOption> resolveAuthScheme(NetworkSecurityManagerAuthSchemeParams params) {
        List<AuthSchemeOption> options = new ArrayList<>();

        // Requires params that carry a region, because region() is dereferenced without a null
        // check. With no region set, this throws NullPointerException instead of returning an
        // option.
        options.add(AuthSchemeOption.builder()
                                    .schemeId("aws.auth#sigv4")
                                    .putSignerProperty(AwsV4HttpSigner.SERVICE_SIGNING_NAME, "network-security-manager")
                                    .putSignerProperty(AwsV4HttpSigner.REGION_NAME, params.region().id())
                                    .build());

        // Callers get a read-only list with one element, so the priority order holds just the
        // SigV4 option.
        return Collections.unmodifiableList(options);
    }
}
