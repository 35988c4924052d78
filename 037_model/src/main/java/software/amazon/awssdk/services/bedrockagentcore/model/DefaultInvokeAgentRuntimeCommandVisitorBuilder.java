/*
 * Collects optional per-event callbacks for the agent-runtime command stream and turns them into a
 * Visitor. The setters only store the callbacks. build snapshots them into VisitorFromBuilder,
 * which falls back to the Visitor interface's default methods for any callback left null.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkInternalApi;

@SdkInternalApi
final class DefaultInvokeAgentRuntimeCommandVisitorBuilder implements InvokeAgentRuntimeCommandResponseHandler.Visitor.Builder {
    private Consumer<InvokeAgentRuntimeCommandStreamOutput> onDefault;

    private Consumer<ResponseChunk> onChunk;

    @Override
    public InvokeAgentRuntimeCommandResponseHandler.Visitor.Builder onDefault(
            Consumer<InvokeAgentRuntimeCommandStreamOutput> consumer) {
        this.onDefault = consumer;
        return this;
    }

    @Override
    public InvokeAgentRuntimeCommandResponseHandler.Visitor build() {
        return new VisitorFromBuilder(this);
    }

    @Override
    public InvokeAgentRuntimeCommandResponseHandler.Visitor.Builder onChunk(Consumer<ResponseChunk> event) {
        this.onChunk = event;
        return this;
    }

    static class VisitorFromBuilder implements InvokeAgentRuntimeCommandResponseHandler.Visitor {
        private final Consumer<InvokeAgentRuntimeCommandStreamOutput> onDefault;

        private final Consumer<ResponseChunk> onChunk;

        /**
         * The callbacks are read once here, so setting a callback on the builder after build does
         * not change visitors already built, and passing null to a setter restores the default.
         */
        VisitorFromBuilder(DefaultInvokeAgentRuntimeCommandVisitorBuilder builder) {
            this.onDefault = builder.onDefault != null ? builder.onDefault
                    : e -> InvokeAgentRuntimeCommandResponseHandler.Visitor.super.visitDefault(e);
            this.onChunk = builder.onChunk != null ? builder.onChunk
                    : e -> InvokeAgentRuntimeCommandResponseHandler.Visitor.super.visitChunk(e);
        }

        @Override
        public void visitDefault(InvokeAgentRuntimeCommandStreamOutput event) {
            this.onDefault.accept(event);
        }

        @Override
        public void visitChunk(ResponseChunk event) {
            this.onChunk.accept(event);
        }
    }
}
