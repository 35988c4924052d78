/*
 * Concrete progress event for the agent output message stream, with no fields of its own: it
 * reports its stream event type as PROGRESS_EVENT and routes itself to the visitor's progress
 * callback. Instances are created through the nested builder, whose build() passes itself to the
 * package-private constructor and on to the superclass constructor.
 */
package software.amazon.awssdk.services.healthlake.model.agentoutputmessagestream;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.healthlake.model.AgentOutputMessageStream;
import software.amazon.awssdk.services.healthlake.model.ProgressEvent;
import software.amazon.awssdk.services.healthlake.model.UpdateProfileWithAgentResponseHandler;

@SdkInternalApi
public final class DefaultProgressEvent extends ProgressEvent {
  private static final long serialVersionUID = 1L;

  DefaultProgressEvent(BuilderImpl builder) {
    super(builder);
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Double dispatch: picking visitProgressEvent here lets response handlers react to progress
   * updates without instanceof checks.
   */
  @Override
  public void accept(UpdateProfileWithAgentResponseHandler.Visitor visitor) {
    visitor.visitProgressEvent(this);
  }

  @Override
  public AgentOutputMessageStream.EventType sdkEventType() {
    return AgentOutputMessageStream.EventType.PROGRESS_EVENT;
  }
  public interface Builder extends ProgressEvent.Builder {
    @Override
    DefaultProgressEvent build();
  }

  private static final class BuilderImpl extends ProgressEvent.BuilderImpl implements Builder {
    private BuilderImpl() {
    }

    /**
     * Seeds a builder from an existing event, which is how toBuilder() yields an editable copy.
     */
    private BuilderImpl(DefaultProgressEvent model) {
      super(model);
    }

    @Override
    public DefaultProgressEvent build() {
      return new DefaultProgressEvent(this);
    }
  }
}
