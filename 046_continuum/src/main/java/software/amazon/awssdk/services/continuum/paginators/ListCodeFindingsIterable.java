package software.amazon.awssdk.services.continuum.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.continuum.ContinuumClient;
import software.amazon.awssdk.services.continuum.internal.UserAgentUtils;
import software.amazon.awssdk.services.continuum.model.FindingSummary;
import software.amazon.awssdk.services.continuum.model.ListCodeFindingsRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeFindingsResponse;

/**
 * Represents a paginated list of ListCodeFindings results. When the operation is called, an
 * SdkIterable object is created, and does not make service calls until the iterator's hasNext method
 * is invoked. At that time, a ListCodeFindings request is made to AWS using the original
 * request object specified by the user, with its next token overridden using the next token returned
 * by the service from the previous call.
 * 
 * The resources can be accessed through this iterator by invoking the iterator method. This SdkIterable
 * can be used in a enhanced for loop directly, because it implements Iterable.
 * 
 * The resources can also be accessed directly through each service response, by invoking the resourceName
 * method on any response object until hasNext on the iterator evaluates to false.
 */
public class ListCodeFindingsIterable implements SdkIterable<ListCodeFindingsResponse> {
    private final ContinuumClient client;

    private final ListCodeFindingsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListCodeFindingsIterable(ContinuumClient client, ListCodeFindingsRequest firstRequest) {
        this.client = client;
        // All page requests derive from this stored request, so the paginator user agent added
        // here is carried by every call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // Holds no paging state. Each call receives the previous page, so separate iterators never
        // interfere.
        this.nextPageFetcher = new ListCodeFindingsResponseFetcher();
    }

    @Override
    public Iterator<ListCodeFindingsResponse> iterator() {
        // A new iterator restarts from the first request, so every full pass over this iterable
        // calls the service again for each page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * This flattens the iterable such that iteration through the items across pages is made easier. For example if there
     * is three pages with items (a,b,c) (d,e,f) and (g,h,i) calling this method on this iterable and then calling
     * {@link SdkIterable#iterator()} will yield an iterator that traverses the items in the order a,b,c,d,e,f,g,h,i.
     *
     * @return flattened iterable
     */
    public final SdkIterable<FindingSummary> items() {
        // A null response or null item list is treated as an empty page. The flattened iteration
        // continues with the next page instead of failing.
        Function<ListCodeFindingsResponse, Iterator<FindingSummary>> getIterator = response -> {
            if (response != null && response.items() != null) {
                return response.items().iterator();
            } else {
                return Collections.emptyIterator();
            }
        };

        // Findings are taken from each page as it arrives, in page order. Pages (a,b) and (c,d)
        // give a, b, c, d.
        return PaginatedItemsIterable.<ListCodeFindingsResponse, FindingSummary>builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListCodeFindingsResponseFetcher implements SyncPageFetcher<ListCodeFindingsResponse> {
        @Override
        public boolean hasNextPage(ListCodeFindingsResponse previousPage) {
            // The last page is the first one without a next token. It is still returned before
            // iteration stops.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListCodeFindingsResponse nextPage(ListCodeFindingsResponse previousPage) {
            // No previous page means the first call, which sends the stored request exactly as it
            // is.
            if (previousPage == null) {
                return client.listCodeFindings(firstRequest);
            }

            // Later requests change only the next token, so every page keeps the caller's filters
            // and size.
            return client.listCodeFindings(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
