/*
 * Walks ListRecords results page by page for the synchronous client. The constructor tags the
 * first request with the paginator user agent and creates one page fetcher. iterator() hands that
 * fetcher to a PaginatedResponsesIterator, which calls nextPage and hasNextPage to pull each page
 * only when traversal reaches it. recordIdentifiers() builds on this iterable to yield the
 * identifiers of every page in order.
 */
package software.amazon.awssdk.services.sagemakerfeaturestoreruntime.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.SageMakerFeatureStoreRuntimeClient;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.internal.UserAgentUtils;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model.ListRecordsRequest;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model.ListRecordsResponse;

/**
 * Represents a paginated list of ListRecordsResponse objects.
 * <p>
 * Creating an instance makes no service calls; pages are fetched lazily while the iterable is traversed:
 * 
 * <pre>
 * {@code
 * ListRecordsIterable iterable = new ListRecordsIterable(client, request);
 * for (ListRecordsResponse response : iterable) {
 *     // do something;
 * }
 * }
 * </pre>
 **/
public class ListRecordsIterable implements SdkIterable<ListRecordsResponse> {
	private final SageMakerFeatureStoreRuntimeClient client;
	private final ListRecordsRequest firstRequest;

	/**
	 * Keeps no paging state of its own, so the same fetcher can serve every iterator this object
	 * hands out.
	 */
	private final SyncPageFetcher nextPageFetcher;

	public ListRecordsIterable(SageMakerFeatureStoreRuntimeClient client,
			ListRecordsRequest firstRequest) {
		this.client = client;
		this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
		this.nextPageFetcher = new ListRecordsResponseFetcher();
	}

	@Override
	public Iterator<ListRecordsResponse> iterator() {
		// Each call builds a fresh iterator over the shared fetcher, so iterating twice sends the
		// request sequence again, starting from the first request.
		return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher)
				.build();
	}

	/**
	 * Returns an iterable over the record identifiers of all pages.
	 */
	public final SdkIterable<String> recordIdentifiers() {
		// A null page, or a page with a null identifier list, gives an empty iterator, so that
		// page is skipped and paging goes on. For example, pages holding [a, b], null and [c]
		// yield a, b, c.
		Function<ListRecordsResponse, Iterator<String>> getIterator = (r -> {
			if (r == null || r.recordIdentifiers() == null) {
				return Collections.emptyIterator();
			}
			return r.recordIdentifiers().iterator();
		});
		return PaginatedItemsIterable.<ListRecordsResponse, String> builder().pagesIterable(this)
				.itemIteratorFunction(getIterator).build();
	}

	private class ListRecordsResponseFetcher implements SyncPageFetcher<ListRecordsResponse> {

		@Override
		public boolean hasNextPage(ListRecordsResponse previousPage) {
			// Paging ends once the previous response has no usable next token.
			return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
		}

		@Override
		public ListRecordsResponse nextPage(ListRecordsResponse previousPage) {
			// A null previous page marks the first call, which sends the request as it was tagged
			// in the constructor.
			if (previousPage == null) {
				return client.listRecords(firstRequest);
			}
			// Later pages repeat the first request with only the next token replaced by the one
			// from the previous response.
			return client.listRecords(firstRequest.toBuilder()
					.nextToken(previousPage.nextToken()).build());
		}

	}
}
