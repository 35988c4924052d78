// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.zeepath;

import java.util.function.Function;
import java.util.function.Supplier;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.source.ZeePath;

/**
 * Parses a path into a reference and processes it; a path that does not parse, or processing that fails or
 * gives null, yields the default result (logged under the processor's name).
 */
public final class ZeePathProcessor<R, O> {
    private static final SimpleLogger log = SimpleLogger.of(ZeePathProcessor.class);
    private final String name;
    private final Function<ZeePath, R> parser;
    private final Function<R, O> processor;
    private final Supplier<O> defaultResult;

    private ZeePathProcessor(Builder<R, O> b) {
        name = b.name;
        parser = b.parser;
        processor = b.processor;
        defaultResult = b.defaultResult;
    }

    public static <R, O> Builder<R, O> builder(String name) {
        return new Builder<>(name);
    }

    public O process(TracingContext ctx, ZeePath path) {
        R ref;
        try {
            ref = parser.apply(path);
        } catch (RuntimeException e) {
            log.entry(name + "_path_invalid").context(ctx).with("path", path).error(e);
            return defaultResult.get();
        }
        try {
            O result = processor.apply(ref);
            return result != null ? result : defaultResult.get();
        } catch (RuntimeException e) {
            log.entry(name + "_failed").context(ctx).with("path", path).error(e);
            return defaultResult.get();
        }
    }

    public static final class Builder<R, O> {
        private final String name;
        private Function<ZeePath, R> parser;
        private Function<R, O> processor;
        private Supplier<O> defaultResult;

        private Builder(String name) {
            this.name = name;
        }

        public Builder<R, O> parser(Function<ZeePath, R> value) {
            parser = value;
            return this;
        }

        public Builder<R, O> processor(Function<R, O> value) {
            processor = value;
            return this;
        }

        public Builder<R, O> defaultResult(Supplier<O> value) {
            defaultResult = value;
            return this;
        }

        public ZeePathProcessor<R, O> build() {
            return new ZeePathProcessor<>(this);
        }
    }
}
