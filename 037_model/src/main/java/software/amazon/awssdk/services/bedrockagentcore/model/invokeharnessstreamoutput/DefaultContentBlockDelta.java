/*
 * Gives the content-block-delta event a concrete, buildable form that also routes itself. accept
 * hands the instance to the matching visitor callback, and sdkEventType reports the
 * CONTENT_BLOCK_DELTA constant. Instances come only from the nested builder, whose build passes
 * itself to the constructor. toBuilder seeds a new builder from an existing event.
 */
package software.amazon.awssdk.services.bedrockagentcore.model.invokeharnessstreamoutput;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.bedrockagentcore.model.HarnessContentBlockDeltaEvent;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessResponseHandler;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessStreamOutput;

@SdkInternalApi
public final class DefaultContentBlockDelta extends HarnessContentBlockDeltaEvent {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private and typed on the private BuilderImpl, so outside code must go through
     * builder() or toBuilder() to get an instance.
     */
    DefaultContentBlockDelta(BuilderImpl builder) {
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
        visitor.visitContentBlockDelta(this);
    }

    @Override
    public InvokeHarnessStreamOutput.EventType sdkEventType() {
        return InvokeHarnessStreamOutput.EventType.CONTENT_BLOCK_DELTA;
    }

    public interface Builder extends HarnessContentBlockDeltaEvent.Builder {
        /**
         * Narrows the inherited return type so build() yields this concrete class without a cast.
         */
        @Override
        DefaultContentBlockDelta build();
    }

    private static final class BuilderImpl extends HarnessContentBlockDeltaEvent.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(DefaultContentBlockDelta model) {
            super(model);
        }

        @Override
        public DefaultContentBlockDelta build() {
            return new DefaultContentBlockDelta(this);
        }
    }
}
