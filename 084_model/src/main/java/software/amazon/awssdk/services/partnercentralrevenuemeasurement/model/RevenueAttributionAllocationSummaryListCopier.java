/*
 * Copies collections of RevenueAttributionAllocationSummary values into read-only lists in one of
 * three ways: as they are, by building each builder, or by turning each summary into a fresh
 * builder. All three methods follow the same rule. A null input or an SdkAutoConstructList input
 * yields the shared DefaultSdkAutoConstructList instance instead of a new list. Null entries are
 * kept as null in their place.
 */
package software.amazon.awssdk.services.partnercentralrevenuemeasurement.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RevenueAttributionAllocationSummaryListCopier {
    static List<RevenueAttributionAllocationSummary> copy(
            Collection<? extends RevenueAttributionAllocationSummary> revenueAttributionAllocationSummaryListParam) {
        List<RevenueAttributionAllocationSummary> list;
        if (revenueAttributionAllocationSummaryListParam != null
                && !(revenueAttributionAllocationSummaryListParam instanceof SdkAutoConstructList)) {
            List<RevenueAttributionAllocationSummary> modifiableList = new ArrayList<>(
                    revenueAttributionAllocationSummaryListParam.size());
            // Entries are added by reference, so the new list holds the same summary objects as
            // the input; only the list itself is new, and it is wrapped read-only.
            revenueAttributionAllocationSummaryListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            // The same placeholder instance comes back for every null or auto-construct input, so
            // callers get no fresh list here.
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RevenueAttributionAllocationSummary> copyFromBuilder(
            Collection<? extends RevenueAttributionAllocationSummary.Builder> revenueAttributionAllocationSummaryListParam) {
        List<RevenueAttributionAllocationSummary> list;
        if (revenueAttributionAllocationSummaryListParam != null
                && !(revenueAttributionAllocationSummaryListParam instanceof SdkAutoConstructList)) {
            List<RevenueAttributionAllocationSummary> modifiableList = new ArrayList<>(
                    revenueAttributionAllocationSummaryListParam.size());
            revenueAttributionAllocationSummaryListParam.forEach(entry -> {
                // Each builder is built once here; with two builders in the input and the second
                // one null, the result is [built summary, null].
                RevenueAttributionAllocationSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RevenueAttributionAllocationSummary.Builder> copyToBuilder(
            Collection<? extends RevenueAttributionAllocationSummary> revenueAttributionAllocationSummaryListParam) {
        List<RevenueAttributionAllocationSummary.Builder> list;
        if (revenueAttributionAllocationSummaryListParam != null
                && !(revenueAttributionAllocationSummaryListParam instanceof SdkAutoConstructList)) {
            List<RevenueAttributionAllocationSummary.Builder> modifiableList = new ArrayList<>(
                    revenueAttributionAllocationSummaryListParam.size());
            revenueAttributionAllocationSummaryListParam.forEach(entry -> {
                // toBuilder gives a new builder for each entry, so edits to the returned builders
                // do not change the input summaries.
                RevenueAttributionAllocationSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
