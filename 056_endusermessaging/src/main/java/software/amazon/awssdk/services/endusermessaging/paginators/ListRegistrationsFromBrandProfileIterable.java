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
import software.amazon.awssdk.services.endusermessaging.model.ListRegistrationsFromBrandProfileRequest;
import software.amazon.awssdk.services.endusermessaging.model.ListRegistrationsFromBrandProfileResponse;
import software.amazon.awssdk.services.endusermessaging.model.RegistrationAssociationSummary;

/**
 * Iterable that fetches pages and provides a convenience method for iterating through the responses.
 *
 * <p>
 * Iterating through each page yields a {@link ListRegistrationsFromBrandProfileResponse}. If you wish to work on the items
 * individually, you can choose to stream the items via {@link #registrationAssociations()} which will handle fetching
 * subsequent pages for you.
 *
 * @see #ListRegistrationsFromBrandProfileIterable(EndUserMessagingClient,
 *      software.amazon.awssdk.services.endusermessaging.model.ListRegistrationsFromBrandProfileRequest) for Request parameter
 *      information
 * @see software.amazon.awssdk.services.endusermessaging.paginators.ListRegistrationsFromBrandProfilePublisher for reactive
 *      {@link org.reactivestreams.Publisher} implementation
 */
public class ListRegistrationsFromBrandProfileIterable implements SdkIterable<ListRegistrationsFromBrandProfileResponse> {

    /** Stores the service client and pathway for the pages */
    private final EndUserMessagingClient client;
    /**
     * The request with the paginator user agent applied. Every page request is a copy of it, so
     * its filters, page size and brand profile selection hold across all pages.
     */
    private final ListRegistrationsFromBrandProfileRequest firstRequest;

    /** Function for executing the next page fetch */
    private final SyncPageFetcher nextPageFetcher;

    /**
     * Constructor for building an iterable response.
     *
     * @param client - This is the client that'll be used to make calls
     * @param firstRequest - This is the initial request that'll make the first call
     */
    public ListRegistrationsFromBrandProfileIterable(EndUserMessagingClient client,
                                                     ListRegistrationsFromBrandProfileRequest firstRequest) {
        this.client = client;
        // The user agent is applied here once. Later requests copy this one and so carry it as
        // well.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);;
        this.nextPageFetcher = new ListRegistrationsFromBrandProfileResponseFetcher();
    }

    /**
     * Creates an iterator that fetches each page of results.
     *
     * @return - {@link ListRegistrationsFromBrandProfileResponse}
     */
    @Override
    public Iterator<ListRegistrationsFromBrandProfileResponse> iterator() {
        // The returned iterator starts with no page state. Every call restarts from firstRequest
        // and makes the service calls again.
        return PaginatedResponsesIterator.builder()
                                         .nextPageFetcher(nextPageFetcher)
                                         .build();
    }

    /**
     * Returns an {@link SdkIterable} that can be used to iterate through the {@link RegistrationAssociationSummary}.
     *
     * <p>
     * This handles the subsequent calls under the hood, to the service to fetch the next page with the reference to the
     * next NextToken.
     *
     * @return an iterable containing the response members of type {@link RegistrationAssociationSummary}.
     */
    public final SdkIterable<RegistrationAssociationSummary> registrationAssociations() {
        // A null page or a null association list yields an empty iterator. A page without
        // associations contributes no items instead of throwing a NullPointerException.
        Function<ListRegistrationsFromBrandProfileResponse, Iterator<RegistrationAssociationSummary>> getIterator = response -> {
            if (response != null && response.registrationAssociations() != null) {
                return response.registrationAssociations().iterator();
            }
            return Collections.emptyIterator();
        };
        // Items are read through this iterable's own pages. The next page is requested only when
        // the current page's associations are exhausted.
        return PaginatedItemsIterable.<ListRegistrationsFromBrandProfileResponse, RegistrationAssociationSummary>builder()
                                     .pagesIterable(this)
                                     .itemIteratorFunction(getIterator)
                                     .build();
    }

    /**
     * Sync fetcher that checks the previous page for an output token and uses the first request when there is no
     * previous page.
     */
    private class ListRegistrationsFromBrandProfileResponseFetcher
            implements SyncPageFetcher<ListRegistrationsFromBrandProfileResponse> {

        /**
         * previousPage is dereferenced, so this must be called with a page that was fetched. A
         * page without a next token ends the paging.
         */
        @Override
        public boolean hasNextPage(ListRegistrationsFromBrandProfileResponse previousPage) {

            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());

        }

        @Override
        public ListRegistrationsFromBrandProfileResponse nextPage(ListRegistrationsFromBrandProfileResponse previousPage) {

            // With no previous page, this is the first call and firstRequest is sent unchanged.
            if (previousPage == null) {
                return client.listRegistrationsFromBrandProfile(firstRequest);
            }
            // The copy keeps every field of firstRequest except nextToken, so firstRequest can be
            // reused by another iterator. For example, a page returning token "abc" leads to a
            // request that differs only by nextToken "abc".
            return client.listRegistrationsFromBrandProfile(
                    firstRequest.toBuilder().nextToken(previousPage.nextToken())
                                .build());
        }
    }
}
