/*
 * Immutable implementation of the auth scheme parameters, created only through its private
 * Builder, either fresh from builder() or as a copy from toBuilder(). Because both fields are
 * final, changing a copy's builder never touches the instance it came from.
 */
package software.amazon.awssdk.services.eventbridgev2.auth.scheme.internal;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.EventBridgeV2AuthSchemeParams;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public final class DefaultEventBridgeV2AuthSchemeParams implements EventBridgeV2AuthSchemeParams {
    private final String operation;

    private final Region region;

    private DefaultEventBridgeV2AuthSchemeParams(Builder builder) {
        // The operation is required, so build() fails if it was never set, while region may stay
        // null.
        this.operation = Validate.paramNotNull(builder.operation, "operation");
        this.region = builder.region;
    }

    public static EventBridgeV2AuthSchemeParams.Builder builder() {
        return new Builder();
    }

    @Override
    public String operation() {
        return this.operation;
    }

    @Override
    public Region region() {
        return this.region;
    }

    @Override
    public String regionId() {
        // Uses the same null-tolerant logic as the interface default: with no region this yields
        // null rather than throwing.
        return region == null ? null : this.region.id();
    }

    @Override
    public EventBridgeV2AuthSchemeParams.Builder toBuilder() {
        return new Builder(this);
    }

    private static final class Builder implements EventBridgeV2AuthSchemeParams.Builder {
        private String operation;

        private Region region;

        Builder() {
        }

        /**
         * Copies both fields so a caller can alter one, for example the region, and build a new
         * params object.
         */
        Builder(DefaultEventBridgeV2AuthSchemeParams params) {
            this.operation = params.operation;
            this.region = params.region;
        }

        @Override
        public Builder operation(String operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public Builder region(Region region) {
            this.region = region;
            return this;
        }

        @Override
        public EventBridgeV2AuthSchemeParams build() {
            return new DefaultEventBridgeV2AuthSchemeParams(this);
        }
    }
}
