/*
 * Resolves the auth scheme options for a LambdaWeb operation. Implementations supply the method
 * that takes built parameters. The default method lets a caller fill a fresh builder from
 * LambdaWebAuthSchemeParams.builder() through a consumer, then builds it and delegates.
 */
package software.amazon.awssdk.services.lambdaweb.auth.scheme;

import java.util.List;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeOption;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeProvider;

/**
 * Resolves the auth scheme options of a LambdaWeb operation from its {@link LambdaWebAuthSchemeParams}.
 */
@SdkPublicApi
public interface LambdaWebAuthSchemeProvider extends AuthSchemeProvider {
    List<AuthSchemeOption> resolveAuthScheme(LambdaWebAuthSchemeParams authSchemeParams);

    default List<AuthSchemeOption> resolveAuthScheme(Consumer<LambdaWebAuthSchemeParams.Builder> consumer) {
        LambdaWebAuthSchemeParams.Builder builder = LambdaWebAuthSchemeParams.builder();
        // The consumer runs before build, so the parameters must be set in it; a null consumer
        // throws NullPointerException here.
        consumer.accept(builder);
        return resolveAuthScheme(builder.build());
    }
}
