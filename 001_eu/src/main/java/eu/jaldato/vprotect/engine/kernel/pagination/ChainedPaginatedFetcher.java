package eu.jaldato.vprotect.engine.kernel.pagination;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Fetches page after page, each page naming the next one, until a page comes back with fewer
 * elements than the page size.
 */
public final class ChainedPaginatedFetcher<P, E> {
    private final Function<P, PageResult<P, E>> pageFetcher;

    private ChainedPaginatedFetcher(Function<P, PageResult<P, E>> pageFetcher) {
        this.pageFetcher = pageFetcher;
    }

    public static <P, E> ChainedPaginatedFetcher<P, E> of(Function<P, PageResult<P, E>> pageFetcher) {
        return new ChainedPaginatedFetcher<>(pageFetcher);
    }

    /** All elements of all pages, in order, with the page after the last one. */
    public PageResult<P, E> fetch(PagingOptions<P> options) {
        List<E> elements = new ArrayList<>();
        P page = options.firstPage();
        int pageSize = options.pageSize().value();
        while (true) {
            PageResult<P, E> result = pageFetcher.apply(page);
            elements.addAll(result.elements());
            page = result.nextPage();
            if (result.elements().size() < pageSize || pageSize == 0) {
                return PageResult.of(elements, page);
            }
        }
    }
}
