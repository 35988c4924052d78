package com.nortetix.thread;

import java.util.concurrent.Callable;

/** Task types for executors. */
public class FutureUtil {
    /** A Callable whose only checked exception is E, so callers that run it directly need handle only E. */
    public interface Callable1<T, E extends Exception> extends Callable<T> {
        @Override
        T call() throws E;
    }
}
