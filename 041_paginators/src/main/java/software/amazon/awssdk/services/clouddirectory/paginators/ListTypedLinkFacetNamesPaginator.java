/*
 * Provides the results of listTypedLinkFacetNames from a CloudDirectoryClient as an SdkIterable of
 * response pages. A PaginatedResponsesIterator drives the inner fetcher. For a null previous page
 * the fetcher sends the stored first request unchanged. Each subsequent request copies that
 * request through toBuilder with the previous page's nextToken, and paging ends on a response
 * whose nextToken is null.
 */
package software.amazon.awssdk.services.clouddirectory.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.clouddirectory.CloudDirectoryClient;
import software.amazon.awssdk.services.clouddirectory.model.ListTypedLinkFacetNamesRequest;
import software.amazon.awssdk.services.clouddirectory.model.ListTypedLinkFacetNamesResponse;

public final class ListTypedLinkFacetNamesPaginator implements SdkIterable<ListTypedLinkFacetNamesResponse> {
    /**
     * Read only by the inner fetcher when it issues each page request.
     */
    private final CloudDirectoryClient client;

    private final ListTypedLinkFacetNamesRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public ListTypedLinkFacetNamesPaginator(CloudDirectoryClient client, ListTypedLinkFacetNamesRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;

        this.nextPageFetcher = new ListTypedLinkFacetNamesResponseFetcher();
    }

    @Override
    public Iterator<ListTypedLinkFacetNamesResponse> iterator() {
        // A separate iterator per call. Since the fetcher keeps nothing between calls, every
        // iterator begins again at firstRequest.
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    private class ListTypedLinkFacetNamesResponseFetcher implements NextPageFetcher<ListTypedLinkFacetNamesResponse> {
        @Override
        public boolean hasNextPage(ListTypedLinkFacetNamesResponse previousPage) {
            // Assumes a non-null page. Any non-null nextToken, even one that repeats a previous
            // page's token, keeps paging going.
            return previousPage.nextToken() != null;
        }

        @Override
        public ListTypedLinkFacetNamesResponse nextPage(ListTypedLinkFacetNamesResponse previousPage) {
            if (previousPage == null) {
                // The first fetch sends firstRequest exactly as passed in, including any nextToken
                // it already contains.
                return client.listTypedLinkFacetNames(firstRequest);
            } else {
                // Page N+1 uses page N's token. For example, token t3 yields firstRequest with
                // nextToken t3.
                return client.listTypedLinkFacetNames((ListTypedLinkFacetNamesRequest) firstRequest.toBuilder()
                        .nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
