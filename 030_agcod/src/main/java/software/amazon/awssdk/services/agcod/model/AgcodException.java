/*
 * Service-level exception for AGCOD calls, created only through a fluent builder. BuilderImpl
 * writes each value into the inherited AwsServiceException builder fields, and build() passes the
 * builder to the protected constructor. toBuilder() copies an existing exception into a new
 * builder, so one field can be changed and the exception rebuilt.
 */
package software.amazon.awssdk.services.agcod.model;

import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class for all exceptions that can be thrown by the service.
 */
public class AgcodException extends AwsServiceException {
  /**
   * Protected, so instances come from the builder or from subclasses that pass their own builder.
   */
  protected AgcodException(AgcodException.Builder builder) {
    super(builder);
  }

  /**
   * Create a builder that can be used to construct a new {@link AgcodException}.
   */
  public static AgcodException.Builder builder() {
    return new AgcodException.BuilderImpl();
  }

  /**
   * Create a builder that is initialized with this exception's values.
   */
  @Override
  public AgcodException.Builder toBuilder() {
    return new AgcodException.BuilderImpl(this);
  }

  /**
   * Returns the builder implementation class used for serialization.
   */
  public static Class<? extends AgcodException.Builder> serializableBuilderClass() {
    return AgcodException.BuilderImpl.class;
  }

  /**
   * Narrows each inherited setter's return type to this builder, so chained calls keep the
   * AGCOD-specific type.
   */
  public interface Builder extends AwsServiceException.Builder {
    @Override
    AgcodException.Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

    @Override
    AgcodException.Builder message(String message);

    @Override
    AgcodException.Builder requestId(String requestId);

    @Override
    AgcodException.Builder statusCode(int statusCode);

    @Override
    AgcodException.Builder cause(Throwable cause);
  }

  protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements AgcodException.Builder {
    protected BuilderImpl() {
    }

    /**
     * Copy constructor used by toBuilder(); the parent constructor copies the existing exception's
     * fields.
     */
    protected BuilderImpl(AgcodException ex) {
      super(ex);
    }

    @Override
    public AgcodException.BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
      // Writes straight to the inherited field and returns this to match the narrowed return type;
      // the other setters follow the same pattern.
      this.awsErrorDetails = awsErrorDetails;
      return this;
    }

    @Override
    public AgcodException.BuilderImpl message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public AgcodException.BuilderImpl requestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    @Override
    public AgcodException.BuilderImpl statusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    @Override
    public AgcodException.BuilderImpl cause(Throwable cause) {
      this.cause = cause;
      return this;
    }

    @Override
    public AgcodException build() {
      // Each call makes a new exception from the builder's current values, so one builder can
      // produce several.
      return new AgcodException(this);
    }
  }
}
