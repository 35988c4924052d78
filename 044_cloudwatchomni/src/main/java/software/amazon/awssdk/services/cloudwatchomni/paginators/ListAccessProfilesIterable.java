/*
 * Lets callers walk a paged list-access-profiles call synchronously, either page by page through
 * iterator() or item by item through items(). A private fetcher sends the stored first request,
 * then copies of it that carry each page's next token, and stops once a page comes back without
 * one. items() wraps this same iterable, so walking the items makes the same page calls lazily as
 * it advances.
 */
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
import software.amazon.awssdk.services.cloudwatchomni.model.AccessProfileSummary;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessProfilesRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessProfilesResponse;

public class ListAccessProfilesIterable implements SdkIterable<ListAccessProfilesResponse> {
    private final CloudWatchOmniClient client;

    private final ListAccessProfilesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListAccessProfilesIterable(CloudWatchOmniClient client, ListAccessProfilesRequest firstRequest) {
        this.client = client;
        // The request returned here is reused as the template for every page request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListAccessProfilesResponseFetcher();
    }

    @Override
    public Iterator<ListAccessProfilesResponse> iterator() {
        // Every call builds a fresh iterator, so each loop over this object starts again from the
        // first request and repeats the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<AccessProfileSummary> items() {
        Function<ListAccessProfilesResponse, Iterator<AccessProfileSummary>> getIterator = response -> {
            // A null page, or a page with a null item list, yields nothing instead of throwing, so
            // item iteration moves on to the next page.
            if (response == null || response.items() == null) {
                return Collections.emptyIterator();
            }
            return response.items().iterator();
        };
        return PaginatedItemsIterable.<ListAccessProfilesResponse, AccessProfileSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListAccessProfilesResponseFetcher implements SyncPageFetcher<ListAccessProfilesResponse> {
        @Override
        public boolean hasNextPage(ListAccessProfilesResponse previousPage) {
            // Runs only after a page has been fetched, so previousPage is not null. A null or
            // empty token stops the iteration.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListAccessProfilesResponse nextPage(ListAccessProfilesResponse previousPage) {
            // Null means no page has been fetched yet. Later requests copy firstRequest, keep its
            // filters and other fields, and swap in only the previous token. A page that returns
            // "t1" leads to a request with nextToken "t1".
            if (previousPage == null) {
                return client.listAccessProfiles(firstRequest);
            }
            return client.listAccessProfiles(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
