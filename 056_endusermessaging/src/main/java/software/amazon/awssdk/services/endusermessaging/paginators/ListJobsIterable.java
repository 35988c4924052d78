package software.amazon.awssdk.services.endusermessaging.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.endusermessaging.EndUserMessagingClient;
import software.amazon.awssdk.services.endusermessaging.internal.UserAgentUtils;
import software.amazon.awssdk.services.endusermessaging.model.JobSummary;
import software.amazon.awssdk.services.endusermessaging.model.ListJobsRequest;
import software.amazon.awssdk.services.endusermessaging.model.ListJobsResponse;

/**
 * Iterable that fetches pages and provides a convenience method for iterating through the responses.
 *
 * <p>
 * Iterating through each page yields a {@link ListJobsResponse}. If you wish to work on the items individually, you can
 * choose to stream the items via {@link #jobs()} which will handle fetching subsequent pages for you.
 *
 * @see #ListJobsIterable(EndUserMessagingClient,
 *         software.amazon.awssdk.services.endusermessaging.model.ListJobsRequest) for Request parameter information
 * @see software.amazon.awssdk.services.endusermessaging.paginators.ListJobsPublisher for reactive
 *      {@link org.reactivestreams.Publisher} implementation
 */
public class ListJobsIterable implements SdkIterable<ListJobsResponse> {

    /** Stores the service client and pathway for the pages */
    private final EndUserMessagingClient client;
    /**
     * The request with the paginator user agent applied. Every page request is built from it, so
     * its filters and page size apply to all pages.
     */
    private final ListJobsRequest firstRequest;

    /** Function for executing the next page fetch */
    private final SyncPageFetcher nextPageFetcher;

    /**
     * Constructor for building an iterable response.
     *
     * @param client - This is the client that'll be used to make calls
     * @param firstRequest - This is the initial request that'll make the first call
     */
    public ListJobsIterable(EndUserMessagingClient client, ListJobsRequest firstRequest) {
        this.client = client;
        // The user agent is applied only once, here. It still reaches every page, because each
        // later request is a copy of this one.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);;
        this.nextPageFetcher = new ListJobsResponseFetcher();
    }

    /**
     * Creates an iterator that fetches each page of results.
     * @return - {@link ListJobsResponse}
     */
    @Override
    public Iterator<ListJobsResponse> iterator() {
        // A new iterator carries no page state. Each call therefore starts again from firstRequest
        // and repeats the service calls.
        return PaginatedResponsesIterator.builder()
                                         .nextPageFetcher(nextPageFetcher)
                                         .build();
    }

    /**
     * Returns an {@link SdkIterable} that can be used to iterate through the {@link JobSummary}.
     *
     * <p>
     * This handles the subsequent calls under the hood, to the service to fetch the next page with the reference to the
     * next NextToken.
     *
     * @return an iterable containing the response members of type {@link JobSummary}.
     */
    public final SdkIterable<JobSummary> jobs() {
        // A null page or a null job list gives no items instead of a NullPointerException, so an
        // empty page is passed over.
        Function<ListJobsResponse, Iterator<JobSummary>> getIterator = response -> {
            if (response != null && response.jobs() != null) {
                return response.jobs().iterator();
            }
            return Collections.emptyIterator();
        };
        // Items are drawn through this iterable's own pages, so the next page is fetched only when
        // the current page's jobs run out.
        return PaginatedItemsIterable.<ListJobsResponse, JobSummary>builder()
                                     .pagesIterable(this)
                                     .itemIteratorFunction(getIterator)
                                     .build();
    }

    /**
     * Sync fetcher that checks the previous page for an output token and uses the first request when there is no
     * previous page.
     */
    private class ListJobsResponseFetcher implements SyncPageFetcher<ListJobsResponse> {

        /**
         * This dereferences previousPage, so it must be given a page that was fetched. An absent
         * next token ends the paging.
         */
        @Override
        public boolean hasNextPage(ListJobsResponse previousPage) {

            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());

        }

        @Override
        public ListJobsResponse nextPage(ListJobsResponse previousPage) {

            // A null previous page marks the first fetch, which sends firstRequest unchanged.
            if (previousPage == null) {
                return client.listJobs(firstRequest);
            }
            // Only nextToken is replaced, and firstRequest itself is left as it is. For example, a
            // page that returns token "abc" leads to a copy of firstRequest with nextToken "abc".
            return client.listJobs(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
