/*
 * Concrete text message event for the agent output message stream, with no fields of its own: it
 * reports its stream event type as TEXT_MESSAGE_EVENT and routes itself to the visitor's text
 * message callback. Instances are created through the nested builder, whose build() passes itself
 * to the package-private constructor and on to the superclass constructor.
 */
package software.amazon.awssdk.services.healthlake.model.agentoutputmessagestream;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.healthlake.model.AgentOutputMessageStream;
import software.amazon.awssdk.services.healthlake.model.TextMessageEvent;
import software.amazon.awssdk.services.healthlake.model.UpdateProfileWithAgentResponseHandler;

@SdkInternalApi
public final class DefaultTextMessageEvent extends TextMessageEvent {
  private static final long serialVersionUID = 1L;

  DefaultTextMessageEvent(BuilderImpl builder) {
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
   * Double dispatch: picking visitTextMessageEvent here lets response handlers react to text
   * messages without instanceof checks.
   */
  @Override
  public void accept(UpdateProfileWithAgentResponseHandler.Visitor visitor) {
    visitor.visitTextMessageEvent(this);
  }

  @Override
  public AgentOutputMessageStream.EventType sdkEventType() {
    return AgentOutputMessageStream.EventType.TEXT_MESSAGE_EVENT;
  }
  public interface Builder extends TextMessageEvent.Builder {
    @Override
    DefaultTextMessageEvent build();
  }

  private static final class BuilderImpl extends TextMessageEvent.BuilderImpl implements Builder {
    private BuilderImpl() {
    }

    /**
     * Seeds a builder from an existing event, which is how toBuilder() yields an editable copy.
     */
    private BuilderImpl(DefaultTextMessageEvent model) {
      super(model);
    }

    @Override
    public DefaultTextMessageEvent build() {
      return new DefaultTextMessageEvent(this);
    }
  }
}
