/*
 * Lists the faces in a Rekognition collection page by page through the given client. Iterating the
 * paginator yields whole ListFaces responses. faces() wraps the same paginator so callers see one
 * flat stream of Face objects across pages. Both views draw pages from one fetcher: the first call
 * sends firstRequest untouched, and each later call resends it with the prior page's token until a
 * page returns none.
 */
package software.amazon.awssdk.services.rekognition.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.rekognition.RekognitionClient;
import software.amazon.awssdk.services.rekognition.model.Face;
import software.amazon.awssdk.services.rekognition.model.ListFacesRequest;
import software.amazon.awssdk.services.rekognition.model.ListFacesResponse;

public final class ListFacesPaginator implements SdkIterable<ListFacesResponse> {
  private final RekognitionClient client;

  private final ListFacesRequest firstRequest;

  private final NextPageFetcher nextPageFetcher;

  public ListFacesPaginator(RekognitionClient client, ListFacesRequest firstRequest) {
    this.client = client;
    this.firstRequest = firstRequest;
    this.nextPageFetcher = new ListFacesResponseFetcher();
  }

  @Override
  public Iterator<ListFacesResponse> iterator() {
    return new PaginatedResponsesIterator(nextPageFetcher);
  }

  public SdkIterable<Face> faces() {
    // Each page's face list becomes an iterator for the flattened view, and a null response yields
    // null instead of an empty iterator.
    Function<ListFacesResponse, Iterator<Face>> getIterator = response -> response != null ? response.faces().iterator()
        : null;
    return new PaginatedItemsIterable(this, getIterator);
  }

  private class ListFacesResponseFetcher implements NextPageFetcher<ListFacesResponse> {
    @Override
    public boolean hasNextPage(ListFacesResponse previousPage) {
      // More pages exist only while the service keeps returning a continuation token, and the
      // first null ends the sequence.
      return previousPage.nextToken() != null;
    }

    @Override
    public ListFacesResponse nextPage(ListFacesResponse previousPage) {
      // With no earlier page, this is the first fetch, so the caller's request is used without
      // change.
      if (previousPage == null) {
        return client.listFaces(firstRequest);
      }
      // The copy keeps all of the caller's parameters and only swaps in the token from the page
      // just received.
      return client.listFaces(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
