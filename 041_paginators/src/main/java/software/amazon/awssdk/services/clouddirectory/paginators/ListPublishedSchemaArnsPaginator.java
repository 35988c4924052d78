/*
 * Turns the paged listPublishedSchemaArns operation of a CloudDirectoryClient into an SdkIterable
 * whose elements are whole response pages. A PaginatedResponsesIterator asks the inner fetcher for
 * each page and whether another one follows. The fetcher sends firstRequest as is for a null
 * previous page. For every later page it copies that request through its builder with the last
 * token, so the sequence ends on the first response whose nextToken is null.
 */
package software.amazon.awssdk.services.clouddirectory.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.clouddirectory.CloudDirectoryClient;
import software.amazon.awssdk.services.clouddirectory.model.ListPublishedSchemaArnsRequest;
import software.amazon.awssdk.services.clouddirectory.model.ListPublishedSchemaArnsResponse;

public final class ListPublishedSchemaArnsPaginator implements SdkIterable<ListPublishedSchemaArnsResponse> {
    private final CloudDirectoryClient client;

    private final ListPublishedSchemaArnsRequest firstRequest;

    /**
     * Declared with the raw NextPageFetcher type and created once in the constructor. Every
     * iterator this paginator returns shares it.
     */
    private final NextPageFetcher nextPageFetcher;

    public ListPublishedSchemaArnsPaginator(CloudDirectoryClient client, ListPublishedSchemaArnsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;

        this.nextPageFetcher = new ListPublishedSchemaArnsResponseFetcher();
    }

    @Override
    public Iterator<ListPublishedSchemaArnsResponse> iterator() {
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    private class ListPublishedSchemaArnsResponseFetcher implements NextPageFetcher<ListPublishedSchemaArnsResponse> {
        @Override
        public boolean hasNextPage(ListPublishedSchemaArnsResponse previousPage) {
            // Requires a non-null page because nextToken() is called on it directly.
            return previousPage.nextToken() != null;
        }

        @Override
        public ListPublishedSchemaArnsResponse nextPage(ListPublishedSchemaArnsResponse previousPage) {
            // A null previous page marks the first fetch. If firstRequest already holds a
            // nextToken, that token is what the first call sends.
            if (previousPage == null) {
                return client.listPublishedSchemaArns(firstRequest);
            } else {
                // Example: the first response carries token t1, so this call sends firstRequest
                // with nextToken t1. A later response with a null token stops the loop in
                // hasNextPage.
                return client.listPublishedSchemaArns((ListPublishedSchemaArnsRequest) firstRequest.toBuilder()
                        .nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
