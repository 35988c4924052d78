/*
 * Follows the paged lookupPolicy operation of a CloudDirectoryClient and yields each response page
 * as one element of an SdkIterable. The stored client and first request are shared by the inner
 * fetcher, which PaginatedResponsesIterator calls for each page. A null previous page triggers the
 * initial call with firstRequest. Each later call swaps in the prior page's nextToken, and the
 * sequence finishes once a response has a null token.
 */
package software.amazon.awssdk.services.clouddirectory.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.clouddirectory.CloudDirectoryClient;
import software.amazon.awssdk.services.clouddirectory.model.LookupPolicyRequest;
import software.amazon.awssdk.services.clouddirectory.model.LookupPolicyResponse;

public final class LookupPolicyPaginator implements SdkIterable<LookupPolicyResponse> {
    private final CloudDirectoryClient client;

    private final LookupPolicyRequest firstRequest;

    /**
     * Built once in the constructor. All iterators returned by iterator() use this same fetcher.
     */
    private final NextPageFetcher nextPageFetcher;

    public LookupPolicyPaginator(CloudDirectoryClient client, LookupPolicyRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;

        this.nextPageFetcher = new LookupPolicyResponseFetcher();
    }

    @Override
    public Iterator<LookupPolicyResponse> iterator() {
        // Each call starts an independent walk that restarts from firstRequest.
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    private class LookupPolicyResponseFetcher implements NextPageFetcher<LookupPolicyResponse> {
        @Override
        public boolean hasNextPage(LookupPolicyResponse previousPage) {
            // Must not receive null because nextToken() is read directly. A null token marks the
            // final page.
            return previousPage.nextToken() != null;
        }

        @Override
        public LookupPolicyResponse nextPage(LookupPolicyResponse previousPage) {
            if (previousPage == null) {
                return client.lookupPolicy(firstRequest);
            } else {
                // Only the token differs from firstRequest. A token t1 on page one becomes the
                // nextToken of page two's request.
                return client.lookupPolicy((LookupPolicyRequest) firstRequest.toBuilder().nextToken(previousPage.nextToken())
                        .build());
            }
        }
    }
}
