/*
 * Wraps the content-block-start event in a final class that the stream handler can dispatch on.
 * accept calls visitContentBlockStart with this instance, and sdkEventType returns
 * CONTENT_BLOCK_START, so both tie the object to one kind of stream event. Construction runs
 * through BuilderImpl: builder() starts empty, toBuilder() starts from the current event, and
 * build() returns a new instance.
 */
package software.amazon.awssdk.services.bedrockagentcore.model.invokeharnessstreamoutput;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.bedrockagentcore.model.HarnessContentBlockStartEvent;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessResponseHandler;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessStreamOutput;

@SdkInternalApi
public final class DefaultContentBlockStart extends HarnessContentBlockStartEvent {
    private static final long serialVersionUID = 1L;

    DefaultContentBlockStart(BuilderImpl builder) {
        super(builder);
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public void accept(InvokeHarnessResponseHandler.Visitor visitor) {
        visitor.visitContentBlockStart(this);
    }

    @Override
    public InvokeHarnessStreamOutput.EventType sdkEventType() {
        return InvokeHarnessStreamOutput.EventType.CONTENT_BLOCK_START;
    }

    public interface Builder extends HarnessContentBlockStartEvent.Builder {
        @Override
        DefaultContentBlockStart build();
    }

    private static final class BuilderImpl extends HarnessContentBlockStartEvent.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        /**
         * Delegates the handling of the existing event entirely to the superclass builder, since
         * this subclass declares no fields of its own.
         */
        private BuilderImpl(DefaultContentBlockStart model) {
            super(model);
        }

        @Override
        public DefaultContentBlockStart build() {
            return new DefaultContentBlockStart(this);
        }
    }
}
