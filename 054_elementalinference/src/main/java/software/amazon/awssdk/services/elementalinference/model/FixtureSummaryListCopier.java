/*
 * Copies collections for a list-of-FixtureSummary member into read-only lists in three ways:
 * keeping the elements, building them from builders, or turning them into builders. Null and the
 * auto-construct placeholder are passed on as the shared placeholder, which checks such as
 * hasCompetitors treat as unset. Real input is copied, so later edits to the caller's collection
 * are not seen.
 */
package software.amazon.awssdk.services.elementalinference.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FixtureSummaryListCopier {
    static List<FixtureSummary> copy(Collection<? extends FixtureSummary> fixtureSummaryListParam) {
        List<FixtureSummary> returnValue;
        if (fixtureSummaryListParam == null || fixtureSummaryListParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Sizing the list to the input avoids regrowth, and elements are added by reference,
            // nulls included.
            List<FixtureSummary> modifiableList = new ArrayList<>(fixtureSummaryListParam.size());
            fixtureSummaryListParam.forEach(e -> modifiableList.add(e));
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }

    static List<FixtureSummary> copyFromBuilder(Collection<? extends FixtureSummary.Builder> fixtureSummaryListParam) {
        List<FixtureSummary> returnValue;
        if (fixtureSummaryListParam == null || fixtureSummaryListParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FixtureSummary> modifiableList = new ArrayList<>(fixtureSummaryListParam.size());
            fixtureSummaryListParam.forEach(e -> {
                // Each non-null builder is built once here, and a null entry stays null, so the
                // result keeps the input's size and order.
                FixtureSummary beanIfPresent = (e != null ? e.build() : null);
                modifiableList.add(beanIfPresent);
            });
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }

    static List<FixtureSummary.Builder> copyToBuilder(Collection<? extends FixtureSummary> fixtureSummaryListParam) {
        List<FixtureSummary.Builder> returnValue;
        if (fixtureSummaryListParam == null || fixtureSummaryListParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FixtureSummary.Builder> modifiableList = new ArrayList<>(fixtureSummaryListParam.size());
            fixtureSummaryListParam.forEach(e -> {
                // This mirrors copyFromBuilder: a null summary yields a null builder, and an input
                // of three summaries yields three entries in the same order.
                FixtureSummary.Builder beanIfPresent = (e != null ? e.toBuilder() : null);
                modifiableList.add(beanIfPresent);
            });
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }
}
