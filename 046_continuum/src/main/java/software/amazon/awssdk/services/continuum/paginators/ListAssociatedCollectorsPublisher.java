package software.amazon.awssdk.services.continuum.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.continuum.ContinuumAsyncClient;
import software.amazon.awssdk.services.continuum.internal.UserAgentUtils;
import software.amazon.awssdk.services.continuum.model.AssociatedCollector;
import software.amazon.awssdk.services.continuum.model.ListAssociatedCollectorsRequest;
import software.amazon.awssdk.services.continuum.model.ListAssociatedCollectorsResponse;

/**
 * Represents a paginated list of ListAssociatedCollectors results. When the operation is called, a publisher object is
 * created and does not make service calls until the subscribe() method is invoked with a valid subscriber implementation.
 * At that time, a ListAssociatedCollectors request is made to AWS using the original request object specified by the user,
 * with its next token overridden using the next token returned by the service from the previous call.
 * 
 * The resources can be accessed through this publisher by supplying any implementation of the Subscriber interface, having
 * the onNext method traverse the resource objects of each response one by one.This publisher allows for a programmatic,
 * grid-like access to the resources.
 */
public class ListAssociatedCollectorsPublisher implements SdkPublisher<ListAssociatedCollectorsResponse> {
    private final ContinuumAsyncClient client;

    private final ListAssociatedCollectorsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListAssociatedCollectorsPublisher(ContinuumAsyncClient client,
                                             ListAssociatedCollectorsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListAssociatedCollectorsPublisher(ContinuumAsyncClient client,
                                              ListAssociatedCollectorsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here. Every request this publisher sends
        // derives from this stored request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListAssociatedCollectorsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListAssociatedCollectorsResponse> subscriber) {
        // Each subscriber gets its own subscription, which starts from the first request. Service
        // calls follow the subscriber's demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * This flattens the publisher such that onNext is called with every {@link AssociatedCollector}.
     * For example if there
     * are two pages of results ((a, b) (c, d)), then onNext will be called length(results) times.
     *
     * @return flattened publisher
     */
    public final SdkPublisher<AssociatedCollector> associatedCollectors() {
        // Each page's items are emitted one by one, in page order. Pages (a, b) and (c, d) give
        // four onNext calls: a, b, c, d.
        return flatMapIterable(response -> response.associatedCollectors());
    }

    private class ListAssociatedCollectorsResponseFetcher implements AsyncPageFetcher<ListAssociatedCollectorsResponse> {
        @Override
        public boolean hasNextPage(ListAssociatedCollectorsResponse previousPage) {
            // No next token on the previous page means it was the last. It is still delivered
            // before completion.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAssociatedCollectorsResponse> nextPage(ListAssociatedCollectorsResponse previousPage) {
            // The first fetch has no previous page and sends the stored request unchanged.
            if (previousPage == null) {
                return client.listAssociatedCollectors(firstRequest);
            }

            // The client's future is returned without waiting. The follow-up request copies the
            // stored one and changes only the next token.
            return client.listAssociatedCollectors(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
