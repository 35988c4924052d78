package eu.jaldato.vprotect.engine.kernel.pagination;

import java.util.List;

/** The elements of one page and the page to ask for next. */
public record PageResult<P, E>(List<E> elements, P nextPage) {

    public static <P, E> PageResult<P, E> of(List<E> elements, P nextPage) {
        return new PageResult<>(elements, nextPage);
    }
}
