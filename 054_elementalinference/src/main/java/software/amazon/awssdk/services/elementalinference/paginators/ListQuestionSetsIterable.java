package software.amazon.awssdk.services.elementalinference.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.elementalinference.ElementalInferenceClient;
import software.amazon.awssdk.services.elementalinference.internal.UserAgentUtils;
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetsRequest;
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetsResponse;
import software.amazon.awssdk.services.elementalinference.model.QuestionSetSummary;

/**
 * Represents a paginated list of {@link ListQuestionSetsResponse} objects. Recommended way to iterate through all pages is
 * by using {@link #iterator()} method.
 * <p>
 * You can also ask {@link #stream()} to return a {@link Stream} of {@link ListQuestionSetsResponse} objects which allows you
 * to use all {@link Stream} API methods fetching new pages from the service automatically. You can use
 * {@link #questionSets()} method to get an {@link SdkIterable} that contains all the individual {@link QuestionSetSummary}
 * objects.
 * </p>
 *
 * <p>
 * When using this method:
 *
 * <ul>
 * <li>The request builder's {@link ListQuestionSetsRequest.Builder#nextToken(String) nextToken(String)} method must not be
 * called.
 * <li>The response object's {@link ListQuestionSetsResponse#nextToken() nextToken()} method should be used to get the next
 * page of results.
 * </ul>
 * </p>
 *
 * <p>
 * By default, the service returns a limited number of items per page. To retrieve all available data:
 *
 * <ul>
 * <li>The service may return a {@code nextToken} even if there are no more items left in the response. This typically occurs
 * when the requested items happen to fill the current page exactly.</li>
 *
 * <li>Continue fetching pages until the {@code nextToken} is null to ensure you've received all available data.</li>
 * </ul>
 * </p>
 *
 * <p>
 * This class is created by calling {@link ElementalInferenceClient#listQuestionSetsPaginator(ListQuestionSetsRequest)} and
 * we recommend you use the {@link Iterator} of this class with the enhanced for loop statement for executing the request.
 * </p>
 *
 * <p>
 * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It only
 * limits the number of results in each page. Also, please note that calling
 * {@link ElementalInferenceClient#listQuestionSetsPaginator(ListQuestionSetsRequest)} won't trigger an actual API call - the
 * request happens only upon calling operations of the returned {@link Iterable} object.
 * </p>
 *
 * <p>
 * Example usage:
 * </p>
 *
 * <pre>
 * {@code
 *
 * client.listQuestionSetsPaginator(request) // No API call is made here
 *     .stream()
 *     .limit(1000)
 *     .forEach(response -> {
 *         // Calls may be made to the service here, depending on how many elements have been fetched.
 *     });
 * }
 * </pre>
 *
 * @see #iterator()
 */

public class ListQuestionSetsIterable implements SdkIterable<ListQuestionSetsResponse> {
    private final ElementalInferenceClient client;

    private final ListQuestionSetsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListQuestionSetsIterable(ElementalInferenceClient client, ListQuestionSetsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is added once, here. Because later requests are copied from
        // this one, every page call carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListQuestionSetsResponseFetcher();
    }

    @Override
    public Iterator<ListQuestionSetsResponse> iterator() {
        // A fresh iterator begins again at the first page, so a second pass repeats every service
        // call. The shared fetcher holds no state, so concurrent iterators stay independent.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It
     * only limits the number of results in each page.
     *
     * @return An {@link SdkIterable} of {@link QuestionSetSummary}
     */
    public final SdkIterable<QuestionSetSummary> questionSets() {
        // A null response or a null question set list counts as a page with no items. Such a page
        // is skipped rather than failing the iteration.
        Function<ListQuestionSetsResponse, Iterator<QuestionSetSummary>> getIterator = r -> {
            if (r != null && r.questionSets() != null) {
                return r.questionSets().iterator();
            }
            return Collections.emptyIterator();
        };
        // Using this as the page source makes item iteration go through iterator(), so pages are
        // fetched lazily, one at a time, as items run out.
        return PaginatedItemsIterable.<ListQuestionSetsResponse, QuestionSetSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListQuestionSetsResponseFetcher implements SyncPageFetcher<ListQuestionSetsResponse> {
        @Override
        public boolean hasNextPage(ListQuestionSetsResponse previousPage) {
            // Iteration stops at the first response without a usable next token. A token returned
            // with an empty page still triggers one more request.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListQuestionSetsResponse nextPage(ListQuestionSetsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page signals the first call, which sends the tagged first
                // request as it stands.
                return client.listQuestionSets(firstRequest);
            }

            // Later requests copy all fields of the first request and change only nextToken, so
            // MaxResults limits each page and not the total.
            return client.listQuestionSets(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
