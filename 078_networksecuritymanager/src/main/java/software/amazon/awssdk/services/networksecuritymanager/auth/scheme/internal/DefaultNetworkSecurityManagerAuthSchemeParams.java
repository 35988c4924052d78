/*
 * Holds the immutable inputs an auth scheme provider reads for one request: a required operation
 * name and an optional region. Values are collected on the mutable nested Builder and copied into
 * final fields by the private constructor, which rejects a null operation. toBuilder copies both
 * fields back into a fresh Builder, so a changed copy can be made without altering the original.
 */
package software.amazon.awssdk.services.networksecuritymanager.auth.scheme.internal;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.NetworkSecurityManagerAuthSchemeParams;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public final class DefaultNetworkSecurityManagerAuthSchemeParams implements NetworkSecurityManagerAuthSchemeParams {
    private final String operation;

    private final Region region;

    private DefaultNetworkSecurityManagerAuthSchemeParams(Builder builder) {
        // Throws at build time if operation was never set; region is not checked and may stay
        // null.
        this.operation =
            Validate.paramNotNull(builder.operation, "operation");
        this.region = builder.region;
    }

    public static NetworkSecurityManagerAuthSchemeParams.Builder builder() {
        return new Builder();
    }

    @Override
    public String operation() {
        return operation;
    }

    @Override
    public Region region() {
        return region;
    }

    /**
     * The AWS region to be used for the request.
     */
    @Override
    public String regionId() {
        // A params object built without a region returns null here instead of failing.
        return region == null ? null : region.id();
    }

    @Override
    public NetworkSecurityManagerAuthSchemeParams.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Each build call creates a new params object, so changing the builder afterwards leaves
     * objects already built untouched.
     */
    private static final class Builder implements NetworkSecurityManagerAuthSchemeParams.Builder {
        private String operation;

        private Region region;

        Builder() {
        }

        /**
         * Used by toBuilder to seed a builder with the current values.
         */
        Builder(DefaultNetworkSecurityManagerAuthSchemeParams params) {
            this.operation = params.operation;
            this.region = params.region;
        }

        @Override
        public DefaultNetworkSecurityManagerAuthSchemeParams.Builder operation(String operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public DefaultNetworkSecurityManagerAuthSchemeParams.Builder region(Region region) {
            this.region = region;
            return this;
        }
        @Override
        public NetworkSecurityManagerAuthSchemeParams build() {
            return new DefaultNetworkSecurityManagerAuthSchemeParams(this);
        }
    }
}
