/*
 * Builds the response handler for the harness event stream, with InvokeHarnessStreamOutput as the
 * event type. subscriber(Visitor) registers a Consumer that calls accept on each event with the
 * visitor, so the event selects the matching visit method. build returns an Impl, which only
 * forwards this builder to the generic event-stream handler base.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.eventstream.DefaultEventStreamResponseHandlerBuilder;
import software.amazon.awssdk.awscore.eventstream.EventStreamResponseHandlerFromBuilder;

@SdkInternalApi
final class DefaultInvokeHarnessResponseHandlerBuilder
        extends
        DefaultEventStreamResponseHandlerBuilder<InvokeHarnessResponse, InvokeHarnessStreamOutput, InvokeHarnessResponseHandler.Builder> implements
        InvokeHarnessResponseHandler.Builder {
    @Override
    public InvokeHarnessResponseHandler.Builder subscriber(InvokeHarnessResponseHandler.Visitor visitor) {
        subscriber(e -> e.accept(visitor));
        return this;
    }

    @Override
    public InvokeHarnessResponseHandler build() {
        return new Impl(this);
    }

    private static final class Impl
            extends EventStreamResponseHandlerFromBuilder<InvokeHarnessResponse, InvokeHarnessStreamOutput>
            implements InvokeHarnessResponseHandler {
        private Impl(DefaultInvokeHarnessResponseHandlerBuilder builder) {
            super(builder);
        }
    }
}
