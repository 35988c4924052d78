package com.amazon.athena.client.results;

import com.amazon.athena.logging.AthenaLogger;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.NonNull;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * A base class for all {@link AsyncQueryResults} implementations which are
 * paginating rows through Athena's GetQueryResults API.
 *
 * <p>
 * Provides the row delivery logic and dynamically schedules the next page load,
 * making sure the number of requested elements is fulfilled quickly and
 * efficiently.
 * </p>
 */
abstract class PaginatingAsyncQueryResultsBase implements AsyncQueryResults {
  private static final AthenaLogger logger = AthenaLogger.of(PaginatingAsyncQueryResultsBase.class);

  @Getter
  private final QueryExecution queryExecution;
  @Getter
  private final ResultSetMetadata resultSetMetadata;
  @Getter
  private final long updateCount;
  private final Executor executor;
  private final List<String[]> initialRows;

  /**
   * Instantiate a new {@link PaginatingAsyncQueryResultsBase}.
   *
   * @param executor An executor to run internal tasks on
   * @param queryExecution Query execution details
   * @param resultSetMetadata Result set metadata
   * @param updateCount The update count
   * @param initialRows The first page rows that may have already been loaded
   */
  PaginatingAsyncQueryResultsBase(
          Executor executor,
          QueryExecution queryExecution,
          ResultSetMetadata resultSetMetadata,
          Long updateCount,
          List<String[]> initialRows
  ) {
    this.executor = executor;
    this.queryExecution = queryExecution;
    this.resultSetMetadata = resultSetMetadata;
    // A null update count is stored as 0.
    this.updateCount = updateCount != null ? updateCount : 0L;
    this.initialRows = initialRows;
  }


  /**
   * Registers a {@link Subscriber} for query execution rows. Rows are
   * provided as var-char data types (as returned by Athena) and an array of
   * strings represents a single row.
   *
   * @param subscriber the subscriber registering to receive row events
   */
  @Override
  public void subscribe(@NonNull Subscriber<? super String[]> subscriber) {
    // Every subscribe call starts its own pagination. The same initial rows are buffered into each
    // new subscription.
    PaginationController paginationController = startPagination();
    RowSubscription subscription = new RowSubscription(subscriber, paginationController);

    logger.trace(
            "Got subscriber for query execution {}, starting subscription",
            queryExecution.queryExecutionId()
    );
    // onSubscribe runs while the state is still NEW. A request made from inside onSubscribe
    // therefore only adds to the demand, because loading and scheduling both need SUBSCRIBED.
    // start then triggers the first delivery run.
    subscriber.onSubscribe(subscription);
    subscription.start();
  }

  /**
   * Start row pagination for a query execution.
   *
   * @return A pagination controller
   */
  protected abstract PaginationController startPagination();

  private enum SubscriptionState {
    NEW,
    SUBSCRIBED,
    CANCELLED
  }

  /**
   * A utility interface for controlling page loading.
   */
  protected interface PaginationController {
    /**
     * Check if there is another page to load.
     *
     * @return true if there's another page to load
     */
    boolean hasNextPage();

    /**
     * Load the next query results page.
     *
     * @param rowConsumer A row consumer
     * @param errorConsumer An error consumer
     * @param onPageLoaded A callback executed when the page was loaded
     */
    void loadNextPage(
            Consumer<String[]> rowConsumer,
            Consumer<Throwable> errorConsumer,
            Runnable onPageLoaded
    );
  }

  /**
   * A subscription interface implementation to facilitate subscriptions against the pagination logic.
   */
  private class RowSubscription implements Subscription, Runnable {
    private final Subscriber<? super String[]> subscriber;

    private final PaginationController paginationController;
    private final AtomicLong requestCount;
    private final AtomicReference<SubscriptionState> subscriptionState;
    private final AtomicBoolean delivering;

    private final AtomicBoolean loading;
    private final AtomicBoolean headersSkipped;
    private final AtomicReference<Throwable> error;

    private final Queue<String[]> rowBuffer;
    private final AtomicInteger bufferSize;

    private RowSubscription(
            Subscriber<? super String[]> subscriber,
            PaginationController paginationController
    ) {
      this.subscriber = subscriber;
      this.paginationController = paginationController;

      this.rowBuffer = new ConcurrentLinkedQueue<>();
      this.bufferSize = new AtomicInteger(0);
      this.requestCount = new AtomicLong(0);
      this.subscriptionState = new AtomicReference<>(SubscriptionState.NEW);
      this.delivering = new AtomicBoolean(false);
      this.loading = new AtomicBoolean(false);
      // Plain-text results are treated as having no header row. For other results the first row
      // added is dropped as the header.
      this.headersSkipped = new AtomicBoolean(ResultFormatHelper.isPlainTextResult(queryExecution));
      this.error = new AtomicReference<>(null);

      // Initial rows go through addRow so that header skipping also applies to the first page.
      initialRows.forEach(this::addRow);
    }

    private void start() {
      if (this.subscriptionState.compareAndSet(
              SubscriptionState.NEW,
              SubscriptionState.SUBSCRIBED
      )) {
        scheduleRun();
      }
    }

    @Override
    public void request(long itemCount) {
      if (itemCount < 0) {
        logger.warn(
                "Invalid item count requested for query execution {} (got {})",
                queryExecution.queryExecutionId(),
                itemCount
        );
        // Invalid demand is not thrown to the caller. It is recorded and delivered through onError
        // by the next run.
        this.error.set(new IllegalArgumentException(
                String.format("Requested item count was negative (got %d)", itemCount
                )));
        scheduleRun();
        return;
      }

      if (itemCount == 0) {
        logger.warn(
                "Invalid item count requested for query execution {} (got {})",
                queryExecution.queryExecutionId(),
                itemCount
        );
        this.error.set(new IllegalArgumentException("Requested item count was zero"));
        scheduleRun();
        return;
      }

      // Demand is still accepted before start (state NEW). Only a cancelled subscription ignores
      // it.
      if (this.subscriptionState.get() != SubscriptionState.CANCELLED) {
        long currentRequestCount = this.requestCount.addAndGet(itemCount);
        logger.trace(
                "Items requested for query execution {} (requested {}, request count is {}," +
                        " buffer size is {})",
                queryExecution.queryExecutionId(),
                itemCount,
                currentRequestCount,
                bufferSize.get()
        );

        // If request count counter wraps
        if (requestCount.get() < 0) {
          logger.trace("Request count wrapped, all items will be delivered");
          // Adding positive counts past Long.MAX_VALUE wraps to a negative number. For example,
          // MAX_VALUE - 1 plus 5 becomes negative. Clamping to MAX_VALUE treats the demand as
          // effectively unbounded.
          requestCount.set(Long.MAX_VALUE);
        }

        // Load another page if we have not yet enough items buffered to satisfy the request. Otherwise, the
        // next page is loaded when buffered items are being delivered.
        if (requestCount.get() > bufferSize.get() && paginationController.hasNextPage()) {
          loadNextPage();
        }

        scheduleRun();
      } else {
        logger.debug(
                "Items requested for query execution {}, but subscription is cancelled",
                queryExecution.queryExecutionId()
        );
      }
    }

    @Override
    public void cancel() {
      logger.trace(
              "Subscription for query execution {} cancelled or completed",
              queryExecution.queryExecutionId()
      );
      this.subscriptionState.set(SubscriptionState.CANCELLED);
    }

    private void scheduleRun() {
      // The delivering flag allows at most one run to be queued or executing at a time. Calls made
      // while a run is active schedule nothing.
      if (this.subscriptionState.get() == SubscriptionState.SUBSCRIBED &&
              this.delivering.compareAndSet(false, true)) {
        executor.execute(this);
      }
    }

    @Override
    public void run() {
      logger.trace(
              "Deliver items for query execution {} (request count is {}, buffer size is {})",
              queryExecution.queryExecutionId(),
              requestCount.get(),
              bufferSize.get()
      );

      String[] row;
      // Demand is checked before polling, so no row is taken from the buffer without an
      // outstanding request.
      while (requestCount.get() > 0 && (row = rowBuffer.poll()) != null) {
        try {
          // Both counters are decremented before onNext. A row whose onNext throws is still
          // counted as consumed.
          requestCount.decrementAndGet();
          bufferSize.decrementAndGet();
          subscriber.onNext(row);
        } catch (Throwable t) {
          logger.trace(
                  "Error caught during item delivery for query execution {}",
                  queryExecution.queryExecutionId()
          );
          this.error.set(t);
          break;
        }
      }

      if (this.error.get() != null) {
        logger.trace(
                "Delivering error for query execution {}",
                queryExecution.queryExecutionId()
        );
        // Cancelling before onError or onComplete leaves the state no longer SUBSCRIBED. After
        // that no further run or page load is started, and no second terminal signal is sent.
        cancel();
        subscriber.onError(this.error.get());
      } else if (requestCount.get() > 0 && !loading.get()) {
        logger.trace(
                "Item buffer empty for query execution {} (request count is {})",
                queryExecution.queryExecutionId(),
                requestCount.get()
        );
        if (paginationController.hasNextPage()) {
          loadNextPage();
        } else if (rowBuffer.isEmpty()) {
          logger.trace(
                  "No more pages to load for query execution {}, completing subscription",
                  queryExecution.queryExecutionId()
          );
          cancel();
          subscriber.onComplete();
        }
      }

      this.delivering.set(false);
    }

    private void addRow(String[] row) {
      if (headersSkipped.get()) {
        rowBuffer.add(row);
        bufferSize.incrementAndGet();
      } else {
        headersSkipped.set(true);
      }
    }

    private void loadNextPage() {
      SubscriptionState currentState = subscriptionState.get();
      if (currentState != SubscriptionState.SUBSCRIBED) {
        return;
      }

      // At most one page load is in flight at a time.
      if (!loading.compareAndSet(false, true)) {
        return;
      }

      logger.trace(
              "Loading next page for query execution {} (request count is {}, buffer size is {})",
              queryExecution.queryExecutionId(),
              requestCount.get(),
              bufferSize.get()
      );
      paginationController.loadNextPage(
              this::addRow,
              error::set,
              () -> {
                // The loading flag is cleared before the follow-up check, so the nested
                // loadNextPage call can pass its compare-and-set.
                loading.set(false);
                logger.trace(
                        "Loaded page for query execution {} (request count is {}, buffer size is {}," +
                                " has next page {})",
                        queryExecution.queryExecutionId(),
                        requestCount.get(),
                        bufferSize.get(),
                        paginationController.hasNextPage()
                );

                // schedule loading of the next page if the current page does not fulfill the request yet
                if (error.get() == null &&
                        requestCount.get() > bufferSize.get() &&
                        paginationController.hasNextPage()) {
                  logger.trace(
                          "Page did not fulfill request count for query execution {}, load another page",
                          queryExecution.queryExecutionId()
                  );
                  loadNextPage();
                } else if (error.get() != null) {
                  logger.trace(
                          "Page loading failed for query execution {}",
                          queryExecution.queryExecutionId()
                  );
                }

                // Each finished page triggers a run. The run delivers the newly buffered rows, or
                // an error recorded through error::set.
                scheduleRun();
              }
      );
    }
  }
}
