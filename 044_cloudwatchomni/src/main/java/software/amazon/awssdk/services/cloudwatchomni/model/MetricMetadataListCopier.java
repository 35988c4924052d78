/*
 * Copies MetricMetadata collections into unmodifiable lists in three ways: element for element, by
 * building each builder, or by turning each element back into a builder. A null input or the
 * auto-construct list sentinel comes back as that same sentinel, so a field that was never set
 * still reads as unset after a copy. Any other input gets a fresh list.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class MetricMetadataListCopier {
    static List<MetricMetadata> copy(Collection<? extends MetricMetadata> metricMetadataListParam) {
        List<MetricMetadata> list;
        // An empty caller list takes this branch and yields an empty unmodifiable list rather than
        // the sentinel, which keeps "set but empty" apart from "not set".
        if (metricMetadataListParam != null && !(metricMetadataListParam instanceof SdkAutoConstructList)) {
            List<MetricMetadata> modifiableList = new ArrayList<>(metricMetadataListParam.size());
            metricMetadataListParam.forEach((entry) -> {
                // Elements are shared, not cloned. Null entries and duplicates are kept, in the
                // input's iteration order.
                modifiableList.add(entry);
            });
            // The result wraps a new ArrayList, so later changes to the caller's collection do not
            // show through it.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<MetricMetadata> copyFromBuilder(Collection<? extends MetricMetadata.Builder> metricMetadataListParam) {
        List<MetricMetadata> list;
        if (metricMetadataListParam != null && !(metricMetadataListParam instanceof SdkAutoConstructList)) {
            List<MetricMetadata> modifiableList = new ArrayList<>(metricMetadataListParam.size());
            metricMetadataListParam.forEach((entry) -> {
                // Each builder is built once, at copy time. A null builder leaves a null slot, so
                // positions match the input.
                MetricMetadata member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<MetricMetadata.Builder> copyToBuilder(Collection<? extends MetricMetadata> metricMetadataListParam) {
        List<MetricMetadata.Builder> list;
        if (metricMetadataListParam != null && !(metricMetadataListParam instanceof SdkAutoConstructList)) {
            List<MetricMetadata.Builder> modifiableList = new ArrayList<>(metricMetadataListParam.size());
            metricMetadataListParam.forEach((entry) -> {
                MetricMetadata.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
