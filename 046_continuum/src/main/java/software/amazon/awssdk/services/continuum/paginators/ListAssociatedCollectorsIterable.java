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
import software.amazon.awssdk.services.continuum.model.AssociatedCollector;
import software.amazon.awssdk.services.continuum.model.ListAssociatedCollectorsRequest;
import software.amazon.awssdk.services.continuum.model.ListAssociatedCollectorsResponse;

/**
 * Represents a paginated list of ListAssociatedCollectors results. When the operation is called, an
 * SdkIterable object is created, and does not make service calls until the iterator's hasNext method
 * is invoked. At that time, a ListAssociatedCollectors request is made to AWS using the original
 * request object specified by the user, with its next token overridden using the next token returned
 * by the service from the previous call.
 * 
 * The resources can be accessed through this iterator by invoking the iterator method. This SdkIterable
 * can be used in a enhanced for loop directly, because it implements Iterable.
 * 
 * The resources can also be accessed directly through each service response, by invoking the resourceName
 * method on any response object until hasNext on the iterator evaluates to false.
 */
public class ListAssociatedCollectorsIterable implements
                                             SdkIterable<ListAssociatedCollectorsResponse> {
    private final ContinuumClient client;

    private final ListAssociatedCollectorsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListAssociatedCollectorsIterable(ContinuumClient client,
                                            ListAssociatedCollectorsRequest firstRequest) {
        this.client = client;
        // Every page request is built from this stored request, so the paginator user agent
        // applied here reaches the first call and each follow-up call alike.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // The fetcher keeps no paging position of its own; the previous page is handed to it on
        // each call.
        this.nextPageFetcher = new ListAssociatedCollectorsResponseFetcher();
    }

    @Override
    public Iterator<ListAssociatedCollectorsResponse> iterator() {
        // Each call returns a fresh iterator that begins again from the first request, so looping
        // over this iterable twice repeats every service call.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * This flattens the iterable such that iteration through the items across pages is made easier. For example if there
     * is three pages with items (a,b,c) (d,e,f) and (g,h,i) calling this method on this iterable and then calling
     * {@link SdkIterable#iterator()} will yield an iterator that traverses the items in the order a,b,c,d,e,f,g,h,i.
     *
     * @return flattened iterable
     */
    public final SdkIterable<AssociatedCollector> associatedCollectors() {
        // A null response or a null item list yields an empty iterator, so a page without items is
        // skipped and iteration moves on to the next page.
        Function<ListAssociatedCollectorsResponse, Iterator<AssociatedCollector>> getIterator = response -> {
            if (response != null && response.associatedCollectors() != null) {
                return response.associatedCollectors().iterator();
            } else {
                return Collections.emptyIterator();
            }
        };

        // Items are drawn from the pages of this iterable as they are fetched, in page order.
        // Pages (a,b) and (c) give a, b, c.
        return PaginatedItemsIterable.<ListAssociatedCollectorsResponse, AssociatedCollector>builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListAssociatedCollectorsResponseFetcher implements
                                                          SyncPageFetcher<ListAssociatedCollectorsResponse> {
        @Override
        public boolean hasNextPage(ListAssociatedCollectorsResponse previousPage) {
            // Paging stops once a page comes back without a next token. That last page is still
            // returned.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListAssociatedCollectorsResponse nextPage(ListAssociatedCollectorsResponse previousPage) {
            // A null previous page marks the first call, so the stored request is sent as it
            // stands, including any token the caller set.
            if (previousPage == null) {
                return client.listAssociatedCollectors(firstRequest);
            }

            // Later pages copy the stored request and replace only the next token, so filters and
            // page size stay the same on every page.
            return client.listAssociatedCollectors(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
