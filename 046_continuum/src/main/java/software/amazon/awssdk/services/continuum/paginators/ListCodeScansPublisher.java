/*
 * Publishes the pages of the asynchronous listCodeScans call to Reactive Streams subscribers.
 * Construction tags the request and creates one fetcher. subscribe hands each subscriber a
 * ResponsesSubscription that pulls pages through that fetcher. The fetcher begins with the stored
 * request and follows next tokens until a page lacks one. scans() turns the page stream into a
 * stream of single scan summaries.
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
import software.amazon.awssdk.services.continuum.model.CodeScanSummary;
import software.amazon.awssdk.services.continuum.model.ListCodeScansRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeScansResponse;

public class ListCodeScansPublisher implements SdkPublisher<ListCodeScansResponse> {
    private final ContinuumAsyncClient client;

    private final ListCodeScansRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListCodeScansPublisher(ContinuumAsyncClient client, ListCodeScansRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListCodeScansPublisher(ContinuumAsyncClient client, ListCodeScansRequest firstRequest,
                                   boolean isLastPage) {
        this.client = client;
        // Tagged with the paginator user agent once; every request the fetcher sends is built from
        // this value.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListCodeScansResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListCodeScansResponse> subscriber) {
        // Subscriptions are per subscriber but share the fetcher, which holds no paging state, so
        // each subscriber starts from the first page.
        subscriber.onSubscribe(ResponsesSubscription
                                   .builder()
                                   .subscriber(subscriber)
                                   .nextPageFetcher(nextPageFetcher)
                                   .build());
    }

    /**
     * Convenience method to iterate through all response pages, and return each individual {@link CodeScanSummary}.
     *
     * @return A {@link SdkPublisher} to iterate through all {@link CodeScanSummary}s.
     */
    public final SdkPublisher<CodeScanSummary> scans() {
        // Flattens each page's scans list in order, yielding summaries page after page.
        return flatMapIterable(response -> response.scans());
    }


    private class ListCodeScansResponseFetcher implements AsyncPageFetcher<ListCodeScansResponse> {
        @Override
        public boolean hasNextPage(ListCodeScansResponse previousPage) {
            // The stream ends when a page has no available next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListCodeScansResponse> nextPage(ListCodeScansResponse previousPage) {
            // A null previous page marks the initial fetch, which uses the stored request
            // unchanged.
            if (previousPage == null) {
                return client.listCodeScans(firstRequest);
            }

            // Later requests copy the stored one and set only the previous page's token, e.g.
            // token t1 yields the page after the first.
            return client.listCodeScans(firstRequest.toBuilder()
                                      .nextToken(previousPage.nextToken()).build());
        }
    }
}
