/*
 * Builds the response handler for the agent-runtime command event stream, reusing the generic
 * event-stream builder and adding a visitor-based subscriber. build wraps this builder in Impl,
 * which hands it to the generic handler base and adds no members of its own.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.eventstream.DefaultEventStreamResponseHandlerBuilder;
import software.amazon.awssdk.awscore.eventstream.EventStreamResponseHandlerFromBuilder;

@SdkInternalApi
final class DefaultInvokeAgentRuntimeCommandResponseHandlerBuilder
        extends
        DefaultEventStreamResponseHandlerBuilder<InvokeAgentRuntimeCommandResponse, InvokeAgentRuntimeCommandStreamOutput, InvokeAgentRuntimeCommandResponseHandler.Builder>
        implements InvokeAgentRuntimeCommandResponseHandler.Builder {
    @Override
    public InvokeAgentRuntimeCommandResponseHandler.Builder subscriber(InvokeAgentRuntimeCommandResponseHandler.Visitor visitor) {
        // Each event calls accept with the visitor, so the event itself picks the matching visit
        // method; this adapts a Visitor to the inherited Consumer-based subscriber.
        subscriber(e -> e.accept(visitor));
        return this;
    }

    @Override
    public InvokeAgentRuntimeCommandResponseHandler build() {
        return new Impl(this);
    }

    private static final class Impl
            extends EventStreamResponseHandlerFromBuilder<InvokeAgentRuntimeCommandResponse, InvokeAgentRuntimeCommandStreamOutput>
            implements InvokeAgentRuntimeCommandResponseHandler {
        private Impl(DefaultInvokeAgentRuntimeCommandResponseHandlerBuilder builder) {
            super(builder);
        }
    }
}
