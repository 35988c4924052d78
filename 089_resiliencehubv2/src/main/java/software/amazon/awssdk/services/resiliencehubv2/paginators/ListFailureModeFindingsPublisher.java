/*
 * Streams the pages of failure-mode findings from the async client as a reactive publisher, and
 * can also flatten them into single finding summaries. Subscribing gives the subscriber a
 * ResponsesSubscription built around the inner fetcher, and that subscription drives the fetcher
 * one page at a time. The first call sends the stored request, and each later call resends it with
 * the previous page's next token. hasNextPage ends the run once a page comes back without a usable
 * token. All subscriptions share the client and the stored request, and nothing else is kept
 * between pages.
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
import software.amazon.awssdk.services.resiliencehubv2.model.FindingSummary;
import software.amazon.awssdk.services.resiliencehubv2.model.ListFailureModeFindingsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListFailureModeFindingsResponse;

public class ListFailureModeFindingsPublisher implements SdkPublisher<ListFailureModeFindingsResponse> {
    private final Resiliencehubv2AsyncClient client;

    private final ListFailureModeFindingsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListFailureModeFindingsPublisher(Resiliencehubv2AsyncClient client,
                                            ListFailureModeFindingsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListFailureModeFindingsPublisher(Resiliencehubv2AsyncClient client, ListFailureModeFindingsRequest firstRequest,
                                             boolean isLastPage) {
        this.client = client;
        // Every page request, the first and all follow-ups, is built from what this call returns,
        // not from the caller's object as passed in.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListFailureModeFindingsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListFailureModeFindingsResponse> subscriber) {
        // Each subscriber gets its own subscription over the same fetcher; the fetcher holds no
        // position, so every subscription starts again from the first request and makes its own
        // service calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<FindingSummary> findingsSummary() {
        // Summaries come out in page order, each page's list flattened in turn, so every finding
        // from page one is emitted before any from page two.
        return flatMapIterable(r -> r.findingsSummary());
    }

    private class ListFailureModeFindingsResponseFetcher implements AsyncPageFetcher<ListFailureModeFindingsResponse> {

        @Override
        public boolean hasNextPage(ListFailureModeFindingsResponse previousPage) {
            // Reads the page it is given, so it must only be called with a fetched page, never
            // with the null that marks the start.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListFailureModeFindingsResponse> nextPage(ListFailureModeFindingsResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the stored request goes
            // out as it is.
            if (previousPage == null) {
                return client.listFailureModeFindings(firstRequest);
            }
            // toBuilder copies every field of the stored request and only the token is replaced;
            // if page one returns token A, the second call is the stored request with nextToken A.
            return client.listFailureModeFindings(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
