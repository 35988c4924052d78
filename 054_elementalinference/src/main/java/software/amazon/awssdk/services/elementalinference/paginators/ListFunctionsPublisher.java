package software.amazon.awssdk.services.elementalinference.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.elementalinference.ElementalInferenceAsyncClient;
import software.amazon.awssdk.services.elementalinference.internal.UserAgentUtils;
import software.amazon.awssdk.services.elementalinference.model.FunctionSummary;
import software.amazon.awssdk.services.elementalinference.model.ListFunctionsRequest;
import software.amazon.awssdk.services.elementalinference.model.ListFunctionsResponse;

/**
 * A paginated {@link ListFunctionsRequest} that can be subscribed to with a {@link Subscriber} to receive a
 * publisher of {@link ListFunctionsResponse} response objects.
 * <p>
 * This class is created by calling {@link ElementalInferenceAsyncClient#listFunctionsPaginator(ListFunctionsRequest)}.
 * </p>
 * <p>
 * Note: If you prefer to have control on service calls, use the
 * {@link ElementalInferenceAsyncClient#listFunctions(ListFunctionsRequest)} operation.
 * </p>
 */
public class ListFunctionsPublisher implements SdkPublisher<ListFunctionsResponse> {

    private final ElementalInferenceAsyncClient client;

    private final ListFunctionsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListFunctionsPublisher(ElementalInferenceAsyncClient client, ListFunctionsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListFunctionsPublisher(ElementalInferenceAsyncClient client, ListFunctionsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The request is tagged with the paginator user agent once, here. The first call and every
        // request later built from it with toBuilder carry that tag.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListFunctionsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListFunctionsResponse> subscriber) {
        // Each subscribe builds its own ResponsesSubscription, so every subscriber pages from the
        // first request on its own. The fetcher keeps no page state, so it can be shared between
        // subscribers.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It
     * only limits the number of results in each page.
     * <p>
     * <b>Note: If you prefer to have control on service calls, use the
     * {@link ElementalInferenceAsyncClient#listFunctions(ListFunctionsRequest)} operation.</b>
     * </p>
     *
     * @return A custom publisher containing the paginated results
     */
    public final SdkPublisher<FunctionSummary> functions() {
        // Each page's function list is flattened into one stream of items in page order. Pages are
        // still fetched only as the subscriber asks for more.
        return flatMapIterable(r -> r.functions());
    }

    private class ListFunctionsResponseFetcher implements AsyncPageFetcher<ListFunctionsResponse> {
        @Override
        public boolean hasNextPage(ListFunctionsResponse previousPage) {
            // Paging stops at the first response without a usable next token. A token on a page
            // with no items still causes one more call.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListFunctionsResponse> nextPage(ListFunctionsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the first call, which sends the tagged first request
                // as it stands.
                return client.listFunctions(firstRequest);
            }

            // Later pages copy every field of the first request and replace only nextToken, so
            // filters and MaxResults stay the same on every page.
            return client.listFunctions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
