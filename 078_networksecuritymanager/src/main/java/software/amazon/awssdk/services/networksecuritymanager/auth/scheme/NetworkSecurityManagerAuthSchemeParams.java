package software.amazon.awssdk.services.networksecuritymanager.auth.scheme;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.internal.DefaultNetworkSecurityManagerAuthSchemeParams;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * The input parameters for {@link NetworkSecurityManagerAuthSchemeProvider}.
 */
@SdkPublicApi
public interface NetworkSecurityManagerAuthSchemeParams extends
    ToCopyableBuilder<NetworkSecurityManagerAuthSchemeParams.Builder, NetworkSecurityManagerAuthSchemeParams> {

    /**
     * Delegates to the internal implementation. Its build() rejects a params object whose
     * operation was never set.
     */
    static NetworkSecurityManagerAuthSchemeParams.Builder builder() {
        return DefaultNetworkSecurityManagerAuthSchemeParams.builder();
    }

    /**
     * The operation name to be called.
     */
    String operation();

    /**
     * The AWS region to be used for the request.
     */
    Region region();

    /**
     * The AWS region to be used for the request.
     */
    default String regionId() {
        // Region is optional here. A missing region gives a null id instead of an exception.
        Region region = region();
        return region == null ? null : region.id();
    }

    @Override
    Builder toBuilder();

    /**
     * operation must be set before build(), but region may be left unset.
     */
    interface Builder extends CopyableBuilder<Builder, NetworkSecurityManagerAuthSchemeParams> {
        /**
         * The operation name to be called.
         */
         Builder operation(String operationName);

        /**
         * The AWS region to be used for the request.
         */
         Builder region(Region region);

        @Override
        NetworkSecurityManagerAuthSchemeParams build();
    }
}
