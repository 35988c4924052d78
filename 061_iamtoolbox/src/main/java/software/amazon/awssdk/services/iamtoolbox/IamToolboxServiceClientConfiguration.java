/*
 * Holds the settings of an IAM Toolbox client as a read-only snapshot: the shared AWS client
 * settings kept by the superclass, plus one service-specific auth scheme provider. Instances are
 * made by filling in a Builder and calling build, which returns this class rather than the generic
 * base type.
 */
package software.amazon.awssdk.services.iamtoolbox;

import java.net.URI;
import java.util.Map;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.awscore.AwsServiceClientConfiguration;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.endpoints.EndpointProvider;
import software.amazon.awssdk.http.auth.spi.scheme.AuthScheme;
import software.amazon.awssdk.identity.spi.AwsCredentialsIdentity;
import software.amazon.awssdk.identity.spi.IdentityProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.iamtoolbox.auth.scheme.IamToolboxAuthSchemeProvider;
import software.amazon.awssdk.services.iamtoolbox.internal.IamToolboxServiceClientConfigurationBuilder;

@SdkPublicApi
public final class IamToolboxServiceClientConfiguration extends
                                              AwsServiceClientConfiguration {
  private final IamToolboxAuthSchemeProvider authSchemeProvider;

  public IamToolboxServiceClientConfiguration(Builder builder) {
    // The superclass reads the shared settings from the same builder; only the auth scheme
    // provider is read here, once, so later changes to the builder do not reach this object.
    super(builder);

    this.authSchemeProvider = builder.authSchemeProvider();
  }

  public static Builder builder() {
    // Callers see only the Builder interface; the concrete builder class lives in the internal
    // package.
    return new IamToolboxServiceClientConfigurationBuilder();
  }

  public IamToolboxAuthSchemeProvider authSchemeProvider() {
    return this.authSchemeProvider;
  }

  /**
   * The inherited setters are re-declared with Builder as their return type so that a chain of
   * calls can still reach authSchemeProvider and the narrowed build.
   */
  public interface Builder extends AwsServiceClientConfiguration.Builder {
    @Override
    Builder overrideConfiguration(ClientOverrideConfiguration overrideConfiguration);

    ClientOverrideConfiguration overrideConfiguration();

    @Override
    Builder endpointOverride(URI endpointOverride);

    URI endpointOverride();

    @Override
    Builder endpointProvider(EndpointProvider endpointProvider);

    EndpointProvider endpointProvider();

    @Override
    Builder region(Region region);

    Region region();

    @Override
    Builder credentialsProvider(
                                IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider);

    IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider();

    @Override
    Builder putAuthScheme(AuthScheme<?> authScheme);

    Map<String, AuthScheme<?>> authSchemes();

    Builder authSchemeProvider(IamToolboxAuthSchemeProvider authSchemeProvider);

    IamToolboxAuthSchemeProvider authSchemeProvider();

    @Override
    IamToolboxServiceClientConfiguration build();
  }
}
