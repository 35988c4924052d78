/*
 * Concrete error event for the agent output message stream, with no fields of its own: it reports
 * its stream event type as ERROR_EVENT and routes itself to the visitor's error callback.
 * Instances are created through the nested builder, whose build() passes itself to the
 * package-private constructor and on to the superclass constructor.
 */
package software.amazon.awssdk.services.healthlake.model.agentoutputmessagestream;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.healthlake.model.AgentOutputMessageStream;
import software.amazon.awssdk.services.healthlake.model.ErrorEvent;
import software.amazon.awssdk.services.healthlake.model.UpdateProfileWithAgentResponseHandler;

@SdkInternalApi
public final class DefaultErrorEvent extends ErrorEvent {
  private static final long serialVersionUID = 1L;

  DefaultErrorEvent(BuilderImpl builder) {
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
   * Double dispatch: picking visitErrorEvent here lets response handlers react to errors without
   * instanceof checks.
   */
  @Override
  public void accept(UpdateProfileWithAgentResponseHandler.Visitor visitor) {
    visitor.visitErrorEvent(this);
  }

  @Override
  public AgentOutputMessageStream.EventType sdkEventType() {
    return AgentOutputMessageStream.EventType.ERROR_EVENT;
  }
  public interface Builder extends ErrorEvent.Builder {
    @Override
    DefaultErrorEvent build();
  }

  private static final class BuilderImpl extends ErrorEvent.BuilderImpl implements Builder {
    private BuilderImpl() {
    }

    /**
     * Seeds a builder from an existing event, which is how toBuilder() yields an editable copy.
     */
    private BuilderImpl(DefaultErrorEvent model) {
      super(model);
    }

    @Override
    public DefaultErrorEvent build() {
      return new DefaultErrorEvent(this);
    }
  }
}
