/*
 * Turns collections of AccessGrantSummary models or builders into read-only lists: models to
 * models, builders to models, and models to builders. Each method makes a new ArrayList sized to
 * the input, fills it in iteration order and wraps it with Collections.unmodifiableList, so later
 * changes to the caller's collection do not show in the result. A null input, or one that is
 * already an SdkAutoConstructList, is not copied, and the shared DefaultSdkAutoConstructList
 * instance is returned instead.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AccessGrantSummaryListCopier {
    static List<AccessGrantSummary> copy(Collection<? extends AccessGrantSummary> accessGrantSummaryListParam) {
        List<AccessGrantSummary> list = null;
        // The instanceof test keeps the auto-construct list as it is rather than copying it; a
        // plain empty collection still goes through the copy and gives an empty unmodifiable list.
        if (accessGrantSummaryListParam != null && !(accessGrantSummaryListParam instanceof SdkAutoConstructList)) {
            final List<AccessGrantSummary> modifiableList = new ArrayList<>(accessGrantSummaryListParam.size());
            // Elements are added by reference, not rebuilt, and null elements stay in place.
            accessGrantSummaryListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AccessGrantSummary> copyFromBuilder(Collection<? extends AccessGrantSummary.Builder> accessGrantSummaryListParam) {
        List<AccessGrantSummary> list = null;
        if (accessGrantSummaryListParam != null && !(accessGrantSummaryListParam instanceof SdkAutoConstructList)) {
            final List<AccessGrantSummary> modifiableList = new ArrayList<>(accessGrantSummaryListParam.size());
            accessGrantSummaryListParam.forEach(entry -> {
                // A null builder becomes a null element, so [b1, null, b2] gives a three-element
                // list with null in the middle.
                AccessGrantSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AccessGrantSummary.Builder> copyToBuilder(Collection<? extends AccessGrantSummary> accessGrantSummaryListParam) {
        List<AccessGrantSummary.Builder> list = null;
        if (accessGrantSummaryListParam != null && !(accessGrantSummaryListParam instanceof SdkAutoConstructList)) {
            final List<AccessGrantSummary.Builder> modifiableList = new ArrayList<>(accessGrantSummaryListParam.size());
            accessGrantSummaryListParam.forEach(entry -> {
                AccessGrantSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
