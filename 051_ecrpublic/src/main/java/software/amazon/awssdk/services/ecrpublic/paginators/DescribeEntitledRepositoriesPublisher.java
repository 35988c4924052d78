package software.amazon.awssdk.services.ecrpublic.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.ecrpublic.EcrPublicAsyncClient;
import software.amazon.awssdk.services.ecrpublic.internal.UserAgentUtils;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.EntitledRepository;

/**
 * Represents asynchronous pagination with DescribeEntitledRepositories operations. When the operation is called an
 * instance of this class is returned. Invoking {@link #subscribe(Subscriber)} will start the invocation of the
 * underlying operation. The return of the underlying operation is paginated and will deliver its views to the
 * {@link Subscriber}. The subscriber will be signalled when all data has been fetched or failure has occurred.
 *
 * <p>
 * This class presents two ways to consume the responses. The first way iterates over the responses. Not that you only
 * start consuming data you should call {@link #subscribe(Subscriber)} through subscribing methods together
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledRepositoriesPublisher publisher =client.describeEntitledRepositoriesPaginator(request);
 * CompletableFuture<Void> future =publisher.subscribe(res-> {//eachresGetResponsehere });
 * }
 * </pre>
 * <p>
 * You can also consume each individual element of each response similar to the API
 * {@link DescribeEntitledRepositoriesIterable#repositories()} .
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledRepositoriesPublisher publisher =client.describeEntitledRepositoriesPaginator(request);
 * CompletableFuture<Void> future = publisher.repositories().subscribe(res -> { // Do something }); // You can also consume using  publsiher.repositories();
 * }
 * </pre>
 * <p>
 * You can also combine the two ways into one
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledRepositoriesPublisher publisher =client.describeEntitledRepositoriesPaginator(request);
 * //whenyoucallpublisher.subscribe(responses)andpublisher.repositories()thesdkwillonlymakeonecall to the underlying service.
 * CompletableFuture<Void>future1=publisher.repositories().subscribe(res-> {//Doanything });
 * CompletableFuture<Void> future2 = publisher.subscribe(res -> { // Do something }); }
 * </pre>
 * <p>
 * This may be a more desired approach if you want to utilize Java stream API's or other methods built on
 * {@link SdkPublisher#subscribe(Subscriber)} like {@link SdkPublisher#limit(Integer)} or other methods.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledRepositoriesPublisher publisher = client
 *     .describeEntitledRepositoriesPaginator(request);
 * publisher.subscribe(response -&gt; System.out.println(response)); }
 * </pre>
 * <p>
 * By default the request returned by
 * {@link DescribeEntitledRepositoriesResponse#nextToken()}is used as the startingtokenfor the next request.
 * 
 * Please notice that the configuration of maxResultswon'tlimit the number of results you get with the paginator. It only
 * limits the number of results in each page.
 * 
 * Note:If you prefer to have control on service calls, use the
 * {@link #subscribe(java.util.function.Consumer)} or {@link #subscribe(Subscriber)} API
 */
public class DescribeEntitledRepositoriesPublisher implements SdkPublisher<DescribeEntitledRepositoriesResponse> {

    /**
     * The async client, which gives a CompletableFuture for each page request.
     */
    private final EcrPublicAsyncClient client;

    private final DescribeEntitledRepositoriesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * This is set only by the constructors, and the public constructor always supplies false.
     */
    private boolean isLastPage;

    public DescribeEntitledRepositoriesPublisher(EcrPublicAsyncClient client, DescribeEntitledRepositoriesRequest firstRequest) {
        // Public entry point. Every publisher built here starts with isLastPage false.
        this(client, firstRequest, false);
    }

    private DescribeEntitledRepositoriesPublisher(EcrPublicAsyncClient client,
                                                  DescribeEntitledRepositoriesRequest firstRequest,
                                                  boolean isLastPage) {
        this.client = client;
        // Page requests come from this copy, which carries the paginator user agent, not from the
        // argument passed in.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        // The fetcher has no state of its own, so each subscription that uses it begins with the
        // first request.
        this.nextPageFetcher = new DescribeEntitledRepositoriesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super DescribeEntitledRepositoriesResponse> subscriber) {
        // A new subscription is built per call over the shared fetcher. Separate subscribers each
        // page from the start on their own.
        subscriber.onSubscribe(
            ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Returns a publisher of the {@link EntitledRepository} items of each response page.
     */
    public final SdkPublisher<EntitledRepository> repositories() {
        // Splits every page into its repositories, in page order. It is built on this publisher,
        // so subscribing starts a page sequence just as subscribe does.
        return flatMapIterable(r -> r.repositories());
    }

    private class DescribeEntitledRepositoriesResponseFetcher implements AsyncPageFetcher<DescribeEntitledRepositoriesResponse> {

        @Override
        public boolean hasNextPage(DescribeEntitledRepositoriesResponse previousPage) {
            // This needs a non-null page. The stream completes once the latest page has no usable
            // nextToken.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<DescribeEntitledRepositoriesResponse> nextPage(DescribeEntitledRepositoriesResponse previousPage) {
            // Null means no page has been fetched. The first request is sent as given, including
            // any nextToken already set on it.
            if (previousPage == null) {
                return client.describeEntitledRepositories(firstRequest);
            }
            // Every field but nextToken is kept from the first request, so each page uses the same
            // filters and size. The future holds the page or the call's failure.
            return client.describeEntitledRepositories(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

}
