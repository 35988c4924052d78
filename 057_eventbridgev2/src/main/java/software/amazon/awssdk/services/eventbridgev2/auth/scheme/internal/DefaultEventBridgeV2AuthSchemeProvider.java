/*
 * Resolves auth options for EventBridgeV2 calls by always offering a single SigV4 option signed
 * for the "events" service in the caller's region. Since the class holds no state, create()
 * returns one shared instance.
 */
package software.amazon.awssdk.services.eventbridgev2.auth.scheme.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.http.auth.aws.signer.AwsV4HttpSigner;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeOption;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.EventBridgeV2AuthSchemeParams;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.EventBridgeV2AuthSchemeProvider;

@SdkInternalApi
public final class DefaultEventBridgeV2AuthSchemeProvider implements EventBridgeV2AuthSchemeProvider {
    private static final DefaultEventBridgeV2AuthSchemeProvider DEFAULT = new DefaultEventBridgeV2AuthSchemeProvider();

    private DefaultEventBridgeV2AuthSchemeProvider() {
    }

    public static DefaultEventBridgeV2AuthSchemeProvider create() {
        return DEFAULT;
    }

    @Override
    public List<AuthSchemeOption> resolveAuthScheme(EventBridgeV2AuthSchemeParams params) {
        List<AuthSchemeOption> options = new ArrayList<>();
        // The region must be set on params, because region().id() is called directly and a null
        // region throws NullPointerException here.
        options.add(AuthSchemeOption.builder()
                                    .schemeId("aws.auth#sigv4")
                                    .putSignerProperty(AwsV4HttpSigner.SERVICE_SIGNING_NAME, "events")
                                    .putSignerProperty(AwsV4HttpSigner.REGION_NAME, params.region().id())
                                    .build());
        // The list is wrapped as unmodifiable so callers cannot change the returned preferences.
        return Collections.unmodifiableList(options);
    }
}
