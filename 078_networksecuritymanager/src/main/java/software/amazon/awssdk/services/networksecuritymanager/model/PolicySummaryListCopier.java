/*
 * Copies PolicySummary collections, or collections of their builders, into unmodifiable lists,
 * converting between built objects and builders where needed. A null input and an auto-construct
 * placeholder both yield the shared placeholder list, which keeps "never set" apart from "set to
 * empty". Any other input becomes a new list of the same size and order.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PolicySummaryListCopier {
    // Null or auto-constructed input maps to the shared auto-construct list; anything else becomes an unmodifiable copy.
    static List<PolicySummary> copy(Collection<? extends PolicySummary> policySummaryListParam) {
        List<PolicySummary> list;
        // instanceof is what catches the placeholder: a caller's own empty list fails this check
        // and is copied into a new empty unmodifiable list.
        if (policySummaryListParam == null || policySummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicySummary> modifiableList = new ArrayList<>(policySummaryListParam.size());
            // Each element is stored as is, so the result holds the caller's PolicySummary
            // objects, not copies of them, including any null entries.
            policySummaryListParam.forEach(e -> {
                modifiableList.add(e);
            });
            // Wrapping the private ArrayList means callers cannot add or remove entries, and no
            // other reference to the backing list escapes this method.
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PolicySummary> copyFromBuilder(Collection<? extends PolicySummary.Builder> policySummaryListParam) {
        List<PolicySummary> list;
        if (policySummaryListParam == null || policySummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicySummary> modifiableList = new ArrayList<>(policySummaryListParam.size());
            policySummaryListParam.forEach(e -> {
                // A null builder maps to a null element instead of throwing, so [null, b2] becomes
                // [null, b2.build()].
                PolicySummary member = e == null ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PolicySummary.Builder> copyToBuilder(Collection<? extends PolicySummary> policySummaryListParam) {
        List<PolicySummary.Builder> list;
        if (policySummaryListParam == null || policySummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicySummary.Builder> modifiableList = new ArrayList<>(policySummaryListParam.size());
            policySummaryListParam.forEach(e -> {
                // Each element is turned back into its own builder with toBuilder, and nulls stay
                // null, so the output has the same length and order as the input.
                PolicySummary.Builder member = e == null ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
