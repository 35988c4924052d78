package software.amazon.awssdk.services.continuum.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.continuum.ContinuumAsyncClient;
import software.amazon.awssdk.services.continuum.internal.UserAgentUtils;
import software.amazon.awssdk.services.continuum.model.FindingSummary;
import software.amazon.awssdk.services.continuum.model.ListCodeFindingsRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeFindingsResponse;

/**
 * Represents a paginated list of ListCodeFindings results. When the operation is called, a publisher object is
 * created and does not make service calls until the subscribe() method is invoked with a valid subscriber implementation.
 * At that time, a ListCodeFindings request is made to AWS using the original request object specified by the user,
 * with its next token overridden using the next token returned by the service from the previous call.
 * 
 * The resources can be accessed through this publisher by supplying any implementation of the Subscriber interface, having
 * the onNext method traverse the resource objects of each response one by one.This publisher allows for a programmatic,
 * grid-like access to the resources.
 */
public class ListCodeFindingsPublisher implements SdkPublisher<ListCodeFindingsResponse> {
    private final ContinuumAsyncClient client;

    private final ListCodeFindingsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListCodeFindingsPublisher(ContinuumAsyncClient client, ListCodeFindingsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListCodeFindingsPublisher(ContinuumAsyncClient client, ListCodeFindingsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once. Every request sent by this publisher is built
        // from this stored request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListCodeFindingsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListCodeFindingsResponse> subscriber) {
        // Each subscriber has its own subscription starting at the first request. Fetching follows
        // that subscriber's demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * This flattens the publisher such that onNext is called with every {@link FindingSummary}.
     * For example if there
     * are two pages of results ((a, b) (c, d)), then onNext will be called length(results) times.
     *
     * @return flattened publisher
     */
    public final SdkPublisher<FindingSummary> items() {
        // Each page's findings are emitted in order. Pages (a, b) and (c, d) produce onNext four
        // times: a, b, c, d.
        return flatMapIterable(response -> response.items());
    }

    private class ListCodeFindingsResponseFetcher implements AsyncPageFetcher<ListCodeFindingsResponse> {
        @Override
        public boolean hasNextPage(ListCodeFindingsResponse previousPage) {
            // A page without a next token is the last one. It is delivered, then the stream
            // completes.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListCodeFindingsResponse> nextPage(ListCodeFindingsResponse previousPage) {
            // On the first fetch there is no previous page, so the stored request is sent
            // unchanged.
            if (previousPage == null) {
                return client.listCodeFindings(firstRequest);
            }

            // The client's future is returned directly. The next request is the stored one with
            // only the token swapped.
            return client.listCodeFindings(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
