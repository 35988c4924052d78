/*
 * Copies lists of FindingComplianceCheck between plain collections, built models and builders.
 * copy keeps the given elements, copyFromBuilder calls build() on each builder, and copyToBuilder
 * calls toBuilder() on each model. Given null or an SdkAutoConstructList, each method returns the
 * shared DefaultSdkAutoConstructList instance, so "not set" stays distinct from "set but empty".
 * Otherwise it returns a new unmodifiable list of the same size and order.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FindingComplianceCheckListCopier {
    static List<FindingComplianceCheck> copy(
            Collection<? extends FindingComplianceCheck> findingComplianceCheckListParam) {
        List<FindingComplianceCheck> list;
        // Passing the sentinel through unchanged matters because an SdkAutoConstructList marks the
        // field as unset; returning an empty ArrayList here would turn an unset field into an
        // explicitly empty one.
        if (findingComplianceCheckListParam != null && !(findingComplianceCheckListParam instanceof SdkAutoConstructList)) {
            List<FindingComplianceCheck> modifiableList = new ArrayList<>(findingComplianceCheckListParam.size());
            // The result does not follow later changes to the argument, but it shares the element
            // objects with it.
            findingComplianceCheckListParam.forEach(entry->modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FindingComplianceCheck> copyFromBuilder(
            Collection<? extends FindingComplianceCheck.Builder> findingComplianceCheckListParam) {
        List<FindingComplianceCheck> list;
        if (findingComplianceCheckListParam != null && !(findingComplianceCheckListParam instanceof SdkAutoConstructList)) {
            List<FindingComplianceCheck> modifiableList = new ArrayList<>(findingComplianceCheckListParam.size());
            findingComplianceCheckListParam.forEach(entry->{
                // Null entries are kept in place, so builders [b1, null] become [b1.build(),
                // null].
                FindingComplianceCheck member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FindingComplianceCheck.Builder> copyToBuilder(
            Collection<? extends FindingComplianceCheck> findingComplianceCheckListParam) {
        List<FindingComplianceCheck.Builder> list;
        if (findingComplianceCheckListParam != null && !(findingComplianceCheckListParam instanceof SdkAutoConstructList)) {
            List<FindingComplianceCheck.Builder> modifiableList = new ArrayList<>(findingComplianceCheckListParam.size());
            findingComplianceCheckListParam.forEach(entry->{
                // A null model stays null, so the list of builders keeps the input's length and
                // order.
                FindingComplianceCheck.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
