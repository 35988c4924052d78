/*
 * Pairs the message-stop event with its dispatch and type tag. accept calls visitMessageStop with
 * this object, and sdkEventType gives MESSAGE_STOP. The nested Builder interface redeclares
 * build() to return this class, and BuilderImpl implements it on top of the superclass builder. A
 * builder from builder() or toBuilder() therefore produces a DefaultMessageStop directly.
 */
package software.amazon.awssdk.services.bedrockagentcore.model.invokeharnessstreamoutput;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.bedrockagentcore.model.HarnessMessageStopEvent;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessResponseHandler;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessStreamOutput;

@SdkInternalApi
public final class DefaultMessageStop extends HarnessMessageStopEvent {
    private static final long serialVersionUID = 1L;

    /**
     * Only code inside this class can call this, since the parameter type is a private nested
     * class. Every instance therefore passes through BuilderImpl.build().
     */
    DefaultMessageStop(BuilderImpl builder) {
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
        visitor.visitMessageStop(this);
    }

    @Override
    public InvokeHarnessStreamOutput.EventType sdkEventType() {
        return InvokeHarnessStreamOutput.EventType.MESSAGE_STOP;
    }

    public interface Builder extends HarnessMessageStopEvent.Builder {
        @Override
        DefaultMessageStop build();
    }

    private static final class BuilderImpl extends HarnessMessageStopEvent.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(DefaultMessageStop model) {
            super(model);
        }

        @Override
        public DefaultMessageStop build() {
            return new DefaultMessageStop(this);
        }
    }
}
