/*
 * Publishes the pages of the asynchronous listCodeIssues call to Reactive Streams subscribers. The
 * constructor tags the incoming request and creates one fetcher. subscribe wraps that fetcher in a
 * ResponsesSubscription for the given subscriber, and the subscription asks the fetcher for pages.
 * The fetcher starts from the stored request and follows each page's next token until none is
 * available. items() maps the page stream into a stream of issue summaries.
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
import software.amazon.awssdk.services.continuum.model.IssueSummary;
import software.amazon.awssdk.services.continuum.model.ListCodeIssuesRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeIssuesResponse;

public class ListCodeIssuesPublisher implements SdkPublisher<ListCodeIssuesResponse> {
    private final ContinuumAsyncClient client;

    private final ListCodeIssuesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListCodeIssuesPublisher(ContinuumAsyncClient client, ListCodeIssuesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListCodeIssuesPublisher(ContinuumAsyncClient client, ListCodeIssuesRequest firstRequest,
                                    boolean isLastPage) {
        this.client = client;
        // The user agent tag is applied here once, and every page request is derived from the
        // stored result.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListCodeIssuesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListCodeIssuesResponse> subscriber) {
        // A separate subscription per subscriber over the shared fetcher; since the fetcher only
        // reads the stored request, each subscriber pages from the start.
        subscriber.onSubscribe(ResponsesSubscription
                                   .builder()
                                   .subscriber(subscriber)
                                   .nextPageFetcher(nextPageFetcher)
                                   .build());
    }

    /**
     * Convenience method to iterate through all response pages, and return each individual {@link IssueSummary}.
     *
     * @return A {@link SdkPublisher} to iterate through all {@link IssueSummary}s.
     */
    public final SdkPublisher<IssueSummary> items() {
        // Each page's item list is flattened in order, so summaries arrive page by page.
        return flatMapIterable(response -> response.items());
    }


    private class ListCodeIssuesResponseFetcher implements AsyncPageFetcher<ListCodeIssuesResponse> {
        @Override
        public boolean hasNextPage(ListCodeIssuesResponse previousPage) {
            // A page without an available next token ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListCodeIssuesResponse> nextPage(ListCodeIssuesResponse previousPage) {
            // A null previous page signals the first fetch, which uses the stored request
            // directly.
            if (previousPage == null) {
                return client.listCodeIssues(firstRequest);
            }

            // Each later request is the stored one with just the next token replaced, e.g. token
            // t2 from page two drives the request for page three.
            return client.listCodeIssues(firstRequest.toBuilder()
                                      .nextToken(previousPage.nextToken()).build());
        }
    }
}
