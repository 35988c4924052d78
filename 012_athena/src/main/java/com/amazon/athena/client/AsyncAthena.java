/*
 * Runs an Athena query as a chain of futures. startQuery sends the SQL with the configured work
 * group, catalog, database and optional result and reuse settings. awaitQuery then polls the
 * execution state on a delayed executor until it succeeds, fails or is cancelled, and the results
 * factory turns a succeeded execution into a row publisher. execute chains all three steps, but
 * they can also be called one by one with the execution id.
 */
package com.amazon.athena.client;

import com.amazon.athena.client.error.QueryResultException;
import com.amazon.athena.client.polling.BackoffPollingStrategy;
import com.amazon.athena.client.polling.PollingStrategy;
import com.amazon.athena.client.results.AsyncQueryResults;
import com.amazon.athena.client.results.AsyncQueryResultsFactory;
import com.amazon.athena.client.results.GetQueryResultsQueryResultsFactory;
import com.amazon.athena.client.results.ResultParserFactory;
import com.amazon.athena.logging.AthenaLogger;

import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import lombok.Builder;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.AclConfiguration;
import software.amazon.awssdk.services.athena.model.EncryptionConfiguration;
import software.amazon.awssdk.services.athena.model.GetQueryExecutionRequest;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athena.model.QueryExecutionContext;
import software.amazon.awssdk.services.athena.model.QueryExecutionState;
import software.amazon.awssdk.services.athena.model.ResultConfiguration;
import software.amazon.awssdk.services.athena.model.ResultReuseByAgeConfiguration;
import software.amazon.awssdk.services.athena.model.ResultReuseConfiguration;
import software.amazon.awssdk.services.athena.model.StartQueryExecutionRequest;
import software.amazon.awssdk.services.athena.model.StopQueryExecutionRequest;

/**
 * Runs queries on Athena: starts a query execution in the connection's work group, catalog and
 * database, polls its state with the polling strategy until it ends, and hands a succeeded one to
 * the results factory.
 */
public class AsyncAthena implements AutoCloseable {
    private static final AthenaLogger logger = AthenaLogger.of(AsyncAthena.class);

    /**
     * Used to start, poll and stop queries, and handed to the default results factory.
     */
    private final AthenaAsyncClient athenaClient;
    private final String workGroup;
    private final String catalog;
    private final String database;
    /**
     * Output location, encryption, bucket owner and ACL go out together in one result
     * configuration, which is built when any of them is set.
     */
    private final String outputLocation;
    private final AwsCredentialsProvider credentialsProvider;
    private final EncryptionConfiguration encryptionConfiguration;
    private final String expectedBucketOwner;
    private final AclConfiguration aclConfiguration;
    private final PollingStrategy pollingStrategy;
    private final URI endpoint;
    /**
     * Null leaves result reuse out of the request, and the max age is sent only along with it.
     */
    private final Boolean enableResultReuseByAge;
    private final Integer maxResultReuseAgeInMinutes;
    private final AsyncQueryResultsFactory queryResultsFactory;

    /**
     * Lombok generates the builder. A null polling strategy or results factory gets the defaults
     * below; every other field is stored as given, null included.
     */
    @Builder
    private AsyncAthena(AthenaAsyncClient athenaClient, String workGroup, String catalog, String database,
                        String outputLocation, AwsCredentialsProvider credentialsProvider,
                        EncryptionConfiguration encryptionConfiguration, String expectedBucketOwner,
                        AclConfiguration aclConfiguration, PollingStrategy pollingStrategy, URI endpoint,
                        Boolean enableResultReuseByAge, Integer maxResultReuseAgeInMinutes,
                        AsyncQueryResultsFactory queryResultsFactory) {
        this.athenaClient = athenaClient;
        this.workGroup = workGroup;
        this.catalog = catalog;
        this.database = database;
        this.outputLocation = outputLocation;
        this.credentialsProvider = credentialsProvider;
        this.encryptionConfiguration = encryptionConfiguration;
        this.expectedBucketOwner = expectedBucketOwner;
        this.aclConfiguration = aclConfiguration;
        // The default waits 10 ms before the first poll and doubles up to 1 s: 10, 20, 40, up to
        // 640 ms, then 1000 ms from attempt 7 on.
        this.pollingStrategy = pollingStrategy != null ? pollingStrategy
                : new BackoffPollingStrategy(2, Duration.ofMillis(10), Duration.ofSeconds(1));
        this.endpoint = endpoint;
        this.enableResultReuseByAge = enableResultReuseByAge;
        this.maxResultReuseAgeInMinutes = maxResultReuseAgeInMinutes;
        // The default reads results through GetQueryResults on the common fork-join pool, with no
        // legacy modes and a fetch size of 0.
        this.queryResultsFactory = queryResultsFactory != null ? queryResultsFactory
                : new GetQueryResultsQueryResultsFactory(athenaClient, ForkJoinPool.commonPool(),
                        new ResultParserFactory(Collections.emptySet(), 0));
    }

    /** Starts the query; the future gives its query execution id. */
    public CompletableFuture<String> startQuery(String sql, List<String> executionParameters) {
        StartQueryExecutionRequest.Builder request = StartQueryExecutionRequest.builder()
                .queryString(sql)
                .workGroup(workGroup)
                .queryExecutionContext(QueryExecutionContext.builder().catalog(catalog).database(database).build());
        // An empty parameter list is left out of the request, just like null.
        if (executionParameters != null && !executionParameters.isEmpty()) {
            request.executionParameters(executionParameters);
        }
        // If none of the four is set, no result configuration is sent at all.
        if (outputLocation != null || encryptionConfiguration != null || expectedBucketOwner != null
                || aclConfiguration != null) {
            request.resultConfiguration(ResultConfiguration.builder()
                    .outputLocation(outputLocation)
                    .encryptionConfiguration(encryptionConfiguration)
                    .expectedBucketOwner(expectedBucketOwner)
                    .aclConfiguration(aclConfiguration)
                    .build());
        }
        if (enableResultReuseByAge != null) {
            request.resultReuseConfiguration(ResultReuseConfiguration.builder()
                    .resultReuseByAgeConfiguration(ResultReuseByAgeConfiguration.builder()
                            .enabled(enableResultReuseByAge)
                            .maxAgeInMinutes(maxResultReuseAgeInMinutes)
                            .build())
                    .build());
        }
        // The future completes when Athena has accepted the query, not when the query ends; its
        // value is the id that awaitQuery and cancel take.
        return athenaClient.startQueryExecution(request.build()).thenApply(response -> {
            logger.info("Started query execution {}", response.queryExecutionId());
            return response.queryExecutionId();
        });
    }

    /** Polls the query execution until it has ended; a failed or cancelled one fails the future. */
    public CompletableFuture<QueryExecution> awaitQuery(String queryExecutionId) {
        // Starts at attempt 0, so even the first state check waits the strategy's first delay.
        return poll(queryExecutionId, 0);
    }

    /**
     * attempt counts the polls already made and picks the delay before this one.
     */
    private CompletableFuture<QueryExecution> poll(String queryExecutionId, int attempt) {
        Duration delay = pollingStrategy.delay(attempt);
        // The wait runs on a delayed executor, so no thread blocks while polling; each check
        // schedules the next one.
        Executor delayed = CompletableFuture.delayedExecutor(delay.toMillis(), TimeUnit.MILLISECONDS);
        return CompletableFuture.supplyAsync(() -> queryExecutionId, delayed)
                .thenCompose(id -> athenaClient.getQueryExecution(GetQueryExecutionRequest.builder().queryExecutionId(id).build()))
                .thenCompose(response -> {
                    QueryExecution execution = response.queryExecution();
                    QueryExecutionState state = execution.status().state();
                    logger.debug("Query execution {} is {}", queryExecutionId, state);
                    // Any other state, such as queued or running, falls through to another poll
                    // with the attempt number raised by one.
                    if (state == QueryExecutionState.SUCCEEDED) {
                        return CompletableFuture.completedFuture(execution);
                    } else if (state == QueryExecutionState.FAILED || state == QueryExecutionState.CANCELLED) {
                        // Wrapping in CompletionException makes the returned future fail with the
                        // QueryResultException as its cause, for example "Query execution abc
                        // failed: " followed by the state change reason.
                        throw new CompletionException(new QueryResultException(execution, String.format(
                                "Query execution %s %s: %s", queryExecutionId, state == QueryExecutionState.FAILED
                                        ? "failed" : "was cancelled", execution.status().stateChangeReason())));
                    }
                    return poll(queryExecutionId, attempt + 1);
                });
    }

    /** The results of a query execution that has succeeded. */
    public CompletableFuture<AsyncQueryResults> results(QueryExecution execution) {
        // Expects an execution that has succeeded, as awaitQuery returns; this method does not
        // check the state.
        return queryResultsFactory.create(execution).toCompletableFuture();
    }

    /** Runs the query to its end and gives its results. */
    public CompletableFuture<AsyncQueryResults> execute(String sql, List<String> executionParameters) {
        // A failure at any step skips the remaining steps and fails the returned future.
        return startQuery(sql, executionParameters)
                .thenCompose(this::awaitQuery)
                .thenCompose(execution -> queryResultsFactory.create(execution).toCompletableFuture());
    }

    /**
     * Completes with no value once the stop request is answered. An awaitQuery on the same id
     * fails when it next sees the cancelled state.
     */
    public CompletableFuture<Void> cancel(String queryExecutionId) {
        return athenaClient.stopQueryExecution(StopQueryExecutionRequest.builder().queryExecutionId(queryExecutionId).build())
                .thenApply(response -> null);
    }

    /** The SDK clients belong to the connection configuration, which closes them. */
    @Override
    public void close() {
    }
}
