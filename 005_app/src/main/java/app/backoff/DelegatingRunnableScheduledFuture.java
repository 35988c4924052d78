/*
 * Adds the runnable side to the scheduled-future wrapper by forwarding isPeriodic and run to the
 * wrapped task. Subclasses can override run to act just before or after the delegate executes.
 */
package app.backoff;

import java.util.concurrent.RunnableScheduledFuture;

import org.jetbrains.annotations.NotNull;

/// A convenience class that delegates all calls to a given [RunnableScheduledFuture].
abstract class DelegatingRunnableScheduledFuture<V, T extends RunnableScheduledFuture<V>>
        extends DelegatingScheduledFuture<V, T> implements RunnableScheduledFuture<V> {

    protected DelegatingRunnableScheduledFuture(final @NotNull T delegate) {
        super(delegate);
    }

    @Override
    public boolean isPeriodic() {
        return delegate.isPeriodic();
    }

    @Override
    public void run() {
        delegate.run();
    }
}
