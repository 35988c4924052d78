/*
 * Makes the hook event a concrete, final subclass that can be built and dispatched. Its builder
 * supplies every instance: builder() gives an empty one, toBuilder() one seeded from this event,
 * and build() passes the builder to the package-private constructor. accept forwards to
 * visitHookEvent, and sdkEventType returns HOOK_EVENT.
 */
package software.amazon.awssdk.services.bedrockagentcore.model.invokeharnessstreamoutput;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.bedrockagentcore.model.HarnessHookEvent;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessResponseHandler;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessStreamOutput;

@SdkInternalApi
public final class DefaultHookEvent extends HarnessHookEvent {
    private static final long serialVersionUID = 1L;

    DefaultHookEvent(BuilderImpl builder) {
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
        visitor.visitHookEvent(this);
    }

    /**
     * Returns a fixed constant, so every instance of this class reports the same event type
     * whatever values it holds.
     */
    @Override
    public InvokeHarnessStreamOutput.EventType sdkEventType() {
        return InvokeHarnessStreamOutput.EventType.HOOK_EVENT;
    }

    public interface Builder extends HarnessHookEvent.Builder {
        @Override
        DefaultHookEvent build();
    }

    private static final class BuilderImpl extends HarnessHookEvent.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(DefaultHookEvent model) {
            super(model);
        }

        @Override
        public DefaultHookEvent build() {
            return new DefaultHookEvent(this);
        }
    }
}
