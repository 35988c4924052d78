/*
 * Concrete form of the content-block-stop event used by the harness stream output. It ties itself
 * to one event kind twice: sdkEventType answers CONTENT_BLOCK_STOP, and accept calls
 * visitContentBlockStop on the visitor, so a handler reaches the right callback without instanceof
 * checks. New instances come from build() on the nested builder, either fresh from builder() or
 * prefilled via toBuilder().
 */
package software.amazon.awssdk.services.bedrockagentcore.model.invokeharnessstreamoutput;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.bedrockagentcore.model.HarnessContentBlockStopEvent;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessResponseHandler;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessStreamOutput;

@SdkInternalApi
public final class DefaultContentBlockStop extends HarnessContentBlockStopEvent {
    /**
     * Fixes the serialization version number for this class.
     */
    private static final long serialVersionUID = 1L;

    DefaultContentBlockStop(BuilderImpl builder) {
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
     * Double dispatch: the visitor picks its behaviour by the method called here, so this call
     * must name the stop callback and not another event's.
     */
    @Override
    public void accept(InvokeHarnessResponseHandler.Visitor visitor) {
        visitor.visitContentBlockStop(this);
    }

    @Override
    public InvokeHarnessStreamOutput.EventType sdkEventType() {
        return InvokeHarnessStreamOutput.EventType.CONTENT_BLOCK_STOP;
    }

    public interface Builder extends HarnessContentBlockStopEvent.Builder {
        @Override
        DefaultContentBlockStop build();
    }

    private static final class BuilderImpl extends HarnessContentBlockStopEvent.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(DefaultContentBlockStop model) {
            super(model);
        }

        @Override
        public DefaultContentBlockStop build() {
            return new DefaultContentBlockStop(this);
        }
    }
}
