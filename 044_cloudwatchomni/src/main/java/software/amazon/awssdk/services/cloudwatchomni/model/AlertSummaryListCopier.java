/*
 * Copies collections of AlertSummary into unmodifiable lists in three directions: models to
 * models, builders to built models, and models to fresh builders. All three methods share one
 * shape. A null input, or an input that is already an SDK auto-construct list, yields the shared
 * DefaultSdkAutoConstructList instance. Any other input is walked in iteration order into a
 * presized ArrayList, which is then wrapped read-only. Null elements stay null, so the result has
 * the same size and positions as the input.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AlertSummaryListCopier {
    static List<AlertSummary> copy(Collection<? extends AlertSummary> alertSummaryListParam) {
        List<AlertSummary> list;
        // An auto-construct input is replaced by the shared instance rather than copied, so it
        // still marks the value as not set.
        if (alertSummaryListParam == null || alertSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AlertSummary> modifiableList = new ArrayList<>(alertSummaryListParam.size());
            // Entries go in as the same references; only the list itself is new.
            alertSummaryListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<AlertSummary> copyFromBuilder(Collection<? extends AlertSummary.Builder> alertSummaryListParam) {
        List<AlertSummary> list;
        if (alertSummaryListParam == null || alertSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AlertSummary> modifiableList = new ArrayList<>(alertSummaryListParam.size());
            alertSummaryListParam.forEach(entry -> {
                // For builders [b1, null, b2] the result is [b1.build(), null, b2.build()]. Each
                // build happens here, so later edits to a builder do not reach the list.
                AlertSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<AlertSummary.Builder> copyToBuilder(Collection<? extends AlertSummary> alertSummaryListParam) {
        List<AlertSummary.Builder> list;
        if (alertSummaryListParam == null || alertSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AlertSummary.Builder> modifiableList = new ArrayList<>(alertSummaryListParam.size());
            alertSummaryListParam.forEach(entry -> {
                // toBuilder gives each model its own new builder, so changes to the returned
                // builders leave the source models untouched.
                AlertSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
