/*
 * Lists Rekognition collections page by page through the given client. The fetcher keeps no state
 * of its own, so each iterator handed out drives its own request sequence through it. The first
 * request is sent as given, and each later one is a copy carrying the previous page's continuation
 * token. collectionIds flattens those same pages into a single run of ID strings.
 */
package software.amazon.awssdk.services.rekognition.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.rekognition.RekognitionClient;
import software.amazon.awssdk.services.rekognition.model.ListCollectionsRequest;
import software.amazon.awssdk.services.rekognition.model.ListCollectionsResponse;

public final class ListCollectionsPaginator implements
    SdkIterable<ListCollectionsResponse> {
  private final RekognitionClient client;

  private final ListCollectionsRequest firstRequest;

  private final NextPageFetcher nextPageFetcher;

  public ListCollectionsPaginator(RekognitionClient client,
      ListCollectionsRequest firstRequest) {
    this.client = client;
    this.firstRequest = firstRequest;
    this.nextPageFetcher = new ListCollectionsResponseFetcher();
  }

  @Override
  public Iterator<ListCollectionsResponse> iterator() {
    return new PaginatedResponsesIterator(nextPageFetcher);
  }

  /**
   * The mapping turns each response page into an iterator over its collection IDs, and a null page
   * maps to a null iterator rather than an empty one.
   */
  public SdkIterable<String> collectionIds() {
    Function<ListCollectionsResponse, Iterator<String>> getIterator = response -> response != null
        ? response.collectionIds().iterator()
        : null;
    return new PaginatedItemsIterable(this, getIterator);
  }

  private class ListCollectionsResponseFetcher implements NextPageFetcher<ListCollectionsResponse> {
    @Override
    public boolean hasNextPage(ListCollectionsResponse previousPage) {
      // A null continuation token marks the last page, so iteration stops after that response.
      return previousPage.nextToken() != null;
    }

    @Override
    public ListCollectionsResponse nextPage(ListCollectionsResponse previousPage) {
      // A null previous page means nothing has been fetched yet, so the request goes out exactly
      // as the caller built it.
      if (previousPage == null) {
        return client.listCollections(firstRequest);
      }
      // Rebuilding from firstRequest changes only the token, so every other parameter stays the
      // same from page to page.
      return client.listCollections(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
