/*
 * Concrete end-of-output event for the agent output message stream, with no fields of its own: it
 * reports its stream event type as END_OF_OUTPUT_EVENT and routes itself to the visitor's
 * end-of-output callback. Instances are created through the nested builder, whose build() passes
 * itself to the package-private constructor and on to the superclass constructor.
 */
package software.amazon.awssdk.services.healthlake.model.agentoutputmessagestream;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.healthlake.model.AgentOutputMessageStream;
import software.amazon.awssdk.services.healthlake.model.EndOfOutputEvent;
import software.amazon.awssdk.services.healthlake.model.UpdateProfileWithAgentResponseHandler;

@SdkInternalApi
public final class DefaultEndOfOutputEvent extends EndOfOutputEvent {
  private static final long serialVersionUID = 1L;

  DefaultEndOfOutputEvent(BuilderImpl builder) {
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
   * Double dispatch: picking visitEndOfOutputEvent here lets response handlers react to this event
   * without instanceof checks.
   */
  @Override
  public void accept(UpdateProfileWithAgentResponseHandler.Visitor visitor) {
    visitor.visitEndOfOutputEvent(this);
  }

  @Override
  public AgentOutputMessageStream.EventType sdkEventType() {
    return AgentOutputMessageStream.EventType.END_OF_OUTPUT_EVENT;
  }
  public interface Builder extends EndOfOutputEvent.Builder {
    @Override
    DefaultEndOfOutputEvent build();
  }

  private static final class BuilderImpl extends EndOfOutputEvent.BuilderImpl implements Builder {
    private BuilderImpl() {
    }

    /**
     * Seeds a builder from an existing event, which is how toBuilder() yields an editable copy.
     */
    private BuilderImpl(DefaultEndOfOutputEvent model) {
      super(model);
    }

    @Override
    public DefaultEndOfOutputEvent build() {
      return new DefaultEndOfOutputEvent(this);
    }
  }
}
