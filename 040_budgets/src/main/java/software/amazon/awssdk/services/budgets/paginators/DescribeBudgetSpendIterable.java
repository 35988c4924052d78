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
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendRequest;
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendResponse;
import software.amazon.awssdk.services.budgets.model.SpendGroup;

/**
 * Represents a paginated view of {@link DescribeBudgetSpendResponse}. The responses can be iterated over directly, or
 * individual properties may be aggregated from all response pages using various methods.
 *
 * <p>
 * This class is an implementation of the {@link SdkIterable} interface.
 *
 * <p>
 * The following are examples of using the property aggregator {@code spendByGroup()}:
 *
 * <b>Iterating all items:</b>
 * 
 * <pre>
 * {@code iterable.spendByGroup().forEach(item -> ...)}
 * </pre>
 *
 * <b>Materialize all of the data into a List:</b>
 * 
 * <pre>
 * {@code List<SpendGroup> allResults = iterable.spendByGroup().collect(Collectors.toList());}
 * </pre>
 * 
 * @see #spendByGroup()
 */
public class DescribeBudgetSpendIterable implements SdkIterable<DescribeBudgetSpendResponse> {
    private final BudgetsClient client;

    private final DescribeBudgetSpendRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public DescribeBudgetSpendIterable(BudgetsClient client, DescribeBudgetSpendRequest firstRequest) {
        this.client = client;
        // Tags the request for paginator use once. Each page request is derived from it, so all
        // caller parameters stay the same across pages.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new DescribeBudgetSpendResponseFetcher();
    }

    @Override
    public Iterator<DescribeBudgetSpendResponse> iterator() {
        // Every new iterator begins from the first page again and repeats the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create a synchronous iterable from {@link DescribeBudgetSpendResponse#spendByGroup()} across all response pages.
     * 
     * @return An {@code SdkIterable} of {@link SpendGroup}s
     */
    public final SdkIterable<SpendGroup> spendByGroup() {
        // Pages that are null or have no spendByGroup list contribute no items rather than
        // throwing.
        Function<DescribeBudgetSpendResponse, Iterator<SpendGroup>> getIterator = r -> {
            if (r != null && r.spendByGroup() != null) {
                return r.spendByGroup().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable
                .<DescribeBudgetSpendResponse, SpendGroup> builder().pagesIterable(this).itemIteratorFunction(getIterator)
                .build();
    }

    private class DescribeBudgetSpendResponseFetcher implements SyncPageFetcher<DescribeBudgetSpendResponse> {
        @Override
        public boolean hasNextPage(DescribeBudgetSpendResponse response) {
            // The last page is the first one whose nextToken is not reported as available.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public DescribeBudgetSpendResponse nextPage(DescribeBudgetSpendResponse response) {
            // Sends the first request unchanged when no page exists yet. Otherwise only nextToken
            // is replaced, taken from the previous response.
            return response == null ? client.describeBudgetSpend(firstRequest) : client.describeBudgetSpend(firstRequest
                    .toBuilder().nextToken(response.nextToken()).build());
        }
    }
}
