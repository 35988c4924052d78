package software.amazon.awssdk.services.elementalinference.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.elementalinference.ElementalInferenceAsyncClient;
import software.amazon.awssdk.services.elementalinference.internal.UserAgentUtils;
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetVersionsRequest;
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetVersionsResponse;
import software.amazon.awssdk.services.elementalinference.model.QuestionSetVersionSummary;

/**
 * A paginated {@link ListQuestionSetVersionsRequest} that can be subscribed to with a {@link Subscriber} to receive a
 * publisher of {@link ListQuestionSetVersionsResponse} response objects.
 * <p>
 * This class is created by calling
 * {@link ElementalInferenceAsyncClient#listQuestionSetVersionsPaginator(ListQuestionSetVersionsRequest)}.
 * </p>
 * <p>
 * Note: If you prefer to have control on service calls, use the
 * {@link ElementalInferenceAsyncClient#listQuestionSetVersions(ListQuestionSetVersionsRequest)} operation.
 * </p>
 */
public class ListQuestionSetVersionsPublisher implements SdkPublisher<ListQuestionSetVersionsResponse> {

    private final ElementalInferenceAsyncClient client;

    private final ListQuestionSetVersionsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListQuestionSetVersionsPublisher(ElementalInferenceAsyncClient client, ListQuestionSetVersionsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListQuestionSetVersionsPublisher(ElementalInferenceAsyncClient client, ListQuestionSetVersionsRequest firstRequest,
                                             boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied here, once. Every page request is derived from this
        // copy, so the tag reaches all calls.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListQuestionSetVersionsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListQuestionSetVersionsResponse> subscriber) {
        // Every subscriber gets its own ResponsesSubscription and starts from the first page. The
        // fetcher holds no per-subscription state, so one instance serves all of them.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It
     * only limits the number of results in each page.
     * <p>
     * <b>Note: If you prefer to have control on service calls, use the
     * {@link ElementalInferenceAsyncClient#listQuestionSetVersions(ListQuestionSetVersionsRequest)} operation.</b>
     * </p>
     *
     * @return A custom publisher containing the paginated results
     */
    public final SdkPublisher<QuestionSetVersionSummary> versions() {
        // Versions from each page are emitted one by one, in page order. Further pages are
        // requested only as demand from the subscriber allows.
        return flatMapIterable(r -> r.versions());
    }

    private class ListQuestionSetVersionsResponseFetcher implements AsyncPageFetcher<ListQuestionSetVersionsResponse> {
        @Override
        public boolean hasNextPage(ListQuestionSetVersionsResponse previousPage) {
            // The sequence ends once a response has no usable next token. A token returned on a
            // page with no items still leads to another call.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListQuestionSetVersionsResponse> nextPage(ListQuestionSetVersionsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page means no page has been fetched yet, so the first request
                // goes out as it stands.
                return client.listQuestionSetVersions(firstRequest);
            }

            // Each later request is the first request with only nextToken replaced, so filters and
            // page size match the first call.
            return client.listQuestionSetVersions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
