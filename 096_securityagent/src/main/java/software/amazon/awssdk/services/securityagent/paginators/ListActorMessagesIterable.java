/*
 * Pages through listActorMessages of a SecurityAgentClient synchronously, giving whole responses
 * through iterator() and single ActorMessage items through messages(). The inner fetcher builds
 * each request and decides when to stop. PaginatedResponsesIterator calls the fetcher as iteration
 * advances, and messages() flattens those same pages one list at a time. No request is sent until
 * iteration starts.
 */
package software.amazon.awssdk.services.securityagent.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.securityagent.SecurityAgentClient;
import software.amazon.awssdk.services.securityagent.internal.UserAgentUtils;
import software.amazon.awssdk.services.securityagent.model.ActorMessage;
import software.amazon.awssdk.services.securityagent.model.ListActorMessagesRequest;
import software.amazon.awssdk.services.securityagent.model.ListActorMessagesResponse;

public class ListActorMessagesIterable implements SdkIterable<ListActorMessagesResponse> {

    private final SecurityAgentClient client;

    private final ListActorMessagesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListActorMessagesIterable(SecurityAgentClient client, ListActorMessagesRequest firstRequest) {
        this.client = client;
        // All page requests are built from this returned request rather than the caller's object,
        // so the paginator user agent setting reaches every page.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListActorMessagesResponseFetcher();
    }

    @Override
    public Iterator<ListActorMessagesResponse> iterator() {
        // Each call builds a fresh iterator, so iterating twice repeats every request from the
        // first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<ActorMessage> messages() {
        Function<ListActorMessagesResponse, Iterator<ActorMessage>> getIterator =
            response -> {
                // A null response or a null list gives an empty iterator, so that page adds no
                // items and iteration moves on.
                if (response == null || response.messages() == null) {
                    return Collections.emptyIterator();
                }
                return response.messages().iterator();
            };

        return PaginatedItemsIterable.<ListActorMessagesResponse, ActorMessage> builder().pagesIterable(this)
                                     .itemIteratorFunction(getIterator).build();
    }

    private class ListActorMessagesResponseFetcher implements SyncPageFetcher<ListActorMessagesResponse> {

        @Override
        public boolean hasNextPage(ListActorMessagesResponse previousPage) {
            // Paging stops at the first response whose token PaginatorUtils does not report as
            // available.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListActorMessagesResponse nextPage(ListActorMessagesResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the first call, which sends the stored request
                // unchanged.
                return client.listActorMessages(firstRequest);
            }
            // Later pages copy the first request and swap only its next token. If page one returns
            // token A, call two sends the first request with nextToken A, keeping its filters and
            // page size.
            return client.listActorMessages(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
