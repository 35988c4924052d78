/*
 * Describes the inputs an EventBridgeV2 auth scheme provider receives for one call: the operation
 * name and an optional region. It also gives a copyable builder, whose default implementation
 * comes from the internal params class.
 */
package software.amazon.awssdk.services.eventbridgev2.auth.scheme;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.internal.DefaultEventBridgeV2AuthSchemeParams;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

@SdkPublicApi
public interface EventBridgeV2AuthSchemeParams extends ToCopyableBuilder<EventBridgeV2AuthSchemeParams.Builder, EventBridgeV2AuthSchemeParams> {
    static Builder builder() {
        return DefaultEventBridgeV2AuthSchemeParams.builder();
    }

    String operation();

    Region region();

    /**
     * Derives the region's id on demand and returns null when no region was set, instead of
     * failing.
     */
    default String regionId() {
        Region region = region();
        return region == null ? null : region.id();
    }

    @Override
    Builder toBuilder();

    interface Builder extends CopyableBuilder<Builder, EventBridgeV2AuthSchemeParams> {
        Builder operation(String operation);

        Builder region(Region region);

        @Override
        EventBridgeV2AuthSchemeParams build();
    }
}
