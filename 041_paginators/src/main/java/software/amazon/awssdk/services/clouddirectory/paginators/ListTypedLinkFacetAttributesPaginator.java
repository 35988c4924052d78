/*
 * Iterates over the pages of listTypedLinkFacetAttributes responses from a CloudDirectoryClient,
 * one response object per element. The constructor stores the client and the caller's first
 * request, then creates the inner fetcher that reads both. Iteration runs through a
 * PaginatedResponsesIterator built on that fetcher. A null previous page means the first call,
 * sent with firstRequest itself. Later calls reuse firstRequest with the previous page's
 * nextToken, and the walk stops when a page returns a null nextToken.
 */
package software.amazon.awssdk.services.clouddirectory.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.clouddirectory.CloudDirectoryClient;
import software.amazon.awssdk.services.clouddirectory.model.ListTypedLinkFacetAttributesRequest;
import software.amazon.awssdk.services.clouddirectory.model.ListTypedLinkFacetAttributesResponse;

public final class ListTypedLinkFacetAttributesPaginator implements SdkIterable<ListTypedLinkFacetAttributesResponse> {
    private final CloudDirectoryClient client;

    /**
     * The template for every call. Later requests come from its builder with only nextToken
     * changed, so this object's own fields are left as given.
     */
    private final ListTypedLinkFacetAttributesRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public ListTypedLinkFacetAttributesPaginator(CloudDirectoryClient client,
                                                 ListTypedLinkFacetAttributesRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;

        this.nextPageFetcher = new ListTypedLinkFacetAttributesResponseFetcher();
    }

    @Override
    public Iterator<ListTypedLinkFacetAttributesResponse> iterator() {
        // Returns a new iterator each time over the shared, stateless fetcher, so each iteration
        // re-issues calls from the start.
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    private class ListTypedLinkFacetAttributesResponseFetcher implements NextPageFetcher<ListTypedLinkFacetAttributesResponse> {
        @Override
        public boolean hasNextPage(ListTypedLinkFacetAttributesResponse previousPage) {
            // previousPage is dereferenced here, so it has to be a page that was already fetched.
            // A null token ends paging.
            return previousPage.nextToken() != null;
        }

        @Override
        public ListTypedLinkFacetAttributesResponse nextPage(ListTypedLinkFacetAttributesResponse previousPage) {
            if (previousPage == null) {
                return client.listTypedLinkFacetAttributes(firstRequest);
            } else {
                // If the first response carries token t1, this sends firstRequest with nextToken
                // t1. The cast converts the builder's result back to the request type.
                return client.listTypedLinkFacetAttributes((ListTypedLinkFacetAttributesRequest) firstRequest.toBuilder()
                        .nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
