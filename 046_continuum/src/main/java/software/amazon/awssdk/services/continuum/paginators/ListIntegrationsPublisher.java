/*
 * Publishes the pages of the asynchronous listIntegrations call to Reactive Streams subscribers.
 * The constructor tags the request once and builds a single fetcher. subscribe wraps that fetcher
 * in a ResponsesSubscription for each subscriber, and the subscription pulls pages through it.
 * Requests start with the stored one and follow each page's next token until none is available.
 * items() maps the page stream to a stream of integration summaries.
 */
package software.amazon.awssdk.services.continuum.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.continuum.ContinuumAsyncClient;
import software.amazon.awssdk.services.continuum.internal.UserAgentUtils;
import software.amazon.awssdk.services.continuum.model.IntegrationSummary;
import software.amazon.awssdk.services.continuum.model.ListIntegrationsRequest;
import software.amazon.awssdk.services.continuum.model.ListIntegrationsResponse;

public class ListIntegrationsPublisher implements SdkPublisher<ListIntegrationsResponse> {
    private final ContinuumAsyncClient client;

    private final ListIntegrationsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListIntegrationsPublisher(ContinuumAsyncClient client, ListIntegrationsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListIntegrationsPublisher(ContinuumAsyncClient client, ListIntegrationsRequest firstRequest,
                                      boolean isLastPage) {
        this.client = client;
        // Tagged once with the paginator user agent; the fetcher derives all of its requests from
        // this value.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListIntegrationsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListIntegrationsResponse> subscriber) {
        // A fresh subscription per subscriber over the shared fetcher; the fetcher keeps no paging
        // state, so each subscriber pages from the start.
        subscriber.onSubscribe(ResponsesSubscription
                                   .builder()
                                   .subscriber(subscriber)
                                   .nextPageFetcher(nextPageFetcher)
                                   .build());
    }

    /**
     * Convenience method to iterate through all response pages, and return each individual {@link IntegrationSummary}.
     *
     * @return A {@link SdkPublisher} to iterate through all {@link IntegrationSummary}s.
     */
    public final SdkPublisher<IntegrationSummary> items() {
        // Each page's item list is emitted in order before the next page's items.
        return flatMapIterable(response -> response.items());
    }


    private class ListIntegrationsResponseFetcher implements AsyncPageFetcher<ListIntegrationsResponse> {
        @Override
        public boolean hasNextPage(ListIntegrationsResponse previousPage) {
            // The stream completes once a page lacks an available next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListIntegrationsResponse> nextPage(ListIntegrationsResponse previousPage) {
            // A null previous page marks the first fetch, which sends the stored request as is.
            if (previousPage == null) {
                return client.listIntegrations(firstRequest);
            }

            // Later requests are copies of the stored one with just the next token set, e.g. token
            // t2 from page two requests page three.
            return client.listIntegrations(firstRequest.toBuilder()
                                      .nextToken(previousPage.nextToken()).build());
        }
    }
}
