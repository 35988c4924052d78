/*
 * Iterates all pages of listBusinessPlanAttachments through the blocking client, as whole
 * responses or, through attachmentSummaryList(), as single attachment summaries. The shared
 * fetcher sends the stored first request, then repeats it with each previous response's nextToken,
 * stopping when a response has no token. Pages are fetched lazily as iteration moves on, and every
 * new iterator restarts at the first page.
 */
package software.amazon.awssdk.services.partnercentralaccount.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.partnercentralaccount.PartnerCentralAccountClient;
import software.amazon.awssdk.services.partnercentralaccount.internal.UserAgentUtils;
import software.amazon.awssdk.services.partnercentralaccount.model.AttachmentSummary;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentsRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentsResponse;

public class ListBusinessPlanAttachmentsIterable implements SdkIterable<ListBusinessPlanAttachmentsResponse> {
    private final PartnerCentralAccountClient client;

    private final ListBusinessPlanAttachmentsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListBusinessPlanAttachmentsIterable(PartnerCentralAccountClient client,
                                               ListBusinessPlanAttachmentsRequest firstRequest) {
        this.client = client;
        // Follow-up page requests are copies of this stored value, so what the user-agent step
        // applies reaches every call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListBusinessPlanAttachmentsResponseFetcher();
    }

    @Override
    public Iterator<ListBusinessPlanAttachmentsResponse> iterator() {
        // Returns a new iterator each time; a second pass sends all page requests again instead of
        // reusing earlier responses.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<AttachmentSummary> attachmentSummaryList() {
        // Turns a null response or a null summary list into an empty iterator, so those pages
        // contribute nothing rather than failing.
        Function<ListBusinessPlanAttachmentsResponse, Iterator<AttachmentSummary>> getIterator = r -> r != null && r.attachmentSummaryList() != null ? r.attachmentSummaryList().iterator() : Collections.emptyIterator();
        return PaginatedItemsIterable.<ListBusinessPlanAttachmentsResponse, AttachmentSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListBusinessPlanAttachmentsResponseFetcher implements SyncPageFetcher<ListBusinessPlanAttachmentsResponse> {
        @Override
        public boolean hasNextPage(ListBusinessPlanAttachmentsResponse previousPage) {
            // Stops paging once a response comes back without a next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListBusinessPlanAttachmentsResponse nextPage(ListBusinessPlanAttachmentsResponse previousPage) {
            // The first fetch has no previous page, so the stored request goes out as is.
            if (previousPage == null) {
                return client.listBusinessPlanAttachments(firstRequest);
            }
            // With a previous nextToken of "A", the request sent is the first request with
            // nextToken "A" and all other fields kept.
            return client.listBusinessPlanAttachments(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
