/*
 * Makes read-only lists of AccessProfileSummary values from a collection of models, from a
 * collection of their builders, or, going the other way, a list of builders from models. All three
 * methods follow one pattern: if the input is non-null and not an SdkAutoConstructList, its
 * elements are mapped in iteration order into a new ArrayList of the same size, which is then
 * wrapped with Collections.unmodifiableList. Otherwise the shared DefaultSdkAutoConstructList
 * instance comes back, so null input never yields null.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AccessProfileSummaryListCopier {
    static List<AccessProfileSummary> copy(Collection<? extends AccessProfileSummary> accessProfileSummaryListParam) {
        List<AccessProfileSummary> list = null;
        // An input that is already an auto-construct list is passed on as the shared instance and
        // not copied into an ordinary list.
        if (accessProfileSummaryListParam != null && !(accessProfileSummaryListParam instanceof SdkAutoConstructList)) {
            final List<AccessProfileSummary> modifiableList = new ArrayList<>(accessProfileSummaryListParam.size());
            // No per-element copy is made; the new list holds the same AccessProfileSummary
            // references, nulls included.
            accessProfileSummaryListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AccessProfileSummary> copyFromBuilder(
            Collection<? extends AccessProfileSummary.Builder> accessProfileSummaryListParam) {
        List<AccessProfileSummary> list = null;
        if (accessProfileSummaryListParam != null && !(accessProfileSummaryListParam instanceof SdkAutoConstructList)) {
            final List<AccessProfileSummary> modifiableList = new ArrayList<>(accessProfileSummaryListParam.size());
            accessProfileSummaryListParam.forEach(entry -> {
                // build() runs once per builder at copy time, so edits to a builder after this
                // call do not reach the returned list.
                AccessProfileSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AccessProfileSummary.Builder> copyToBuilder(Collection<? extends AccessProfileSummary> accessProfileSummaryListParam) {
        List<AccessProfileSummary.Builder> list = null;
        if (accessProfileSummaryListParam != null && !(accessProfileSummaryListParam instanceof SdkAutoConstructList)) {
            final List<AccessProfileSummary.Builder> modifiableList = new ArrayList<>(accessProfileSummaryListParam.size());
            accessProfileSummaryListParam.forEach(entry -> {
                // Each model gets its own builder from toBuilder(), while a null entry stays null,
                // keeping positions and size equal to the input.
                AccessProfileSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
