/*
 * Streams the pages of a list-access-grants call asynchronously as a Reactive Streams publisher.
 * Each subscriber gets a ResponsesSubscription driven by one shared page fetcher. The fetcher
 * sends the stored first request, then copies of it carrying the previous page's continuation
 * token, until a page comes back without one. items() turns those pages into a stream of single
 * grant summaries.
 */
package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.AccessGrantSummary;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessGrantsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessGrantsResponse;

public class ListAccessGrantsPublisher implements SdkPublisher<ListAccessGrantsResponse> {
    private final CloudWatchOmniAsyncClient client;

    private final ListAccessGrantsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListAccessGrantsPublisher(CloudWatchOmniAsyncClient client, ListAccessGrantsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListAccessGrantsPublisher(CloudWatchOmniAsyncClient client, ListAccessGrantsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Every page call starts from the request returned here, including the copies built for
        // later pages.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListAccessGrantsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListAccessGrantsResponse> subscriber) {
        // Each subscriber gets its own subscription, so each one starts again at the first page.
        // The fetcher keeps no position of its own, so one instance serves all subscriptions.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<AccessGrantSummary> items() {
        return flatMapIterable(response -> response.items());
    }

    private class ListAccessGrantsResponseFetcher implements AsyncPageFetcher<ListAccessGrantsResponse> {
        @Override
        public boolean hasNextPage(ListAccessGrantsResponse previousPage) {
            // Only called with a page already fetched, so previousPage is not null here. A null or
            // empty token ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAccessGrantsResponse> nextPage(ListAccessGrantsResponse previousPage) {
            // A null previous page marks the first call of a subscription. Later calls copy
            // firstRequest, keep its other fields and replace only nextToken. For example, a page
            // that returns token "t1" leads to a request with nextToken "t1".
            if (previousPage == null) {
                return client.listAccessGrants(firstRequest);
            }
            return client.listAccessGrants(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
