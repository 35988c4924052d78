package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.PrincipalSearchResult;
import software.amazon.awssdk.services.cloudwatchomni.model.SearchPrincipalsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.SearchPrincipalsResponse;

/**
 * <p>
 * Iterable over the responses of the SearchPrincipals operation. Further pages are requested from the service while
 * iterating, as long as the previous page has a next token.
 * </p>
 * <p>
 * <b>How to use Normal Iteration of each response object to process</b>
 *
 * <pre>
 * {
 *     &#064;code
 *     for (SearchPrincipalsResponse response : searchprincipalsIterable) {
 *         // Do something with response
 *     }
 * }
 * </pre>
 * <p>
 * Or you can use {@link #results()} to get an {@link Iterable} over the results of all pages.
 * </p>
 * <p>
 * <b>How to process each item in Iterable</b>
 *
 * <pre>
 * {
 *     &#064;code
 *     for (PrincipalSearchResult item : searchprincipalsIterable.results()) {
 *         // Do something with each item
 *     }
 * }
 * </pre>
 */
public class SearchPrincipalsIterable implements SdkIterable<SearchPrincipalsResponse> {
    private final CloudWatchOmniClient client;

    private final SearchPrincipalsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public SearchPrincipalsIterable(CloudWatchOmniClient client, SearchPrincipalsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request derived from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new SearchPrincipalsResponseFetcher();
    }

    @Override
    public Iterator<SearchPrincipalsResponse> iterator() {
        // Each call builds a fresh iterator, so iterating twice calls the service again starting
        // from the first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<PrincipalSearchResult> results() {
        Function<SearchPrincipalsResponse, Iterator<PrincipalSearchResult>> getIterator = response -> {
            // A null page or a null results list yields an empty iterator, so such a page
            // contributes no items instead of throwing.
            if (response != null && response.results() != null) {
                return response.results().iterator();
            }
            return Collections.emptyIterator();
        };
        // Results are drawn from this iterable's pages, so they are fetched lazily and restart
        // from the first page on each new iteration.
        return PaginatedItemsIterable.builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class SearchPrincipalsResponseFetcher implements SyncPageFetcher<SearchPrincipalsResponse> {
        @Override
        public boolean hasNextPage(SearchPrincipalsResponse previousPage) {
            // Iteration ends when the previous page has no usable next token; a page with an empty
            // results list but a token still leads to another request.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public SearchPrincipalsResponse nextPage(SearchPrincipalsResponse previousPage) {
            // A null previous page means no page has been fetched yet, so the first request is
            // sent as built.
            if (previousPage == null) {
                return client.searchPrincipals(firstRequest);
            }
            // Every later request copies the first one and replaces only the next token, keeping
            // the search terms and page size fixed across pages.
            return client.searchPrincipals(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
