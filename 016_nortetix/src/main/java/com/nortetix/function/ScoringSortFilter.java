package com.nortetix.function;

import java.util.Comparator;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Scores items: as a filter it keeps those scoring above zero, as a comparator it orders by score, lowest first.
 */
public class ScoringSortFilter<T> implements Predicate<T>, Comparator<T> {
    private final ToIntFunction<T> scorer;

    public ScoringSortFilter(ToIntFunction<T> scorer) {
        this.scorer = scorer;
    }

    public int score(T item) {
        return scorer.applyAsInt(item);
    }

    @Override
    public boolean test(T item) {
        return score(item) > 0;
    }

    @Override
    public int compare(T a, T b) {
        return Integer.compare(score(a), score(b));
    }
}
