package software.amazon.awssdk.services.lambdaweb.auth.scheme;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lambdaweb.auth.scheme.internal.DefaultLambdaWebAuthSchemeParams;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * The parameters used to resolve the auth scheme of a LambdaWeb operation: the operation name and
 * the region. {@link DefaultLambdaWebAuthSchemeParams} holds them.
 */
@SdkPublicApi
public interface LambdaWebAuthSchemeParams extends ToCopyableBuilder<LambdaWebAuthSchemeParams.Builder, LambdaWebAuthSchemeParams> {
    static Builder builder() {
        return DefaultLambdaWebAuthSchemeParams.builder();
    }

    String operation();

    Region region();

    String regionId();

    @Override
    Builder toBuilder();

    interface Builder extends CopyableBuilder<Builder, LambdaWebAuthSchemeParams> {
        Builder operation(String operation);

        Builder region(Region region);

        @Override
        LambdaWebAuthSchemeParams build();
    }
}
