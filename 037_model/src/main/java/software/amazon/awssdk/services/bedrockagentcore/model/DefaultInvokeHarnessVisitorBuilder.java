/*
 * Collects optional callbacks for the harness stream event types and turns them into a Visitor;
 * the types are message start and stop, content block start, delta and stop, metadata, hook
 * events, plus a default for other events. Setters only store the consumer and return this for
 * chaining. build hands the builder to VisitorFromBuilder, which copies each callback once and
 * substitutes the Visitor interface's default method for any left null. Each visit method then
 * forwards its event to the stored consumer.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkInternalApi;

@SdkInternalApi
final class DefaultInvokeHarnessVisitorBuilder implements InvokeHarnessResponseHandler.Visitor.Builder {
    /**
     * Stays null unless onDefault is called, in which case VisitorFromBuilder uses the interface
     * default for visitDefault.
     */
    private Consumer<InvokeHarnessStreamOutput> onDefault;

    private Consumer<HarnessMessageStartEvent> onMessageStart;

    private Consumer<HarnessContentBlockStartEvent> onContentBlockStart;

    private Consumer<HarnessContentBlockDeltaEvent> onContentBlockDelta;

    private Consumer<HarnessContentBlockStopEvent> onContentBlockStop;

    private Consumer<HarnessMessageStopEvent> onMessageStop;

    private Consumer<HarnessMetadataEvent> onMetadata;

    private Consumer<HarnessHookEvent> onHookEvent;

    /**
     * Passing null here is allowed and has the same effect as never calling it: the built visitor
     * falls back to the default method.
     */
    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onDefault(Consumer<InvokeHarnessStreamOutput> consumer) {
        this.onDefault = consumer;
        return this;
    }

    /**
     * Each call creates a new visitor from the current callbacks, so the builder can be changed
     * and built again without affecting earlier visitors.
     */
    @Override
    public InvokeHarnessResponseHandler.Visitor build() {
        return new VisitorFromBuilder(this);
    }

    /**
     * The setters do no validation and keep only the last consumer passed; calling onMessageStart
     * twice replaces the first.
     */
    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onMessageStart(Consumer<HarnessMessageStartEvent> event) {
        this.onMessageStart = event;
        return this;
    }

    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onContentBlockStart(Consumer<HarnessContentBlockStartEvent> event) {
        this.onContentBlockStart = event;
        return this;
    }

    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onContentBlockDelta(Consumer<HarnessContentBlockDeltaEvent> event) {
        this.onContentBlockDelta = event;
        return this;
    }

    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onContentBlockStop(Consumer<HarnessContentBlockStopEvent> event) {
        this.onContentBlockStop = event;
        return this;
    }

    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onMessageStop(Consumer<HarnessMessageStopEvent> event) {
        this.onMessageStop = event;
        return this;
    }

    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onMetadata(Consumer<HarnessMetadataEvent> event) {
        this.onMetadata = event;
        return this;
    }

    @Override
    public InvokeHarnessResponseHandler.Visitor.Builder onHookEvent(Consumer<HarnessHookEvent> event) {
        this.onHookEvent = event;
        return this;
    }

    /**
     * Holds one final consumer per event type, none of them null after construction, so the visit
     * methods can call accept without checks.
     */
    static class VisitorFromBuilder implements InvokeHarnessResponseHandler.Visitor {
        private final Consumer<InvokeHarnessStreamOutput> onDefault;

        private final Consumer<HarnessMessageStartEvent> onMessageStart;

        private final Consumer<HarnessContentBlockStartEvent> onContentBlockStart;

        private final Consumer<HarnessContentBlockDeltaEvent> onContentBlockDelta;

        private final Consumer<HarnessContentBlockStopEvent> onContentBlockStop;

        private final Consumer<HarnessMessageStopEvent> onMessageStop;

        private final Consumer<HarnessMetadataEvent> onMetadata;

        private final Consumer<HarnessHookEvent> onHookEvent;

        /**
         * Each field follows the same rule: the builder's consumer if set, otherwise a lambda
         * calling the interface's default method. For example, with only onMessageStart set,
         * visitMessageStart runs that consumer and the other seven visit methods run their
         * interface defaults.
         */
        VisitorFromBuilder(DefaultInvokeHarnessVisitorBuilder builder) {
            this.onDefault = builder.onDefault != null ? builder.onDefault
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitDefault(e);
            this.onMessageStart = builder.onMessageStart != null ? builder.onMessageStart
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitMessageStart(e);
            this.onContentBlockStart = builder.onContentBlockStart != null ? builder.onContentBlockStart
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitContentBlockStart(e);
            this.onContentBlockDelta = builder.onContentBlockDelta != null ? builder.onContentBlockDelta
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitContentBlockDelta(e);
            this.onContentBlockStop = builder.onContentBlockStop != null ? builder.onContentBlockStop
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitContentBlockStop(e);
            this.onMessageStop = builder.onMessageStop != null ? builder.onMessageStop
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitMessageStop(e);
            this.onMetadata = builder.onMetadata != null ? builder.onMetadata
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitMetadata(e);
            this.onHookEvent = builder.onHookEvent != null ? builder.onHookEvent
                    : e -> InvokeHarnessResponseHandler.Visitor.super.visitHookEvent(e);
        }

        @Override
        public void visitDefault(InvokeHarnessStreamOutput event) {
            this.onDefault.accept(event);
        }

        @Override
        public void visitMessageStart(HarnessMessageStartEvent event) {
            this.onMessageStart.accept(event);
        }

        @Override
        public void visitContentBlockStart(HarnessContentBlockStartEvent event) {
            this.onContentBlockStart.accept(event);
        }

        @Override
        public void visitContentBlockDelta(HarnessContentBlockDeltaEvent event) {
            this.onContentBlockDelta.accept(event);
        }

        @Override
        public void visitContentBlockStop(HarnessContentBlockStopEvent event) {
            this.onContentBlockStop.accept(event);
        }

        @Override
        public void visitMessageStop(HarnessMessageStopEvent event) {
            this.onMessageStop.accept(event);
        }

        @Override
        public void visitMetadata(HarnessMetadataEvent event) {
            this.onMetadata.accept(event);
        }

        /**
         * Like the other visit methods, this only forwards, and any exception thrown by the
         * consumer propagates to the caller of visitHookEvent.
         */
        @Override
        public void visitHookEvent(HarnessHookEvent event) {
            this.onHookEvent.accept(event);
        }
    }
}
