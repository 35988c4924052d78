/*
 * Copies lists of QueryDataPoint three ways: values to values, builders to built values, and
 * values back to builders. Every method returns an unmodifiable list. Each maps a null input or an
 * SdkAutoConstructList input to the shared auto-construct default list, so the "not set" marker
 * survives a copy. Otherwise it fills a new ArrayList sized to the input.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class QueryDataPointListCopier {
    static List<QueryDataPoint> copy(Collection<? extends QueryDataPoint> queryDataPointListParam) {
        List<QueryDataPoint> list;
        // Null and the auto-construct marker both become the same shared default instance, which
        // stays distinct from an empty list the caller passed in explicitly.
        if (queryDataPointListParam == null || queryDataPointListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueryDataPoint> modifiableList = new ArrayList<>(queryDataPointListParam.size());
            // Entries are added as they are, nulls included, so the copy is shallow and holds the
            // same QueryDataPoint objects as the input.
            queryDataPointListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<QueryDataPoint> copyFromBuilder(Collection<? extends QueryDataPoint.Builder> queryDataPointListParam) {
        List<QueryDataPoint> list;
        if (queryDataPointListParam == null || queryDataPointListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueryDataPoint> modifiableList = new ArrayList<>(queryDataPointListParam.size());
            queryDataPointListParam.forEach(entry -> {
                // Each builder is built into its own QueryDataPoint, and null entries stay null
                // instead of failing; for example, [b1, null] becomes [b1.build(), null].
                QueryDataPoint member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<QueryDataPoint.Builder> copyToBuilder(Collection<? extends QueryDataPoint> queryDataPointListParam) {
        List<QueryDataPoint.Builder> list;
        if (queryDataPointListParam == null || queryDataPointListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueryDataPoint.Builder> modifiableList = new ArrayList<>(queryDataPointListParam.size());
            queryDataPointListParam.forEach(entry -> {
                // Each value becomes a builder through toBuilder, and nulls stay null; the
                // returned list is read-only, but the builders inside it can still be changed.
                QueryDataPoint.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
