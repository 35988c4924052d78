/*
 * Abstract response base that replaces the generic AWS metadata with AgcodResponseMetadata. The
 * builder wraps whatever metadata it receives, and the constructor copies that wrapped value into
 * a final field.
 */
package software.amazon.awssdk.services.agcod.model;

import software.amazon.awssdk.awscore.AwsResponse;
import software.amazon.awssdk.awscore.AwsResponseMetadata;

/**
 * Base class for all AGCOD operations responses.
 */
public abstract class AgcodResponse extends AwsResponse {
  private final AgcodResponseMetadata responseMetadata;

  protected AgcodResponse(AgcodResponse.Builder builder) {
    super(builder);
    // Captured once at construction, so later changes to the builder do not affect this response.
    this.responseMetadata = builder.responseMetadata();
  }

  @Override
  public AgcodResponseMetadata responseMetadata() {
    return responseMetadata;
  }

  public interface Builder extends AwsResponse.Builder {
    @Override
    AgcodResponse build();

    @Override
    AgcodResponseMetadata responseMetadata();

    @Override
    AgcodResponse.Builder responseMetadata(AwsResponseMetadata responseMetadata);
  }

  protected abstract static class BuilderImpl extends AwsResponse.BuilderImpl implements AgcodResponse.Builder {
    private AgcodResponseMetadata responseMetadata;

    protected BuilderImpl() {
    }

    protected BuilderImpl(AgcodResponse response) {
      super(response);
      // Copy constructor that reuses the response's already-typed metadata instead of wrapping it
      // again.
      this.responseMetadata = response.responseMetadata();
    }

    @Override
    public AgcodResponseMetadata responseMetadata() {
      return responseMetadata;
    }

    @Override
    public AgcodResponse.Builder responseMetadata(AwsResponseMetadata responseMetadata) {
      // Every incoming value is wrapped, so the builder only ever holds the AGCOD type; the setter
      // returns this for chaining.
      this.responseMetadata = AgcodResponseMetadata.create(responseMetadata);
      return this;
    }
  }
}
