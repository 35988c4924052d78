package software.amazon.awssdk.services.elementalinference.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.elementalinference.ElementalInferenceAsyncClient;
import software.amazon.awssdk.services.elementalinference.internal.UserAgentUtils;
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetsRequest;
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetsResponse;
import software.amazon.awssdk.services.elementalinference.model.QuestionSetSummary;

/**
 * A paginated {@link ListQuestionSetsRequest} that can be subscribed to with a {@link Subscriber} to receive a publisher of
 * {@link ListQuestionSetsResponse} response objects.
 * <p>
 * This class is created by calling
 * {@link ElementalInferenceAsyncClient#listQuestionSetsPaginator(ListQuestionSetsRequest)}.
 * </p>
 * <p>
 * Note: If you prefer to have control on service calls, use the
 * {@link ElementalInferenceAsyncClient#listQuestionSets(ListQuestionSetsRequest)} operation.
 * </p>
 */
public class ListQuestionSetsPublisher implements SdkPublisher<ListQuestionSetsResponse> {

    private final ElementalInferenceAsyncClient client;

    private final ListQuestionSetsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListQuestionSetsPublisher(ElementalInferenceAsyncClient client, ListQuestionSetsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListQuestionSetsPublisher(ElementalInferenceAsyncClient client, ListQuestionSetsRequest firstRequest,
                                      boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once, here. All page requests derive from this copy,
        // so every call carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListQuestionSetsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListQuestionSetsResponse> subscriber) {
        // A new ResponsesSubscription is made per subscriber, so each one pages from the start
        // independently. The fetcher keeps no state of its own, so sharing it is harmless.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It
     * only limits the number of results in each page.
     * <p>
     * <b>Note: If you prefer to have control on service calls, use the
     * {@link ElementalInferenceAsyncClient#listQuestionSets(ListQuestionSetsRequest)} operation.</b>
     * </p>
     *
     * @return A custom publisher containing the paginated results
     */
    public final SdkPublisher<QuestionSetSummary> questionSets() {
        // Question sets from every page are flattened into one stream, kept in page order. More
        // pages are fetched only as the subscriber requests items.
        return flatMapIterable(r -> r.questionSets());
    }

    private class ListQuestionSetsResponseFetcher implements AsyncPageFetcher<ListQuestionSetsResponse> {
        @Override
        public boolean hasNextPage(ListQuestionSetsResponse previousPage) {
            // Paging finishes at the first response without a usable next token. A token on a page
            // with no items still causes another call.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListQuestionSetsResponse> nextPage(ListQuestionSetsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the first fetch, so the tagged first request is sent
                // as it stands.
                return client.listQuestionSets(firstRequest);
            }

            // Each later page reuses the first request with only nextToken replaced, so filters
            // and page size do not change between calls.
            return client.listQuestionSets(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
