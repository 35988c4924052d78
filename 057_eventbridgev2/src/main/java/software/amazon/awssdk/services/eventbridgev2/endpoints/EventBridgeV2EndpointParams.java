/*
 * Carries the inputs used to resolve an EventBridgeV2 endpoint: region, custom endpoint, the FIPS
 * and dual-stack flags, account id, event bus ARN and account id endpoint mode. Instances are
 * immutable and built through BuilderImpl, whose values are copied field by field into the final
 * fields. toBuilder() starts a new builder from all seven current values, so one field can be
 * changed while the original stays untouched. The two flags default to false and null is turned
 * into false, so useFips() and useDualStack() on a built instance never return null.
 */
package software.amazon.awssdk.services.eventbridgev2.endpoints;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

@SdkPublicApi
public final class EventBridgeV2EndpointParams implements ToCopyableBuilder<EventBridgeV2EndpointParams.Builder, EventBridgeV2EndpointParams> {

    private final Region region;

    private final String endpoint;

    private final Boolean useFIPS;

    private final Boolean useDualStack;

    private final String accountId;

    private final String eventBusArn;

    private final String accountIdEndpointMode;

    private EventBridgeV2EndpointParams(BuilderImpl builder) {

        this.region = builder.region;

        this.endpoint = builder.endpoint;

        this.useFIPS = builder.useFIPS;

        this.useDualStack = builder.useDualStack;

        this.accountId = builder.accountId;

        this.eventBusArn = builder.eventBusArn;

        this.accountIdEndpointMode = builder.accountIdEndpointMode;

    }

    /**
     * @return Create a builder for creating {@link EventBridgeV2EndpointParams}.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    public Region region() {
        return region;
    }

    /**
     * Null when no region was given, otherwise the region's id string.
     */
    public String regionId() {
        return region == null ? null : region.id();
    }

    public String endpoint() {
        return endpoint;
    }

    public Boolean useFips() {
        return useFIPS;
    }

    public Boolean useDualStack() {
        return useDualStack;
    }

    public String accountId() {
        return accountId;
    }

    public String eventBusArn() {
        return eventBusArn;
    }

    public String accountIdEndpointMode() {
        return accountIdEndpointMode;
    }

    @Override
    public Builder toBuilder() {
        // Copies every field, including the flags that are already non-null, so a rebuilt copy
        // keeps them.
        return new BuilderImpl(this);
    }

    public interface Builder extends CopyableBuilder<Builder, EventBridgeV2EndpointParams> {
        Builder region(Region region);

        Builder endpoint(String endpoint);

        Builder useFips(Boolean useFips);

        Builder useDualStack(Boolean useDualStack);

        Builder accountId(String accountId);

        Builder eventBusArn(String eventBusArn);

        Builder accountIdEndpointMode(String accountIdEndpointMode);

        @Override
        EventBridgeV2EndpointParams build();
    }

    private static class BuilderImpl implements Builder {
        private Region region;

        private String endpoint;

        /**
         * Defaults to false, so a builder that never calls useFips(...) still yields a non-null
         * flag.
         */
        private Boolean useFIPS = false;

        private Boolean useDualStack = false;

        private String accountId;

        private String eventBusArn;

        private String accountIdEndpointMode;

        private BuilderImpl() {
        }

        /**
         * Used only by toBuilder(); the copied values become this builder's starting state.
         */
        private BuilderImpl(EventBridgeV2EndpointParams params) {

            this.region = params.region;

            this.endpoint = params.endpoint;

            this.useFIPS = params.useFIPS;

            this.useDualStack = params.useDualStack;

            this.accountId = params.accountId;

            this.eventBusArn = params.eventBusArn;

            this.accountIdEndpointMode = params.accountIdEndpointMode;

        }

        @Override
        public Builder region(Region region) {
            this.region = region;
            return this;
        }

        @Override
        public Builder endpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        @Override
        public Builder useFips(Boolean useFIPS) {
            this.useFIPS = useFIPS;
            // A null argument falls back to false, so useFips(null) leaves the flag false,
            // matching the default, and the built params never hold null here.
            if (this.useFIPS == null) {
                this.useFIPS = false;
            }
            return this;
        }

        @Override
        public Builder useDualStack(Boolean useDualStack) {
            this.useDualStack = useDualStack;
            // Applies the same null-to-false rule as useFips, keeping useDualStack() on the built
            // params non-null.
            if (this.useDualStack == null) {
                this.useDualStack = false;
            }
            return this;
        }

        @Override
        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        @Override
        public Builder eventBusArn(String eventBusArn) {
            this.eventBusArn = eventBusArn;
            return this;
        }

        @Override
        public Builder accountIdEndpointMode(String accountIdEndpointMode) {
            this.accountIdEndpointMode = accountIdEndpointMode;
            return this;
        }

        @Override
        public EventBridgeV2EndpointParams build() {
            // Hands this builder to the private constructor, which copies the current values, so
            // later setter calls on the builder do not affect the built params.
            return new EventBridgeV2EndpointParams(this);
        }
    }
}
