/*
 * Abstract request base for AGCOD operations; concrete requests supply toBuilder() and a
 * BuilderImpl subclass, whose fields pass up to AwsRequest.
 */
package software.amazon.awssdk.services.agcod.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class for all AGCOD operations requests.
 */
public abstract class AgcodRequest extends AwsRequest {
  protected AgcodRequest(AgcodRequest.Builder builder) {
    super(builder);
  }

  /**
   * Abstract so each subclass returns a builder of its own concrete type.
   */
  @Override
  public abstract AgcodRequest.Builder toBuilder();

  public interface Builder extends AwsRequest.Builder {
    @Override
    AgcodRequest build();
  }

  protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements AgcodRequest.Builder {
    protected BuilderImpl() {
    }

    protected BuilderImpl(AgcodRequest request) {
      super(request);
    }
  }
}
