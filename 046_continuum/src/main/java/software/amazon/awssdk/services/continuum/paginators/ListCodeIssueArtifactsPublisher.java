/*
 * Streams the pages of the asynchronous listCodeIssueArtifacts call to Reactive Streams
 * subscribers. The constructor tags the caller's request once and creates a single page fetcher.
 * Each subscribe call gives the subscriber a ResponsesSubscription driven by that fetcher. The
 * fetcher sends the first request unchanged and every later request as a copy carrying the
 * previous page's next token. items() flattens those pages into individual artifact items.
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
import software.amazon.awssdk.services.continuum.model.IssueArtifactItem;
import software.amazon.awssdk.services.continuum.model.ListCodeIssueArtifactsRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeIssueArtifactsResponse;

public class ListCodeIssueArtifactsPublisher implements SdkPublisher<ListCodeIssueArtifactsResponse> {
    private final ContinuumAsyncClient client;

    private final ListCodeIssueArtifactsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListCodeIssueArtifactsPublisher(ContinuumAsyncClient client, ListCodeIssueArtifactsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListCodeIssueArtifactsPublisher(ContinuumAsyncClient client, ListCodeIssueArtifactsRequest firstRequest,
                                            boolean isLastPage) {
        this.client = client;
        // Every page request, first or later, is built from this tagged value, so the paginator
        // user agent is applied once here rather than per page.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListCodeIssueArtifactsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListCodeIssueArtifactsResponse> subscriber) {
        // Each subscriber gets its own subscription, but all share one fetcher; the fetcher reads
        // only the stored request, so every subscriber walks the pages from the first request on
        // its own.
        subscriber.onSubscribe(ResponsesSubscription
                                   .builder()
                                   .subscriber(subscriber)
                                   .nextPageFetcher(nextPageFetcher)
                                   .build());
    }

    /**
     * Convenience method to iterate through all response pages, and return each individual {@link IssueArtifactItem}.
     *
     * @return A {@link SdkPublisher} to iterate through all {@link IssueArtifactItem}s.
     */
    public final SdkPublisher<IssueArtifactItem> items() {
        return flatMapIterable(response -> response.items());
    }


    private class ListCodeIssueArtifactsResponseFetcher implements AsyncPageFetcher<ListCodeIssueArtifactsResponse> {
        @Override
        public boolean hasNextPage(ListCodeIssueArtifactsResponse previousPage) {
            // Paging stops as soon as a page comes back without a next token that the utility
            // counts as available.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListCodeIssueArtifactsResponse> nextPage(ListCodeIssueArtifactsResponse previousPage) {
            // A null previous page marks the first fetch, which sends the stored request as is.
            if (previousPage == null) {
                return client.listCodeIssueArtifacts(firstRequest);
            }

            // Later fetches copy the stored request and replace only its next token, so filters
            // and other fields stay identical on every page; e.g. a page returning token t1 leads
            // to the same request with nextToken t1.
            return client.listCodeIssueArtifacts(firstRequest.toBuilder()
                                      .nextToken(previousPage.nextToken()).build());
        }
    }
}
