/*
 * Publishes the pages of input sources from the async client to reactive subscribers, and can
 * flatten them into single input source summaries. subscribe hands the subscriber a
 * ResponsesSubscription built on the inner fetcher, which requests pages on demand. The first
 * request is the stored one, and each next request copies it with the token from the page before.
 * A page without a usable token marks the end. The client and the stored request are shared by
 * every subscription, and the fetcher itself carries no state between pages.
 */
package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.InputSourceSummary;
import software.amazon.awssdk.services.resiliencehubv2.model.ListInputSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListInputSourcesResponse;

public class ListInputSourcesPublisher implements SdkPublisher<ListInputSourcesResponse> {
    private final Resiliencehubv2AsyncClient client;

    private final ListInputSourcesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListInputSourcesPublisher(Resiliencehubv2AsyncClient client, ListInputSourcesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListInputSourcesPublisher(Resiliencehubv2AsyncClient client, ListInputSourcesRequest firstRequest,
                                      boolean isLastPage) {
        this.client = client;
        // The stored request, and every follow-up built from it, is the value returned here rather
        // than the caller's object.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListInputSourcesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListInputSourcesResponse> subscriber) {
        // Subscriptions do not share progress: each one has its own position and starts again from
        // the first request, even though they all use one fetcher.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<InputSourceSummary> inputSourceSummaries() {
        // The stream holds the summaries of page one, then those of page two, and so on, in the
        // order the service returned them.
        return flatMapIterable(r -> r.inputSourceSummaries());
    }

    private class ListInputSourcesResponseFetcher implements AsyncPageFetcher<ListInputSourcesResponse> {

        @Override
        public boolean hasNextPage(ListInputSourcesResponse previousPage) {
            // Needs a real page to read from; the null start marker is never passed here.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListInputSourcesResponse> nextPage(ListInputSourcesResponse previousPage) {
            // With no previous page the stored request is sent unchanged, which fetches page one.
            if (previousPage == null) {
                return client.listInputSources(firstRequest);
            }
            // For example, if page one carries token A, this sends the stored request rebuilt with
            // nextToken A, and every other field stays the same.
            return client.listInputSources(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
