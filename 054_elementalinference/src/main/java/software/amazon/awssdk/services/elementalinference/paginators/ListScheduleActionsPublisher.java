package software.amazon.awssdk.services.elementalinference.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.elementalinference.ElementalInferenceAsyncClient;
import software.amazon.awssdk.services.elementalinference.internal.UserAgentUtils;
import software.amazon.awssdk.services.elementalinference.model.ListScheduleActionsRequest;
import software.amazon.awssdk.services.elementalinference.model.ListScheduleActionsResponse;
import software.amazon.awssdk.services.elementalinference.model.ScheduleAction;

/**
 * A paginated {@link ListScheduleActionsRequest} that can be subscribed to with a {@link Subscriber} to receive a publisher
 * of {@link ListScheduleActionsResponse} response objects.
 * <p>
 * This class is created by calling
 * {@link ElementalInferenceAsyncClient#listScheduleActionsPaginator(ListScheduleActionsRequest)}.
 * </p>
 * <p>
 * Note: If you prefer to have control on service calls, use the
 * {@link ElementalInferenceAsyncClient#listScheduleActions(ListScheduleActionsRequest)} operation.
 * </p>
 */
public class ListScheduleActionsPublisher implements SdkPublisher<ListScheduleActionsResponse> {

    private final ElementalInferenceAsyncClient client;

    private final ListScheduleActionsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListScheduleActionsPublisher(ElementalInferenceAsyncClient client, ListScheduleActionsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListScheduleActionsPublisher(ElementalInferenceAsyncClient client, ListScheduleActionsRequest firstRequest,
                                         boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied here, once. Every request for later pages is built
        // from this copy, so the tag is never lost.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListScheduleActionsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListScheduleActionsResponse> subscriber) {
        // Each subscriber receives a separate ResponsesSubscription and pages from the first
        // request on its own. The fetcher has no per-subscriber state, so one instance is shared.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It
     * only limits the number of results in each page.
     * <p>
     * <b>Note: If you prefer to have control on service calls, use the
     * {@link ElementalInferenceAsyncClient#listScheduleActions(ListScheduleActionsRequest)} operation.</b>
     * </p>
     *
     * @return A custom publisher containing the paginated results
     */
    public final SdkPublisher<ScheduleAction> scheduleActions() {
        // Schedule actions from each page are emitted individually, in page order. Pages are
        // fetched only as the subscriber signals demand.
        return flatMapIterable(r -> r.scheduleActions());
    }

    private class ListScheduleActionsResponseFetcher implements AsyncPageFetcher<ListScheduleActionsResponse> {
        @Override
        public boolean hasNextPage(ListScheduleActionsResponse previousPage) {
            // The stream ends with the first response that lacks a usable next token. A token on a
            // page with no items still produces another call.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListScheduleActionsResponse> nextPage(ListScheduleActionsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page means nothing has been fetched yet, so the tagged first
                // request goes out as it stands.
                return client.listScheduleActions(firstRequest);
            }

            // Each later request is the first request with only nextToken replaced, so filters and
            // page size stay the same for every page.
            return client.listScheduleActions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
