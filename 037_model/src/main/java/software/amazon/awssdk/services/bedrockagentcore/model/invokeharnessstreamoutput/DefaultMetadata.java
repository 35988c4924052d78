/*
 * Concrete metadata event for the harness stream output. It adds no fields: values live in the
 * superclass, while this class fixes the visitor callback (visitMetadata) and the event type
 * (METADATA). Instances are produced by the nested builder's build(), which hands itself to the
 * constructor. toBuilder() starts that builder from an existing event.
 */
package software.amazon.awssdk.services.bedrockagentcore.model.invokeharnessstreamoutput;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.services.bedrockagentcore.model.HarnessMetadataEvent;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessResponseHandler;
import software.amazon.awssdk.services.bedrockagentcore.model.InvokeHarnessStreamOutput;

@SdkInternalApi
public final class DefaultMetadata extends HarnessMetadataEvent {
    private static final long serialVersionUID = 1L;

    DefaultMetadata(BuilderImpl builder) {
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
     * A handler's visitor receives the instance through visitMetadata, so changing this call would
     * send metadata events to a different callback.
     */
    @Override
    public void accept(InvokeHarnessResponseHandler.Visitor visitor) {
        visitor.visitMetadata(this);
    }

    @Override
    public InvokeHarnessStreamOutput.EventType sdkEventType() {
        return InvokeHarnessStreamOutput.EventType.METADATA;
    }

    public interface Builder extends HarnessMetadataEvent.Builder {
        @Override
        DefaultMetadata build();
    }

    private static final class BuilderImpl extends HarnessMetadataEvent.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(DefaultMetadata model) {
            super(model);
        }

        @Override
        public DefaultMetadata build() {
            return new DefaultMetadata(this);
        }
    }
}
