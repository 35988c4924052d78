/*
 * Concrete message-start event for the harness output stream, combining the fields of its
 * superclass with a fixed identity. accept routes the instance to visitMessageStart, and
 * sdkEventType returns MESSAGE_START. Objects are never made directly: the constructor takes the
 * private BuilderImpl, reached only via builder() or toBuilder(), and build() completes the chain.
 */
package software.amazon.awssdk.services.bedrockagentcore.model.invokeharnessstreamoutput;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.bedrockagentcore.model.HarnessMessageStartEvent;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessResponseHandler;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessStreamOutput;

@SdkInternalApi
public final class DefaultMessageStart extends HarnessMessageStartEvent {
    private static final long serialVersionUID = 1L;

    DefaultMessageStart(BuilderImpl builder) {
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
        visitor.visitMessageStart(this);
    }

    @Override
    public InvokeHarnessStreamOutput.EventType sdkEventType() {
        return InvokeHarnessStreamOutput.EventType.MESSAGE_START;
    }

    public interface Builder extends HarnessMessageStartEvent.Builder {
        @Override
        DefaultMessageStart build();
    }

    private static final class BuilderImpl extends HarnessMessageStartEvent.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        /**
         * Used by toBuilder(). It hands the event to the superclass builder, which holds all the
         * state, because this class adds none.
         */
        private BuilderImpl(DefaultMessageStart model) {
            super(model);
        }

        @Override
        public DefaultMessageStart build() {
            return new DefaultMessageStart(this);
        }
    }
}
