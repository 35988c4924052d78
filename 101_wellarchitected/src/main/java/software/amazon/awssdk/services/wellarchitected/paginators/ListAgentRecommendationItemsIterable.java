package software.amazon.awssdk.services.wellarchitected.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.wellarchitected.WellArchitectedClient;
import software.amazon.awssdk.services.wellarchitected.internal.UserAgentUtils;
import software.amazon.awssdk.services.wellarchitected.model.AgentRecommendationItemSummary;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsRequest;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsResponse;

/**
 * A {@link SdkIterable} to iterate through the responses of the {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedClient#listAgentRecommendationItems(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsRequest)}
 * operation.
 * <p>
 * When this iterable is iterated over, SDK makes calls to {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedClient#listAgentRecommendationItems(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsRequest)}
 * using the {@link ListAgentRecommendationItemsRequest} provided on the first retrieval of response. SDK uses the
 * {@link ListAgentRecommendationItemsResponse#nextToken()} to determine if more results are available and if so, performs
 * subsequent calls. Response objects are iterated over with {@link ListAgentRecommendationItemsResponse} iterator and the
 * response provided for the next call is determined based on {@link ListAgentRecommendationItemsResponse#nextToken()} available on
 * the current result from the previous call made.
 * <p>
 * To unmarshall to each response individually, use {@link #iterator()} This iterates over {@link ListAgentRecommendationItemsResponse}
 * providing access to the top level response elements. The type of unmarshalled response object is same as the paginated
 * request operation type.
 *
 * <p>
 * To unmarshall and iterate through the nested Http response elements, see {@link #items()}
 * This will handle fetching of multiple responses and offers a way to handle each response individually (flatten style)
 *
 * For asynchronous iterable, see {@link ListAgentRecommendationItemsPublisher}. This will handle making
 * asynchronous calls to services for you and will leave the response handling to you with non-blocking manner.
 *
 */
public class ListAgentRecommendationItemsIterable implements SdkIterable<ListAgentRecommendationItemsResponse> {

  /**
   * Blocking client for all page calls.
   */
  private final WellArchitectedClient client;

  /**
   * First request after the user agent is applied; later pages copy it and change only nextToken.
   */
  private final ListAgentRecommendationItemsRequest firstRequest;

  /**
   * Fetcher without per-iteration state; each iterator keeps its own position.
   */
  private final SyncPageFetcher nextPageFetcher;

  /**
   * Lazy: no service call happens until iteration begins.
   */
  public ListAgentRecommendationItemsIterable(WellArchitectedClient client,
      ListAgentRecommendationItemsRequest firstRequest) {
    this.client = client;
    // One application of the user agent covers every derived page request.
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.nextPageFetcher = new ListAgentRecommendationItemsResponseFetcher();
  }

  /**
   * Returns a fresh iterator from the first page on each call, so the listing is re-fetched every
   * time.
   */
  public Iterator<ListAgentRecommendationItemsResponse> iterator() {
    return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
  }

  /**
   * @return the unmarshalled nested contents of the paginated response that is denoted by
   *         {@link ListAgentRecommendationItemsResponse#items()}
   *
   * @see #iterator()
   */
  public final SdkIterable<AgentRecommendationItemSummary> items() {
    // Treats a null response or a null item list as an empty page, so flattening does not fail on
    // it.
    Function<ListAgentRecommendationItemsResponse, Iterator<AgentRecommendationItemSummary>> getIterator = r -> {
      if (r == null || r.items() == null) {
        return Collections.emptyIterator();
      }
      return r.items().iterator();
    };
    // Item iteration is driven by this iterable's pages, fetching further pages only as items run
    // out.
    return PaginatedItemsIterable.<ListAgentRecommendationItemsResponse, AgentRecommendationItemSummary> builder()
        .pagesIterable(this).itemIteratorFunction(getIterator).build();
  }

  private class ListAgentRecommendationItemsResponseFetcher implements SyncPageFetcher<ListAgentRecommendationItemsResponse> {
    @Override
    public boolean hasNextPage(ListAgentRecommendationItemsResponse previousPage) {
      // The last page is the one without an available nextToken.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public ListAgentRecommendationItemsResponse nextPage(ListAgentRecommendationItemsResponse previousPage) {
      // A null previous page means the first request is sent unchanged.
      if (previousPage == null) {
        return client.listAgentRecommendationItems(firstRequest);
      }
      // The same parameters as the first request, with nextToken taken from the page just read.
      return client.listAgentRecommendationItems(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
