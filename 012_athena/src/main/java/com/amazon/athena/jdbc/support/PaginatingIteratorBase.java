package com.amazon.athena.jdbc.support;

import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import software.amazon.awssdk.utils.Pair;

/**
 * An iterator over rows that a paginated API hands out a page at a time. Pages are loaded when
 * needed, each within the request timeout.
 */
public abstract class PaginatingIteratorBase<T> implements Iterator<T> {
    private final Duration requestTimeout;

    protected List<T> currentPage;
    protected int currentIndex;
    protected boolean exhausted;
    private Optional<String> nextToken = Optional.empty();

    protected PaginatingIteratorBase(Duration requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    /** Loads a page: its rows and the token of the page after it, if any. */
    protected abstract CompletableFuture<Pair<List<T>, Optional<String>>> loadNextPage(Optional<String> nextToken);

    /** Loads the page after the current one (the first page if none is loaded, or the last was exhausted). */
    protected void loadNextPage() {
        CompletableFuture<Pair<List<T>, Optional<String>>> pending = loadNextPage(exhausted ? Optional.empty() : nextToken);
        Pair<List<T>, Optional<String>> page;
        try {
            page = pending.get(requestTimeout.toMillis(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while loading the next page", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (TimeoutException e) {
            pending.cancel(true);
            throw new IllegalStateException(String.format("Loading the next page took longer than %d ms", requestTimeout.toMillis()), e);
        }
        currentPage = page.left();
        currentIndex = -1;
        nextToken = page.right();
        exhausted = !nextToken.isPresent();
    }

    @Override
    public boolean hasNext() {
        while (currentPage == null || (currentIndex + 1 >= currentPage.size() && !exhausted)) {
            loadNextPage();
        }
        return currentIndex + 1 < currentPage.size();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        currentIndex++;
        return currentPage.get(currentIndex);
    }
}
