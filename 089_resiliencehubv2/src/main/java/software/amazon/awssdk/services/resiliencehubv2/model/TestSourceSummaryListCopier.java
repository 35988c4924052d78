/*
 * Copies collections of TestSourceSummary into new unmodifiable lists, either keeping the elements
 * as they are, building them from builders, or turning them into builders. In all three methods a
 * null argument or an SdkAutoConstructList maps to the shared DefaultSdkAutoConstructList instance
 * rather than a fresh empty list.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TestSourceSummaryListCopier {
    /**
     * Only the list is new; its elements are the same TestSourceSummary references, kept in the
     * collection's iteration order.
     */
    static List<TestSourceSummary> copy(Collection<? extends TestSourceSummary> testSourceSummaryListParam) {
        final List<TestSourceSummary> list;
        // An empty ArrayList is not an SdkAutoConstructList, so it yields an empty unmodifiable
        // list, not the shared instance.
        if (testSourceSummaryListParam == null || testSourceSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<TestSourceSummary> modifiableList = new ArrayList<>(testSourceSummaryListParam.size());
            testSourceSummaryListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            // Wrapping the fresh ArrayList means later changes to the argument collection do not
            // show through the returned list.
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<TestSourceSummary> copyFromBuilder(Collection<? extends TestSourceSummary.Builder> testSourceSummaryListParam) {
        final List<TestSourceSummary> list;
        if (testSourceSummaryListParam == null || testSourceSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<TestSourceSummary> modifiableList = new ArrayList<>(testSourceSummaryListParam.size());
            testSourceSummaryListParam.forEach(entry -> {
                // A null builder entry stays null instead of failing, e.g. [b1, null] becomes
                // [b1.build(), null].
                TestSourceSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<TestSourceSummary.Builder> copyToBuilder(Collection<? extends TestSourceSummary> testSourceSummaryListParam) {
        final List<TestSourceSummary.Builder> list;
        if (testSourceSummaryListParam == null || testSourceSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<TestSourceSummary.Builder> modifiableList = new ArrayList<>(testSourceSummaryListParam.size());
            testSourceSummaryListParam.forEach(entry -> {
                // toBuilder gives a new BuilderImpl seeded with the entry's members, so editing it
                // leaves the original summary unchanged.
                TestSourceSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
