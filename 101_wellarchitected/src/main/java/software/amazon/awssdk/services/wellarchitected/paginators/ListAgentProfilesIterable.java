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
import software.amazon.awssdk.services.wellarchitected.model.AgentProfileSummary;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesRequest;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesResponse;

/**
 * A {@link SdkIterable} to iterate through the responses of the {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedClient#listAgentProfiles(software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesRequest)}
 * operation.
 * <p>
 * When this iterable is iterated over, SDK makes calls to {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedClient#listAgentProfiles(software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesRequest)}
 * using the {@link ListAgentProfilesRequest} provided on the first retrieval of response. SDK uses the
 * {@link ListAgentProfilesResponse#nextToken()} to determine if more results are available and if so, performs
 * subsequent calls. Response objects are iterated over with {@link ListAgentProfilesResponse} iterator and the
 * response provided for the next call is determined based on {@link ListAgentProfilesResponse#nextToken()} available on
 * the current result from the previous call made.
 * <p>
 * To unmarshall to each response individually, use {@link #iterator()} This iterates over {@link ListAgentProfilesResponse}
 * providing access to the top level response elements. The type of unmarshalled response object is same as the paginated
 * request operation type.
 *
 * <p>
 * To unmarshall and iterate through the nested Http response elements, see {@link #items()}
 * This will handle fetching of multiple responses and offers a way to handle each response individually (flatten style)
 *
 * For asynchronous iterable, see {@link ListAgentProfilesPublisher}. This will handle making
 * asynchronous calls to services for you and will leave the response handling to you with non-blocking manner.
 *
 */
public class ListAgentProfilesIterable implements SdkIterable<ListAgentProfilesResponse> {

  /**
   * Client used for every blocking page call.
   */
  private final WellArchitectedClient client;

  /**
   * Request with the paginator user agent applied; later pages copy it and change only nextToken.
   */
  private final ListAgentProfilesRequest firstRequest;

  private final SyncPageFetcher nextPageFetcher;

  /**
   * Nothing is fetched here; calls start only when an iterator is advanced.
   */
  public ListAgentProfilesIterable(WellArchitectedClient client, ListAgentProfilesRequest firstRequest) {
    this.client = client;
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.nextPageFetcher = new ListAgentProfilesResponseFetcher();
  }

  /**
   * Every call returns a new iterator that starts from the first page, so iterating twice repeats
   * every service call.
   */
  public Iterator<ListAgentProfilesResponse> iterator() {
    return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
  }

  /**
   * @return the unmarshalled nested contents of the paginated response that is denoted by
   *         {@link ListAgentProfilesResponse#items()}
   *
   * @see #iterator()
   */
  public final SdkIterable<AgentProfileSummary> items() {
    // A missing response or a null item list yields no items instead of failing. Paging still
    // continues while a nextToken is present.
    Function<ListAgentProfilesResponse, Iterator<AgentProfileSummary>> getIterator = r -> {
      if (r == null || r.items() == null) {
        return Collections.emptyIterator();
      }
      return r.items().iterator();
    };
    // Items are pulled through this iterable's own pages, so they follow the same lazy,
    // page-by-page fetching.
    return PaginatedItemsIterable.<ListAgentProfilesResponse, AgentProfileSummary> builder().pagesIterable(this)
        .itemIteratorFunction(getIterator).build();
  }

  private class ListAgentProfilesResponseFetcher implements SyncPageFetcher<ListAgentProfilesResponse> {
    @Override
    public boolean hasNextPage(ListAgentProfilesResponse previousPage) {
      // A page without an available nextToken ends iteration. The previous page is never null at
      // this point.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public ListAgentProfilesResponse nextPage(ListAgentProfilesResponse previousPage) {
      // A null previous page means the first call; the stored request is sent as is.
      if (previousPage == null) {
        return client.listAgentProfiles(firstRequest);
      }
      // All parameters except nextToken are reused from the first request, so filters and page
      // size stay constant across pages.
      return client.listAgentProfiles(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
