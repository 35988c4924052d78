/*
 * Wraps the paged listPolicyAttachments call of a CloudDirectoryClient as an SdkIterable of
 * response pages. The client and the first request are stored once and read by the inner fetcher,
 * which is the only code that calls the client. The fetcher treats a null previous page as the
 * start. Each following request carries the token returned by the page before it, and paging stops
 * when a page has a null nextToken.
 */
package software.amazon.awssdk.services.clouddirectory.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.clouddirectory.CloudDirectoryClient;
import software.amazon.awssdk.services.clouddirectory.model.ListPolicyAttachmentsRequest;
import software.amazon.awssdk.services.clouddirectory.model.ListPolicyAttachmentsResponse;

public final class ListPolicyAttachmentsPaginator implements SdkIterable<ListPolicyAttachmentsResponse> {
    private final CloudDirectoryClient client;

    /**
     * Only read, never replaced. Every later request starts from this object's builder, so its
     * other fields stay the same on every page.
     */
    private final ListPolicyAttachmentsRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public ListPolicyAttachmentsPaginator(CloudDirectoryClient client, ListPolicyAttachmentsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;

        this.nextPageFetcher = new ListPolicyAttachmentsResponseFetcher();
    }

    @Override
    public Iterator<ListPolicyAttachmentsResponse> iterator() {
        // A fresh iterator per call. Because the fetcher holds no position, iterating twice issues
        // the calls again starting from firstRequest.
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    private class ListPolicyAttachmentsResponseFetcher implements NextPageFetcher<ListPolicyAttachmentsResponse> {
        @Override
        public boolean hasNextPage(ListPolicyAttachmentsResponse previousPage) {
            // A null nextToken is the stop condition: one page with a token of null ends the
            // sequence.
            return previousPage.nextToken() != null;
        }

        @Override
        public ListPolicyAttachmentsResponse nextPage(ListPolicyAttachmentsResponse previousPage) {
            if (previousPage == null) {
                return client.listPolicyAttachments(firstRequest);
            } else {
                // Only nextToken is replaced. A token t2 on page two gives page three's request as
                // firstRequest plus nextToken t2.
                return client.listPolicyAttachments((ListPolicyAttachmentsRequest) firstRequest.toBuilder()
                        .nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
