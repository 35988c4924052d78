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
import software.amazon.awssdk.services.continuum.model.AssociatedEnvironment;
import software.amazon.awssdk.services.continuum.model.ListAssociatedEnvironmentsRequest;
import software.amazon.awssdk.services.continuum.model.ListAssociatedEnvironmentsResponse;

/**
 * Represents a paginated list of ListAssociatedEnvironments results. When the operation is called, an
 * SdkIterable object is created, and does not make service calls until the iterator's hasNext method
 * is invoked. At that time, a ListAssociatedEnvironments request is made to AWS using the original
 * request object specified by the user, with its next token overridden using the next token returned
 * by the service from the previous call.
 * 
 * The resources can be accessed through this iterator by invoking the iterator method. This SdkIterable
 * can be used in a enhanced for loop directly, because it implements Iterable.
 * 
 * The resources can also be accessed directly through each service response, by invoking the resourceName
 * method on any response object until hasNext on the iterator evaluates to false.
 */
public class ListAssociatedEnvironmentsIterable implements
                                                SdkIterable<ListAssociatedEnvironmentsResponse> {
    private final ContinuumClient client;

    private final ListAssociatedEnvironmentsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListAssociatedEnvironmentsIterable(ContinuumClient client,
                                              ListAssociatedEnvironmentsRequest firstRequest) {
        this.client = client;
        // Every page request is built from this stored request, so the paginator user agent set
        // here applies to the first call and to each later call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // The fetcher holds no position. The previous page arrives as an argument, so one instance
        // serves every iterator.
        this.nextPageFetcher = new ListAssociatedEnvironmentsResponseFetcher();
    }

    @Override
    public Iterator<ListAssociatedEnvironmentsResponse> iterator() {
        // Each call starts a new traversal from the first request. Iterating twice repeats the
        // service calls rather than replaying cached pages.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * This flattens the iterable such that iteration through the items across pages is made easier. For example if there
     * is three pages with items (a,b,c) (d,e,f) and (g,h,i) calling this method on this iterable and then calling
     * {@link SdkIterable#iterator()} will yield an iterator that traverses the items in the order a,b,c,d,e,f,g,h,i.
     *
     * @return flattened iterable
     */
    public final SdkIterable<AssociatedEnvironment> associatedEnvironments() {
        // A missing response or a null environment list becomes an empty iterator, so such a page
        // contributes nothing and the next page is still fetched.
        Function<ListAssociatedEnvironmentsResponse, Iterator<AssociatedEnvironment>> getIterator = response -> {
            if (response != null && response.associatedEnvironments() != null) {
                return response.associatedEnvironments().iterator();
            } else {
                return Collections.emptyIterator();
            }
        };

        // Environments come from each page in turn, in page order. Pages (a,b,c) and (d) yield a,
        // b, c, d.
        return PaginatedItemsIterable.<ListAssociatedEnvironmentsResponse, AssociatedEnvironment>builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListAssociatedEnvironmentsResponseFetcher implements
                                                            SyncPageFetcher<ListAssociatedEnvironmentsResponse> {
        @Override
        public boolean hasNextPage(ListAssociatedEnvironmentsResponse previousPage) {
            // Paging ends when a page carries no next token. That page is still handed out as the
            // last one.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListAssociatedEnvironmentsResponse nextPage(ListAssociatedEnvironmentsResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the stored request goes
            // out exactly as built, with any token it already holds.
            if (previousPage == null) {
                return client.listAssociatedEnvironments(firstRequest);
            }

            // Only the next token differs from the stored request, so every page is asked for with
            // the same filters and page size.
            return client.listAssociatedEnvironments(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
