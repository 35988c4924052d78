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
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetVersionsRequest;
import software.amazon.awssdk.services.elementalinference.model.ListQuestionSetVersionsResponse;
import software.amazon.awssdk.services.elementalinference.model.QuestionSetVersionSummary;

/**
 * Represents a paginated list of {@link ListQuestionSetVersionsResponse} objects. Recommended way to iterate through all
 * pages is by using {@link #iterator()} method.
 * <p>
 * You can also ask {@link #stream()} to return a {@link Stream} of {@link ListQuestionSetVersionsResponse} objects which
 * allows you to use all {@link Stream} API methods fetching new pages from the service automatically. You can use
 * {@link #versions()} method to get an {@link SdkIterable} that contains all the individual {@link QuestionSetVersionSummary}
 * objects.
 * </p>
 *
 * <p>
 * When using this method:
 *
 * <ul>
 * <li>The request builder's {@link ListQuestionSetVersionsRequest.Builder#nextToken(String) nextToken(String)} method
 * must not be called.
 * <li>The response object's {@link ListQuestionSetVersionsResponse#nextToken() nextToken()} method should be used to
 * get the next page of results.
 * </ul>
 * </p>
 *
 * <p>
 * By default, the service returns a limited number of items per page. To retrieve all available data:
 *
 * <ul>
 * <li>The service may return a {@code nextToken} even if there are no more items left in the response. This typically
 * occurs when the requested items happen to fill the current page exactly.</li>
 *
 * <li>Continue fetching pages until the {@code nextToken} is null to ensure you've received all available data.</li>
 * </ul>
 * </p>
 *
 * <p>
 * This class is created by calling
 * {@link ElementalInferenceClient#listQuestionSetVersionsPaginator(ListQuestionSetVersionsRequest)} and we recommend you
 * use the {@link Iterator} of this class with the enhanced for loop statement for executing the request.
 * </p>
 *
 * <p>
 * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It only
 * limits the number of results in each page. Also, please note that calling
 * {@link ElementalInferenceClient#listQuestionSetVersionsPaginator(ListQuestionSetVersionsRequest)} won't trigger an actual
 * API call - the request happens only upon calling operations of the returned {@link Iterable} object.
 * </p>
 *
 * <p>
 * Example usage:
 * </p>
 *
 * <pre>
 * {@code
 *
 * client.listQuestionSetVersionsPaginator(request) // No API call is made here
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

public class ListQuestionSetVersionsIterable implements SdkIterable<ListQuestionSetVersionsResponse> {
    private final ElementalInferenceClient client;

    private final ListQuestionSetVersionsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListQuestionSetVersionsIterable(ElementalInferenceClient client, ListQuestionSetVersionsRequest firstRequest) {
        this.client = client;
        // The request is tagged with the paginator user agent once, here. Every later page request
        // is copied from it, so all calls carry the same tag.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListQuestionSetVersionsResponseFetcher();
    }

    @Override
    public Iterator<ListQuestionSetVersionsResponse> iterator() {
        // Each call starts a new iteration from the first page, so iterating twice repeats every
        // service call. The shared fetcher keeps no state between pages, so separate iterators do
        // not interfere.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It
     * only limits the number of results in each page.
     *
     * @return An {@link SdkIterable} of {@link QuestionSetVersionSummary}
     */
    public final SdkIterable<QuestionSetVersionSummary> versions() {
        // A null response or a null version list is treated as a page with no items. Such a page
        // is skipped instead of ending the iteration with an exception.
        Function<ListQuestionSetVersionsResponse, Iterator<QuestionSetVersionSummary>> getIterator = r -> {
            if (r != null && r.versions() != null) {
                return r.versions().iterator();
            }
            return Collections.emptyIterator();
        };
        // Passing this as the page source means items are pulled through iterator(). A new page is
        // fetched only when the items of the current one run out.
        return PaginatedItemsIterable.<ListQuestionSetVersionsResponse, QuestionSetVersionSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListQuestionSetVersionsResponseFetcher implements SyncPageFetcher<ListQuestionSetVersionsResponse> {
        @Override
        public boolean hasNextPage(ListQuestionSetVersionsResponse previousPage) {
            // Paging ends at the first response without a usable next token. As the class docs
            // note, a token on an empty page still costs one more call.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListQuestionSetVersionsResponse nextPage(ListQuestionSetVersionsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the start of an iteration, so the tagged first
                // request is sent as it stands.
                return client.listQuestionSetVersions(firstRequest);
            }

            // Later pages keep every field of the first request and swap in only the token from
            // the previous response, so MaxResults applies per page, not in total.
            return client.listQuestionSetVersions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
