/*
 * A base wrapper that forwards every ScheduledFuture call to a single wrapped future. Subclasses
 * override only the methods they need, such as cancel, while delay, state and result still come
 * from the delegate.
 */
package app.backoff;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// A convenience class that delegates all calls to a given [ScheduledFuture].
abstract class DelegatingScheduledFuture<V, T extends ScheduledFuture<V>> implements ScheduledFuture<V> {

    /**
     * Set once in the constructor and never replaced; subclasses read it directly to reach the
     * wrapped task.
     */
    protected final @NotNull T delegate;

    protected DelegatingScheduledFuture(final @NotNull T delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getDelay(final @NotNull TimeUnit unit) {
        return delegate.getDelay(unit);
    }

    /**
     * The comparison is delegated, so a delay queue orders the wrapper by the wrapped task's
     * delay. compareTo goes through this method, which gives subclasses one place to change
     * ordering.
     */
    public int compareDelayed(final @NotNull Delayed submission) {
        return delegate.compareTo(submission);
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public @Nullable V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public @Nullable V get(final long timeout, final @NotNull TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public int compareTo(final @NotNull Delayed submission) {
        return compareDelayed(submission);
    }
}
