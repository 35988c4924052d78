/*
 * Walks every page of listBusinessPlanAttachmentImportTasks through the blocking client, exposing
 * whole responses or, through tasks(), the single import tasks inside them. Both routes share the
 * private fetcher: it first sends the stored request as given, and afterward re-sends a copy
 * carrying the nextToken from the page before. Iteration ends when a response has no next token.
 * Nothing is called until a caller starts iterating, and every iterator begins again from the
 * first page.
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
import software.amazon.awssdk.services.partnercentralaccount.model.BusinessPlanAttachmentImportTask;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentImportTasksRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentImportTasksResponse;

public class ListBusinessPlanAttachmentImportTasksIterable implements SdkIterable<ListBusinessPlanAttachmentImportTasksResponse> {
    private final PartnerCentralAccountClient client;

    private final ListBusinessPlanAttachmentImportTasksRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListBusinessPlanAttachmentImportTasksIterable(PartnerCentralAccountClient client,
                                                         ListBusinessPlanAttachmentImportTasksRequest firstRequest) {
        this.client = client;
        // The stored request is the base for every follow-up page, so the user-agent change
        // applies to all calls made while paging.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListBusinessPlanAttachmentImportTasksResponseFetcher();
    }

    @Override
    public Iterator<ListBusinessPlanAttachmentImportTasksResponse> iterator() {
        // A new iterator per call, with no shared position, so iterating this object twice sends
        // the whole request sequence twice.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<BusinessPlanAttachmentImportTask> tasks() {
        // Guards against a null page or a null tasks list by yielding an empty iterator, so such
        // pages add no items and do not throw.
        Function<ListBusinessPlanAttachmentImportTasksResponse, Iterator<BusinessPlanAttachmentImportTask>> getIterator = r -> r != null && r.tasks() != null ? r.tasks()
                                                                                                                                                             .iterator() : Collections.emptyIterator();
        // Uses this object as the page source, so item iteration triggers the same page requests
        // as iterating the responses.
        return PaginatedItemsIterable.<ListBusinessPlanAttachmentImportTasksResponse, BusinessPlanAttachmentImportTask> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListBusinessPlanAttachmentImportTasksResponseFetcher implements
                                                                      SyncPageFetcher<ListBusinessPlanAttachmentImportTasksResponse> {
        @Override
        public boolean hasNextPage(ListBusinessPlanAttachmentImportTasksResponse previousPage) {
            // Returns false once the last response carries no next token, which is what ends
            // iteration.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListBusinessPlanAttachmentImportTasksResponse nextPage(
                ListBusinessPlanAttachmentImportTasksResponse previousPage) {
            // A null previous page marks the first fetch, so the request is sent exactly as
            // stored.
            if (previousPage == null) {
                return client.listBusinessPlanAttachmentImportTasks(firstRequest);
            }
            // Traced: if page one returns nextToken "A", this sends the first request with
            // nextToken "A"; if that reply has no token, hasNextPage returns false and no third
            // call follows.
            return client.listBusinessPlanAttachmentImportTasks(firstRequest.toBuilder()
                                                                            .nextToken(previousPage.nextToken()).build());
        }
    }
}
