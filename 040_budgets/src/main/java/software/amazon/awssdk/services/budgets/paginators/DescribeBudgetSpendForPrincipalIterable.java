package software.amazon.awssdk.services.budgets.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.budgets.BudgetsClient;
import software.amazon.awssdk.services.budgets.internal.UserAgentUtils;
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendForPrincipalRequest;
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendForPrincipalResponse;
import software.amazon.awssdk.services.budgets.model.PerBudgetSpendItem;

/**
 * Represents a paginated view of {@link DescribeBudgetSpendForPrincipalResponse}. The responses can be iterated over
 * directly, or individual properties may be aggregated from all response pages using various methods.
 *
 * <p>
 * This class is an implementation of the {@link SdkIterable} interface.
 *
 * <p>
 * The following are examples of using the property aggregator {@code spendByBudget()}:
 *
 * <b>Iterating all items:</b>
 * 
 * <pre>
 * {@code iterable.spendByBudget().forEach(item -> ...)}
 * </pre>
 *
 * <b>Materialize all of the data into a List:</b>
 * 
 * <pre>
 * {@code List<PerBudgetSpendItem> allResults = iterable.spendByBudget().collect(Collectors.toList());}
 * </pre>
 * 
 * @see #spendByBudget()
 */
public class DescribeBudgetSpendForPrincipalIterable implements
                                                    SdkIterable<DescribeBudgetSpendForPrincipalResponse> {
    private final BudgetsClient client;

    private final DescribeBudgetSpendForPrincipalRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public DescribeBudgetSpendForPrincipalIterable(BudgetsClient client,
                                                   DescribeBudgetSpendForPrincipalRequest firstRequest) {
        this.client = client;
        // The user-agent tag is applied once. Every later page request is copied from this
        // request, so the tag and all other parameters carry over.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new DescribeBudgetSpendForPrincipalResponseFetcher();
    }

    @Override
    public Iterator<DescribeBudgetSpendForPrincipalResponse> iterator() {
        // Each call starts again from the first page and repeats the service calls. Responses are
        // not cached between iterators.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create a synchronous iterable from {@link DescribeBudgetSpendForPrincipalResponse#spendByBudget()} across all
     * response pages.
     * 
     * @return An {@code SdkIterable} of {@link PerBudgetSpendItem}s
     */
    public final SdkIterable<PerBudgetSpendItem> spendByBudget() {
        // A null page or a page without a spendByBudget list yields no items instead of failing.
        Function<DescribeBudgetSpendForPrincipalResponse, Iterator<PerBudgetSpendItem>> getIterator = r -> {
            if (r != null && r.spendByBudget() != null) {
                return r.spendByBudget().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<DescribeBudgetSpendForPrincipalResponse, PerBudgetSpendItem> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class DescribeBudgetSpendForPrincipalResponseFetcher implements
                                                                 SyncPageFetcher<DescribeBudgetSpendForPrincipalResponse> {
        @Override
        public boolean hasNextPage(DescribeBudgetSpendForPrincipalResponse response) {
            // Pagination ends when isOutputTokenAvailable finds no usable next token in the last
            // response.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public DescribeBudgetSpendForPrincipalResponse nextPage(DescribeBudgetSpendForPrincipalResponse response) {
            // A null response means no page has been fetched yet, so the untouched first request
            // is sent. Later requests copy it and replace only nextToken.
            return response == null ? client.describeBudgetSpendForPrincipal(firstRequest) : client
                    .describeBudgetSpendForPrincipal(firstRequest.toBuilder().nextToken(response.nextToken()).build());
        }
    }
}
