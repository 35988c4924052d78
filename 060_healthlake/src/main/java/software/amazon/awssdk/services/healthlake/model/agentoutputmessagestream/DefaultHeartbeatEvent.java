/*
 * Concrete heartbeat event for the agent output message stream, with no fields of its own: it
 * reports its stream event type as HEARTBEAT_EVENT and routes itself to the visitor's heartbeat
 * callback. Instances are created through the nested builder, whose build() passes itself to the
 * package-private constructor and on to the superclass constructor.
 */
package software.amazon.awssdk.services.healthlake.model.agentoutputmessagestream;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.healthlake.model.AgentOutputMessageStream;
import software.amazon.awssdk.services.healthlake.model.HeartbeatEvent;
import software.amazon.awssdk.services.healthlake.model.UpdateProfileWithAgentResponseHandler;

@SdkInternalApi
public final class DefaultHeartbeatEvent extends HeartbeatEvent {
  private static final long serialVersionUID = 1L;

  DefaultHeartbeatEvent(BuilderImpl builder) {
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
   * Double dispatch: picking visitHeartbeatEvent here lets response handlers react to heartbeats
   * without instanceof checks.
   */
  @Override
  public void accept(UpdateProfileWithAgentResponseHandler.Visitor visitor) {
    visitor.visitHeartbeatEvent(this);
  }

  @Override
  public AgentOutputMessageStream.EventType sdkEventType() {
    return AgentOutputMessageStream.EventType.HEARTBEAT_EVENT;
  }
  public interface Builder extends HeartbeatEvent.Builder {
    @Override
    DefaultHeartbeatEvent build();
  }

  private static final class BuilderImpl extends HeartbeatEvent.BuilderImpl implements Builder {
    private BuilderImpl() {
    }

    /**
     * Seeds a builder from an existing event, which is how toBuilder() yields an editable copy.
     */
    private BuilderImpl(DefaultHeartbeatEvent model) {
      super(model);
    }

    @Override
    public DefaultHeartbeatEvent build() {
      return new DefaultHeartbeatEvent(this);
    }
  }
}
