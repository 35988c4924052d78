/*
 * Exposes listTagsForResource as an SdkIterable of response pages from a CloudDirectoryClient. The
 * inner fetcher is built in the constructor and uses the stored client and first request. For a
 * null previous page it calls with firstRequest. Otherwise it calls with firstRequest rebuilt to
 * carry the previous nextToken. Paging continues while the latest page still has a non-null token.
 */
package software.amazon.awssdk.services.clouddirectory.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.clouddirectory.CloudDirectoryClient;
import software.amazon.awssdk.services.clouddirectory.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.clouddirectory.model.ListTagsForResourceResponse;

public final class ListTagsForResourcePaginator implements SdkIterable<ListTagsForResourceResponse> {
    private final CloudDirectoryClient client;

    private final ListTagsForResourceRequest firstRequest;

    /**
     * The one fetcher instance, shared by every iterator. It needs the outer client and
     * firstRequest, which is why it is a non-static inner class.
     */
    private final NextPageFetcher nextPageFetcher;

    public ListTagsForResourcePaginator(CloudDirectoryClient client, ListTagsForResourceRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;

        this.nextPageFetcher = new ListTagsForResourceResponseFetcher();
    }

    @Override
    public Iterator<ListTagsForResourceResponse> iterator() {
        // Each iterator starts its own walk. Nothing tracks position except the iterator itself.
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    private class ListTagsForResourceResponseFetcher implements NextPageFetcher<ListTagsForResourceResponse> {
        @Override
        public boolean hasNextPage(ListTagsForResourceResponse previousPage) {
            // previousPage must not be null. A page with a null nextToken is the last.
            return previousPage.nextToken() != null;
        }

        @Override
        public ListTagsForResourceResponse nextPage(ListTagsForResourceResponse previousPage) {
            if (previousPage == null) {
                return client.listTagsForResource(firstRequest);
            } else {
                // Rebuilding from firstRequest keeps every other field as the caller set it. Page
                // two after token t1 equals firstRequest except for nextToken t1.
                return client.listTagsForResource((ListTagsForResourceRequest) firstRequest.toBuilder()
                        .nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
