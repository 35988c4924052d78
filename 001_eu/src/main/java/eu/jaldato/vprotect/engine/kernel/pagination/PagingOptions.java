package eu.jaldato.vprotect.engine.kernel.pagination;

import eu.jaldato.vprotect.engine.kernel.calc.NonNegativeInteger;

/** The first page to fetch, and the page size: a page with fewer elements is the last one. */
public record PagingOptions<P>(P firstPage, NonNegativeInteger pageSize) {

    public static <P> PagingOptions<P> of(P firstPage, NonNegativeInteger pageSize) {
        return new PagingOptions<>(firstPage, pageSize);
    }
}
