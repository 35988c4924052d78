/*
 * Represents the IoT service error for a resource that is not configured, created through a fluent
 * builder and turned back into one with toBuilder. The constructor is private, so instances come
 * only from BuilderImpl.build(), which passes the builder to the IotException constructor. Each
 * setter writes a field inherited from IotException.BuilderImpl and returns the same builder so
 * calls can be chained. The exception and its builder report the same two shared empty field
 * tables, because this type declares no modeled members of its own.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * The resource is not configured.
 */
public final class NotConfiguredException extends IotException implements
                                                              ToCopyableBuilder<NotConfiguredException.Builder, NotConfiguredException> {
  /**
   * Shared by the exception and its builder; it is empty because no members are declared here, so
   * field-driven marshalling finds nothing extra to read or write.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

  /**
   * Built once when the class loads; memberNameToFieldInitializer returns an empty map to match
   * SDK_FIELDS.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private static final long serialVersionUID = 1L;

  /**
   * Private, so build() is the only way to create an instance; all state comes from the builder
   * passed up to IotException.
   */
  private NotConfiguredException(BuilderImpl builder) {
    super(builder);
  }

  @Override
  public Builder toBuilder() {
    // Seeds a new builder from this instance through the parent builder constructor, so editing
    // that builder and calling build() produces a separate exception.
    return new BuilderImpl(this);
  }

  /**
   * Create a builder that can be used to create a {@link NotConfiguredException}.
   *
   * @return A builder to be used to construct a {@link NotConfiguredException}.
   */
  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Returns the concrete builder class, which is package-private and cannot be named from outside
   * this package.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final List<SdkField<?>> sdkFields() {
    return SDK_FIELDS;
  }

  @Override
  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    return Collections.emptyMap();
  }

  /**
   * A builder for creating instances of {@link NotConfiguredException}.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends IotException.Builder, SdkPojo, CopyableBuilder<Builder, NotConfiguredException> {
    @Override
    Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

    @Override
    Builder message(String message);

    @Override
    Builder requestId(String requestId);

    @Override
    Builder statusCode(int statusCode);

    @Override
    Builder cause(Throwable cause);

    @Override
    Builder writableStackTrace(Boolean writableStackTrace);

    @Override
    Builder numAttempts(Integer numAttempts);
  }

  /**
   * Each setter narrows its return type to BuilderImpl, which still satisfies the Builder
   * interface, and assigns a protected field declared in IotException.BuilderImpl.
   */
  static final class BuilderImpl extends IotException.BuilderImpl implements Builder {
    private BuilderImpl() {
    }

    private BuilderImpl(NotConfiguredException model) {
      super(model);
    }

    @Override
    public BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
      this.awsErrorDetails = awsErrorDetails;
      return this;
    }

    @Override
    public BuilderImpl message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public BuilderImpl requestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    @Override
    public BuilderImpl statusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    @Override
    public BuilderImpl cause(Throwable cause) {
      this.cause = cause;
      return this;
    }

    @Override
    public BuilderImpl writableStackTrace(Boolean writableStackTrace) {
      this.writableStackTrace = writableStackTrace;
      return this;
    }

    @Override
    public BuilderImpl numAttempts(Integer numAttempts) {
      this.numAttempts = numAttempts;
      return this;
    }

    @Override
    public NotConfiguredException build() {
      // Every call creates a new exception from the builder's current values.
      return new NotConfiguredException(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    @Override
    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
