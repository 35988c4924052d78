/*
 * Copies lists of AssociationSummary values in three ways: value to value, builder to built value,
 * and value to a fresh builder. The three methods share one shape. A null input, or one that is
 * already an SdkAutoConstructList, returns the instance from
 * DefaultSdkAutoConstructList.getInstance(). Any other collection is walked once, in its iteration
 * order, into a new ArrayList that is then wrapped read-only.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AssociationSummaryListCopier {
    static List<AssociationSummary> copy(Collection<? extends AssociationSummary> associationSummaryListParam) {
        List<AssociationSummary> list;
        if (associationSummaryListParam != null
                && !(associationSummaryListParam instanceof SdkAutoConstructList)) {
            // The list is presized to the source's size, so it never has to grow. Because this is
            // a fresh list, later changes to the caller's collection do not show through the
            // returned list.
            List<AssociationSummary> modifiableList = new ArrayList(
                    associationSummaryListParam.size());
            associationSummaryListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            // A real but empty input, such as an empty ArrayList, ends here as an empty read-only
            // list, not as the auto-construct instance from the else branch.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AssociationSummary> copyFromBuilder(
            Collection<? extends AssociationSummary.Builder> associationSummaryListParam) {
        List<AssociationSummary> list;
        if (associationSummaryListParam != null
                && !(associationSummaryListParam instanceof SdkAutoConstructList)) {
            List<AssociationSummary> modifiableList = new ArrayList(
                    associationSummaryListParam.size());
            associationSummaryListParam.forEach(entry -> {
                // A null builder stays null, so every result position matches its input position;
                // builders [b1, null] become [b1.build(), null].
                AssociationSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AssociationSummary.Builder> copyToBuilder(
            Collection<? extends AssociationSummary> associationSummaryListParam) {
        List<AssociationSummary.Builder> list;
        if (associationSummaryListParam != null
                && !(associationSummaryListParam instanceof SdkAutoConstructList)) {
            List<AssociationSummary.Builder> modifiableList = new ArrayList(
                    associationSummaryListParam.size());
            associationSummaryListParam.forEach(entry -> {
                // Only non-null values are turned into builders through toBuilder; a null element
                // stays null in the output.
                AssociationSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
