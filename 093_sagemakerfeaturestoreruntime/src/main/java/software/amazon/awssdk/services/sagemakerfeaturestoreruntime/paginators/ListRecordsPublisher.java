/*
 * Publishes ListRecords results page by page for the asynchronous client as a Reactive Streams
 * publisher. The constructor tags the first request with the paginator user agent and creates one
 * page fetcher. subscribe gives each subscriber a ResponsesSubscription built on that fetcher,
 * which asks for the next page through a CompletableFuture as the subscriber requests more.
 * recordIdentifiers() flattens those pages into one stream of identifiers.
 */
package software.amazon.awssdk.services.sagemakerfeaturestoreruntime.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.SageMakerFeatureStoreRuntimeAsyncClient;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.internal.UserAgentUtils;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model.ListRecordsRequest;
import software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model.ListRecordsResponse;

/**
 * Represents a paginated list of ListRecordsResponse objects.
 * <p>
 * Creating an instance makes no service calls; pages are requested from the service as a subscriber consumes them.
 * 
 * <pre>
 * {@code
 * new ListRecordsPublisher(asyncClient, request).subscribe(response -> {
 *     // do something
 * });
 * }
 * </pre>
 **/
public class ListRecordsPublisher implements SdkPublisher<ListRecordsResponse> {
	private final SageMakerFeatureStoreRuntimeAsyncClient client;
	private final ListRecordsRequest firstRequest;

	/**
	 * The public constructor always passes false here.
	 */
	private boolean isLastPage;

	private final AsyncPageFetcher nextPageFetcher;

	public ListRecordsPublisher(SageMakerFeatureStoreRuntimeAsyncClient client,
			ListRecordsRequest firstRequest) {
		this(client, firstRequest, false);
	}

	private ListRecordsPublisher(SageMakerFeatureStoreRuntimeAsyncClient client,
			ListRecordsRequest firstRequest, boolean isLastPage) {
		this.client = client;
		this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
		this.isLastPage = isLastPage;
		this.nextPageFetcher = new ListRecordsResponseFetcher();
	}

	@Override
	public void subscribe(Subscriber<? super ListRecordsResponse> subscriber) {
		// Each subscriber gets its own subscription over the shared fetcher, so each one starts
		// again from the first request.
		subscriber.onSubscribe(ResponsesSubscription.builder()
				.subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
	}

	/**
	 * Returns a publisher of the record identifiers of all pages.
	 *
	 * @return publisher for a sub element of response
	 */
	public final SdkPublisher<String> recordIdentifiers() {
		// Emits each page's identifiers one by one, in page order, through SdkPublisher's
		// flatMapIterable.
		return flatMapIterable(r -> r.recordIdentifiers());
	}

	private class ListRecordsResponseFetcher implements AsyncPageFetcher<ListRecordsResponse> {

		@Override
		public boolean hasNextPage(ListRecordsResponse previousPage) {
			// Paging ends once the previous response carries no usable next token.
			return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
		}

		@Override
		public CompletableFuture<ListRecordsResponse> nextPage(
				ListRecordsResponse previousPage) {
			// A null previous page marks the first fetch, which is sent as the tagged first
			// request. Later fetches copy that request with only the previous page's next token
			// replaced.
			if (previousPage == null) {
				return client.listRecords(firstRequest);
			}
			return client.listRecords(firstRequest.toBuilder()
					.nextToken(previousPage.nextToken()).build());
		}

	}
}
