package eu.jaldato.vprotect.engine.common.lazy;

import java.util.function.Supplier;

/** A value computed on first get() and kept. */
public final class LazyValue<T> {
    private final Supplier<T> supplier;
    private T value;
    private boolean computed;

    private LazyValue(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyValue<T> of(Supplier<T> supplier) {
        return new LazyValue<>(supplier);
    }

    public synchronized T get() {
        if (!computed) {
            value = supplier.get();
            computed = true;
        }
        return value;
    }
}
