/*
 * Builds the response handler for the code-interpreter event stream on top of the generic
 * event-stream builder, with CodeInterpreterStreamOutput as the event type. The visitor overload
 * of subscriber adapts a Visitor by having each event call accept on it, and registers that
 * through the inherited Consumer-based subscriber. build returns an Impl that passes this builder
 * to the generic handler base.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.eventstream.DefaultEventStreamResponseHandlerBuilder;
import software.amazon.awssdk.awscore.eventstream.EventStreamResponseHandlerFromBuilder;

@SdkInternalApi
final class DefaultInvokeCodeInterpreterResponseHandlerBuilder
        extends
        DefaultEventStreamResponseHandlerBuilder<InvokeCodeInterpreterResponse, CodeInterpreterStreamOutput, InvokeCodeInterpreterResponseHandler.Builder>
        implements InvokeCodeInterpreterResponseHandler.Builder {
    @Override
    public InvokeCodeInterpreterResponseHandler.Builder subscriber(InvokeCodeInterpreterResponseHandler.Visitor visitor) {
        subscriber(e -> e.accept(visitor));
        return this;
    }

    @Override
    public InvokeCodeInterpreterResponseHandler build() {
        return new Impl(this);
    }

    private static final class Impl
            extends EventStreamResponseHandlerFromBuilder<InvokeCodeInterpreterResponse, CodeInterpreterStreamOutput>
            implements InvokeCodeInterpreterResponseHandler {
        private Impl(DefaultInvokeCodeInterpreterResponseHandlerBuilder builder) {
            super(builder);
        }
    }
}
