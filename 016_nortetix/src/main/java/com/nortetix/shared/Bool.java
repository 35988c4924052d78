package com.nortetix.shared;

import java.util.Iterator;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Null-safe comparisons.
 */
public class Bool {
    /** True if both are null or a.equals(b). */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** True if both are null or they are equal ignoring case. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** True if both give the same number of elements and the elements are equal in order. */
    public static boolean iteratorsMatch(Iterator<?> a, Iterator<?> b) {
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.next(), b.next())) return false;
        }
        return !a.hasNext() && !b.hasNext();
    }

    /** True if both give the same number of elements and the elements are equal in order. */
    public static boolean streamsMatch(Stream<?> a, Stream<?> b) {
        return iteratorsMatch(a.iterator(), b.iterator());
    }
}
