/*
 * Walks the pages of listObjectPolicies results from a CloudDirectoryClient and exposes each
 * response page as one element of an SdkIterable. iterator() hands the inner fetcher to a
 * PaginatedResponsesIterator. When the previous page is null, the fetcher sends the caller's first
 * request unchanged. After that it resends that request rebuilt with the previous page's
 * nextToken, until a page comes back with no token.
 */
package software.amazon.awssdk.services.clouddirectory.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.clouddirectory.CloudDirectoryClient;
import software.amazon.awssdk.services.clouddirectory.model.ListObjectPoliciesRequest;
import software.amazon.awssdk.services.clouddirectory.model.ListObjectPoliciesResponse;

public final class ListObjectPoliciesPaginator implements SdkIterable<ListObjectPoliciesResponse> {
    private final CloudDirectoryClient client;

    private final ListObjectPoliciesRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public ListObjectPoliciesPaginator(CloudDirectoryClient client, ListObjectPoliciesRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;

        this.nextPageFetcher = new ListObjectPoliciesResponseFetcher();
    }

    @Override
    public Iterator<ListObjectPoliciesResponse> iterator() {
        // Each call builds a new iterator over the same fetcher. The fetcher keeps no page state
        // of its own, so separate iterations do not share progress.
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    private class ListObjectPoliciesResponseFetcher implements NextPageFetcher<ListObjectPoliciesResponse> {
        @Override
        public boolean hasNextPage(ListObjectPoliciesResponse previousPage) {
            // Reads previousPage without a null check, so it must be given a page that was already
            // fetched.
            return previousPage.nextToken() != null;
        }

        @Override
        public ListObjectPoliciesResponse nextPage(ListObjectPoliciesResponse previousPage) {
            if (previousPage == null) {
                return client.listObjectPolicies(firstRequest);
            } else {
                // For example, if page one returns nextToken t1, the second call is firstRequest
                // with nextToken set to t1. The cast narrows the built object back to the type the
                // client method accepts.
                return client.listObjectPolicies((ListObjectPoliciesRequest) firstRequest.toBuilder()
                        .nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
