/*
 * Turns a collection of SyncRedaction values or their builders into a read-only list, in three
 * directions: values to values, builders to built values, and values to builders. Each method
 * copies element references into a fresh ArrayList sized to the input and wraps it as
 * unmodifiable, so later changes to the caller's collection do not reach the result. A null input
 * and an SdkAutoConstructList input both yield the shared DefaultSdkAutoConstructList instance,
 * which keeps "never set" distinct from an explicitly empty list for instanceof checks such as
 * hasLanguageCodes.
 */
package software.amazon.awssdk.services.transcribe.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

/**
 * Internal utility class to create an immutable, defensive copy of the input list and convert nulls to empty lists.
 */
final class SyncRedactionListCopier {
    static List<SyncRedaction> copy(Collection<? extends SyncRedaction> syncRedactionListParam) {
        List<SyncRedaction> list;
        // An empty ArrayList takes this branch and comes back as an empty unmodifiable list, not
        // the auto-construct marker, so an empty input still counts as set.
        if (syncRedactionListParam != null
            && !(syncRedactionListParam instanceof SdkAutoConstructList)) {
            List<SyncRedaction> modifiableList = new ArrayList<>(syncRedactionListParam.size());
            syncRedactionListParam.forEach((entry) -> {
                // Entries are added as they are: elements are not cloned and null entries are
                // kept.
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SyncRedaction> copyFromBuilder(
        Collection<? extends SyncRedaction.Builder> syncRedactionListParam) {
        List<SyncRedaction> list;
        if (syncRedactionListParam != null
            && !(syncRedactionListParam instanceof SdkAutoConstructList)) {
            List<SyncRedaction> modifiableList = new ArrayList<>(syncRedactionListParam.size());
            syncRedactionListParam.forEach((entry) -> {
                // A null builder stays a null element instead of failing on build(); for example,
                // [b1, null] becomes [b1.build(), null].
                SyncRedaction member = entry == null ? null : (SyncRedaction) entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SyncRedaction.Builder> copyToBuilder(
        Collection<? extends SyncRedaction> syncRedactionListParam) {
        List<SyncRedaction.Builder> list;
        if (syncRedactionListParam != null
            && !(syncRedactionListParam instanceof SdkAutoConstructList)) {
            List<SyncRedaction.Builder> modifiableList = new ArrayList<>(syncRedactionListParam.size());
            syncRedactionListParam.forEach((entry) -> {
                // Same null rule as copyFromBuilder, in the other direction: each non-null value
                // is turned into a builder with toBuilder.
                SyncRedaction.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
