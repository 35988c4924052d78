/*
 * Copies collections of BusinessPlanHistoryAttributeChange into read-only lists. The copies can
 * hold the elements themselves, values built from builders, or builders derived from values. The
 * three methods differ only in how each element is mapped. All of them share the same guard: a
 * null collection or an SdkAutoConstructList yields DefaultSdkAutoConstructList.getInstance(), and
 * anything else is iterated once into a new ArrayList and wrapped with
 * Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BusinessPlanHistoryAttributeChangeListCopier {
    static List<BusinessPlanHistoryAttributeChange> copy(
            Collection<? extends BusinessPlanHistoryAttributeChange> businessPlanHistoryAttributeChangeListParam) {
        List<BusinessPlanHistoryAttributeChange> list;
        // Both conditions must hold before copying. The null test comes first, so instanceof is
        // never asked about a missing collection, though instanceof on null would be false anyway.
        if (businessPlanHistoryAttributeChangeListParam != null
                && !(businessPlanHistoryAttributeChangeListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanHistoryAttributeChange> modifiableList = new ArrayList(
                    businessPlanHistoryAttributeChangeListParam.size());
            businessPlanHistoryAttributeChangeListParam.forEach(entry -> {
                // The change objects themselves are stored, not copies, so the new list shares
                // elements with the source.
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        // The result is either the auto-construct list or an unmodifiable copy; it is never the
        // caller's own collection.
        return list;
    }

    static List<BusinessPlanHistoryAttributeChange> copyFromBuilder(
            Collection<? extends BusinessPlanHistoryAttributeChange.Builder> businessPlanHistoryAttributeChangeListParam) {
        List<BusinessPlanHistoryAttributeChange> list;
        if (businessPlanHistoryAttributeChangeListParam != null
                && !(businessPlanHistoryAttributeChangeListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanHistoryAttributeChange> modifiableList = new ArrayList(
                    businessPlanHistoryAttributeChangeListParam.size());
            businessPlanHistoryAttributeChangeListParam.forEach(entry -> {
                // For builders [b1, b2], build() is called on b1 and then on b2, in iteration
                // order, giving [b1.build(), b2.build()].
                BusinessPlanHistoryAttributeChange member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<BusinessPlanHistoryAttributeChange.Builder> copyToBuilder(
            Collection<? extends BusinessPlanHistoryAttributeChange> businessPlanHistoryAttributeChangeListParam) {
        List<BusinessPlanHistoryAttributeChange.Builder> list;
        if (businessPlanHistoryAttributeChangeListParam != null
                && !(businessPlanHistoryAttributeChangeListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanHistoryAttributeChange.Builder> modifiableList = new ArrayList(
                    businessPlanHistoryAttributeChangeListParam.size());
            businessPlanHistoryAttributeChangeListParam.forEach(entry -> {
                // Null-safe per element: a null change becomes a null builder, and each other
                // change becomes its own builder through toBuilder.
                BusinessPlanHistoryAttributeChange.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            // Here, as in the other two methods, null and auto-construct inputs give the same
            // result.
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
