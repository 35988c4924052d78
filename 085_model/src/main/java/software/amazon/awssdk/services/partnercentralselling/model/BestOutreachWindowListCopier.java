/*
 * Copies lists of BestOutreachWindow values into new unmodifiable lists, with two variants that
 * turn each element into a model via build() or into a builder via toBuilder(). All three methods
 * share one rule: a null input, or an input that is already an SdkAutoConstructList, yields the
 * shared DefaultSdkAutoConstructList instance, so a list that was never set still reads as unset
 * after copying.
 */
package software.amazon.awssdk.services.partnercentralselling.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BestOutreachWindowListCopier {
    /**
     * Shallow copy: the result holds the same BestOutreachWindow references in the input's
     * iteration order, null entries included, but later adds or removes on the input do not reach
     * it.
     */
    static List<BestOutreachWindow> copy(Collection<? extends BestOutreachWindow> bestOutreachWindowListParam) {
        List<BestOutreachWindow> bestOutreachWindowListCopy;
        // An empty but ordinary collection skips this branch and gives an empty unmodifiable
        // ArrayList, which an instanceof SdkAutoConstructList check tells apart from the marker
        // returned here.
        if (bestOutreachWindowListParam == null || bestOutreachWindowListParam instanceof SdkAutoConstructList) {
            bestOutreachWindowListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<BestOutreachWindow> modifiableList = new ArrayList<>(bestOutreachWindowListParam.size());
            bestOutreachWindowListParam.forEach(entry -> modifiableList.add(entry));
            bestOutreachWindowListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bestOutreachWindowListCopy;
    }

    // This will produce a copy of a list, where each list member is changed from a
    // builder type to a modeled type.
    static List<BestOutreachWindow> copyFromBuilder(Collection<? extends BestOutreachWindow.Builder> bestOutreachWindowListParam) {
        List<BestOutreachWindow> bestOutreachWindowListCopy;
        if (bestOutreachWindowListParam == null || bestOutreachWindowListParam instanceof SdkAutoConstructList) {
            bestOutreachWindowListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<BestOutreachWindow> modifiableList = new ArrayList<>(bestOutreachWindowListParam.size());
            bestOutreachWindowListParam.forEach(entry -> {
                // A null builder becomes a null element rather than being dropped, so two builders
                // [b, null] give [b.build(), null] and the size stays the same.
                BestOutreachWindow member = (entry == null) ? null : entry.build();
                modifiableList.add(member);
            });
            bestOutreachWindowListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bestOutreachWindowListCopy;
    }

    // This will produce a copy of a list, where each list member is changed from a
    // modeled type to a builder.
    static List<BestOutreachWindow.Builder> copyToBuilder(Collection<? extends BestOutreachWindow> bestOutreachWindowListParam) {
        List<BestOutreachWindow.Builder> bestOutreachWindowListCopy;
        if (bestOutreachWindowListParam == null || bestOutreachWindowListParam instanceof SdkAutoConstructList) {
            bestOutreachWindowListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<BestOutreachWindow.Builder> modifiableList = new ArrayList<>(bestOutreachWindowListParam.size());
            bestOutreachWindowListParam.forEach(entry -> {
                BestOutreachWindow.Builder member = (entry == null) ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            bestOutreachWindowListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bestOutreachWindowListCopy;
    }
}
