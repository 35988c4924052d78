package com.nortetix.function;

import java.util.concurrent.CompletionException;
import java.util.function.Supplier;

/**
 * A Supplier whose work may throw checked exceptions; they leave {@link #get()} wrapped in a CompletionException,
 * which CompletableFuture unwraps.
 */
public abstract class SupplierThrowable<T> implements Supplier<T> {
    public abstract T getThrowable() throws Exception;

    @Override
    public T get() {
        try {
            return getThrowable();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CompletionException(e);
        }
    }
}
