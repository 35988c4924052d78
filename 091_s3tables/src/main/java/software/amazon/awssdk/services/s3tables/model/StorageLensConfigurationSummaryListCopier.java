/*
 * Copies lists of StorageLensConfigurationSummary into read-only lists in three directions: models
 * to models, builders to built models, and models to new builders. All three share one rule. A
 * null input, or one that is already an SdkAutoConstructList, yields the shared
 * DefaultSdkAutoConstructList instance instead of a new list. Any other input is copied in
 * iteration order into an ArrayList sized to the input and wrapped unmodifiable, so later changes
 * to the caller's collection do not show in the result. Null elements stay null in the copy.
 */
package software.amazon.awssdk.services.s3tables.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class StorageLensConfigurationSummaryListCopier {
    static List<StorageLensConfigurationSummary> copy(Collection<? extends StorageLensConfigurationSummary> storageLensConfigurationSummaryListParam) {
        List<StorageLensConfigurationSummary> storageLensConfigurationSummaryList;
        // An auto-construct input is passed on as the shared marker rather than copied, so a list
        // that was never set stays distinguishable from an explicitly set empty list.
        if (storageLensConfigurationSummaryListParam != null
            && !(storageLensConfigurationSummaryListParam instanceof SdkAutoConstructList)) {
            List<StorageLensConfigurationSummary> modifiableList = new ArrayList<>(storageLensConfigurationSummaryListParam
                    .size());
            // Elements are added as the same references, not as copies of each summary.
            storageLensConfigurationSummaryListParam.forEach(e -> modifiableList.add(e));
            storageLensConfigurationSummaryList = Collections.unmodifiableList(modifiableList);
        } else {
            storageLensConfigurationSummaryList = DefaultSdkAutoConstructList.getInstance();
        }
        return storageLensConfigurationSummaryList;
    }

    static List<StorageLensConfigurationSummary> copyFromBuilder(Collection<? extends StorageLensConfigurationSummary.Builder> storageLensConfigurationSummaryListParam) {
        List<StorageLensConfigurationSummary> storageLensConfigurationSummaryList;
        if (storageLensConfigurationSummaryListParam != null
            && !(storageLensConfigurationSummaryListParam instanceof SdkAutoConstructList)) {
            List<StorageLensConfigurationSummary> modifiableList = new ArrayList<>(storageLensConfigurationSummaryListParam
                    .size());
            storageLensConfigurationSummaryListParam.forEach(e -> {
                // Each builder is built once. A null builder is kept as a null entry so positions
                // still match; for example, [b1, null] becomes [b1.build(), null].
                StorageLensConfigurationSummary member = e == null ? null : e.build();
                modifiableList.add(member);
            });
            storageLensConfigurationSummaryList = Collections.unmodifiableList(modifiableList);
        } else {
            storageLensConfigurationSummaryList = DefaultSdkAutoConstructList.getInstance();
        }
        return storageLensConfigurationSummaryList;
    }

    static List<StorageLensConfigurationSummary.Builder> copyToBuilder(Collection<? extends StorageLensConfigurationSummary> storageLensConfigurationSummaryListParam) {
        List<StorageLensConfigurationSummary.Builder> storageLensConfigurationSummaryList;
        if (storageLensConfigurationSummaryListParam != null
            && !(storageLensConfigurationSummaryListParam instanceof SdkAutoConstructList)) {
            List<StorageLensConfigurationSummary.Builder> modifiableList = new ArrayList<>(storageLensConfigurationSummaryListParam
                    .size());
            storageLensConfigurationSummaryListParam.forEach(e -> {
                // Each summary becomes its own new builder via toBuilder(). Nulls are kept in
                // place, so an input of three items gives three entries.
                StorageLensConfigurationSummary.Builder member = e == null ? null : e.toBuilder();
                modifiableList.add(member);
            });
            storageLensConfigurationSummaryList = Collections.unmodifiableList(modifiableList);
        } else {
            storageLensConfigurationSummaryList = DefaultSdkAutoConstructList.getInstance();
        }
        return storageLensConfigurationSummaryList;
    }
}
