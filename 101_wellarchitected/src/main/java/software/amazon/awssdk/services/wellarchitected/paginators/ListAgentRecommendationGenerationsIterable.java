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
import software.amazon.awssdk.services.wellarchitected.model.AgentRecommendationGenerationSummary;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsRequest;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsResponse;

/**
 * A {@link SdkIterable} to iterate through the responses of the {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedClient#listAgentRecommendationGenerations(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsRequest)}
 * operation.
 * <p>
 * When this iterable is iterated over, SDK makes calls to {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedClient#listAgentRecommendationGenerations(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsRequest)}
 * using the {@link ListAgentRecommendationGenerationsRequest} provided on the first retrieval of response. SDK uses the
 * {@link ListAgentRecommendationGenerationsResponse#nextToken()} to determine if more results are available and if so, performs
 * subsequent calls. Response objects are iterated over with {@link ListAgentRecommendationGenerationsResponse} iterator and the
 * response provided for the next call is determined based on {@link ListAgentRecommendationGenerationsResponse#nextToken()} available on
 * the current result from the previous call made.
 * <p>
 * To unmarshall to each response individually, use {@link #iterator()} This iterates over {@link ListAgentRecommendationGenerationsResponse}
 * providing access to the top level response elements. The type of unmarshalled response object is same as the paginated
 * request operation type.
 *
 * <p>
 * To unmarshall and iterate through the nested Http response elements, see {@link #items()}
 * This will handle fetching of multiple responses and offers a way to handle each response individually (flatten style)
 *
 * For asynchronous iterable, see {@link ListAgentRecommendationGenerationsPublisher}. This will handle making
 * asynchronous calls to services for you and will leave the response handling to you with non-blocking manner.
 *
 */
public class ListAgentRecommendationGenerationsIterable implements SdkIterable<ListAgentRecommendationGenerationsResponse> {

  /**
   * Blocking client used for every page request.
   */
  private final WellArchitectedClient client;

  /**
   * Holds the user-agent-tagged request; every page after the first is a copy of it with a new
   * nextToken.
   */
  private final ListAgentRecommendationGenerationsRequest firstRequest;

  /**
   * Stateless fetcher. Page position lives in each iterator, not here, so several iterators can
   * run at once.
   */
  private final SyncPageFetcher nextPageFetcher;

  /**
   * Construction is cheap and makes no remote call.
   */
  public ListAgentRecommendationGenerationsIterable(WellArchitectedClient client,
      ListAgentRecommendationGenerationsRequest firstRequest) {
    this.client = client;
    // Done once so every derived page request carries the same user agent.
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.nextPageFetcher = new ListAgentRecommendationGenerationsResponseFetcher();
  }

  /**
   * A new iterator begins at the first page again, so each traversal re-queries the service from
   * the start.
   */
  public Iterator<ListAgentRecommendationGenerationsResponse> iterator() {
    return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
  }

  /**
   * @return the unmarshalled nested contents of the paginated response that is denoted by
   *         {@link ListAgentRecommendationGenerationsResponse#items()}
   *
   * @see #iterator()
   */
  public final SdkIterable<AgentRecommendationGenerationSummary> items() {
    // Null responses or null item lists become empty iterators, so such a page is skipped rather
    // than raising an exception.
    Function<ListAgentRecommendationGenerationsResponse, Iterator<AgentRecommendationGenerationSummary>> getIterator = r -> {
      if (r == null || r.items() == null) {
        return Collections.emptyIterator();
      }
      return r.items().iterator();
    };
    // Items are drawn lazily from this iterable's pages, fetching the next page only when the
    // current page's items are used up.
    return PaginatedItemsIterable.<ListAgentRecommendationGenerationsResponse, AgentRecommendationGenerationSummary> builder()
        .pagesIterable(this).itemIteratorFunction(getIterator).build();
  }

  private class ListAgentRecommendationGenerationsResponseFetcher implements SyncPageFetcher<ListAgentRecommendationGenerationsResponse> {
    @Override
    public boolean hasNextPage(ListAgentRecommendationGenerationsResponse previousPage) {
      // Iteration continues only while the last page carries an available nextToken. An empty page
      // that has a token still leads to another call.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public ListAgentRecommendationGenerationsResponse nextPage(ListAgentRecommendationGenerationsResponse previousPage) {
      // Null signals that no page has been fetched yet.
      if (previousPage == null) {
        return client.listAgentRecommendationGenerations(firstRequest);
      }
      // Reuses every field of the first request and replaces only nextToken with the previous
      // page's token.
      return client.listAgentRecommendationGenerations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
