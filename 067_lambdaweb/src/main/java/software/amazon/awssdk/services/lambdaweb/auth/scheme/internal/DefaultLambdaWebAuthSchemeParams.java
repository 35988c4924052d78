/*
 * Immutable parameters used to choose an auth scheme for a Lambda Web call: an operation name and
 * an optional region. Values are collected in the private mutable Builder, reached through
 * builder() or toBuilder(), and checked when build() hands the builder to the private constructor.
 */
package software.amazon.awssdk.services.lambdaweb.auth.scheme.internal;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lambdaweb.auth.scheme.LambdaWebAuthSchemeParams;
import software.amazon.awssdk.utils.Validate;

/**
 * Internal implementation of {@link LambdaWebAuthSchemeParams}.
 */
@SdkInternalApi
public final class DefaultLambdaWebAuthSchemeParams implements LambdaWebAuthSchemeParams {
    private final String operation;

    private final Region region;

    private DefaultLambdaWebAuthSchemeParams(DefaultLambdaWebAuthSchemeParams.Builder builder) {
        // The operation is required, so build() fails here if it was never set; the region may
        // stay null.
        this.operation = Validate.paramNotNull(builder.operation, "operation");
        this.region = builder.region;
    }

    public static LambdaWebAuthSchemeParams.Builder builder() {
        return new DefaultLambdaWebAuthSchemeParams.Builder();
    }

    @Override
    public String operation() {
        return operation;
    }

    @Override
    public Region region() {
        return region;
    }

    @Override
    public String regionId() {
        // With no region set this returns null instead of throwing on region.id().
        return region == null ? null : region.id();
    }

    @Override
    public LambdaWebAuthSchemeParams.Builder toBuilder() {
        // Copies both fields into a fresh builder, so changes made through it leave this instance
        // unchanged.
        return new DefaultLambdaWebAuthSchemeParams.Builder(this);
    }

    /**
     * Private, so callers see only the LambdaWebAuthSchemeParams.Builder interface.
     */
    private static final class Builder implements LambdaWebAuthSchemeParams.Builder {
        private String operation;

        private Region region;

        Builder() {
        }

        /**
         * Copy constructor used by toBuilder().
         */
        Builder(DefaultLambdaWebAuthSchemeParams params) {
            this.operation = params.operation;
            this.region = params.region;
        }

        @Override
        public DefaultLambdaWebAuthSchemeParams.Builder operation(String operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public DefaultLambdaWebAuthSchemeParams.Builder region(Region region) {
            this.region = region;
            return this;
        }

        @Override
        public LambdaWebAuthSchemeParams build() {
            return new DefaultLambdaWebAuthSchemeParams(this);
        }
    }
}
