/*
 * Publishes the pages of a list-access-profiles call to Reactive Streams subscribers without
 * blocking. Subscribing hands the subscriber a ResponsesSubscription built around a shared
 * fetcher. The fetcher issues the first request, then keeps sending copies that carry the latest
 * next token, for as long as a token comes back. items() flattens the page stream into
 * access-profile summaries.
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
import software.amazon.awssdk.services.cloudwatchomni.model.AccessProfileSummary;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessProfilesRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessProfilesResponse;

public class ListAccessProfilesPublisher implements SdkPublisher<ListAccessProfilesResponse> {
    private final CloudWatchOmniAsyncClient client;

    private final ListAccessProfilesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListAccessProfilesPublisher(CloudWatchOmniAsyncClient client, ListAccessProfilesRequest firstRequest) {
        // The public entry point always starts with false for isLastPage.
        this(client, firstRequest, false);
    }

    private ListAccessProfilesPublisher(CloudWatchOmniAsyncClient client, ListAccessProfilesRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // The request returned by the user-agent helper, not the caller's original, is what later
        // token copies are built from.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListAccessProfilesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListAccessProfilesResponse> subscriber) {
        // A fresh subscription per subscriber means each subscriber receives the full run of pages
        // from the first request onward.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<AccessProfileSummary> items() {
        // Each response is replaced by the summaries in its items list, so subscribers see items
        // rather than pages.
        return flatMapIterable(response -> response.items());
    }

    private class ListAccessProfilesResponseFetcher implements AsyncPageFetcher<ListAccessProfilesResponse> {
        @Override
        public boolean hasNextPage(ListAccessProfilesResponse previousPage) {
            // previousPage is the page just received and is never null here. Paging continues only
            // while its token is present and non-empty.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAccessProfilesResponse> nextPage(ListAccessProfilesResponse previousPage) {
            // The first call of a subscription sends firstRequest unchanged. After that, only
            // nextToken changes. If page one returns "abc", page two is requested with nextToken
            // "abc" and every other field copied.
            if (previousPage == null) {
                return client.listAccessProfiles(firstRequest);
            }
            return client.listAccessProfiles(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
