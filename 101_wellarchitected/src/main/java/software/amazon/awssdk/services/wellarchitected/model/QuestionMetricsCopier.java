/*
 * Copies QuestionMetric lists and converts them to and from builder form, always returning a list
 * that callers cannot modify. Null input, or input that is already an SdkAutoConstructList, maps
 * to the shared DefaultSdkAutoConstructList instance. Anything else is copied in iteration order
 * into a new presized ArrayList and then wrapped unmodifiable.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class QuestionMetricsCopier {
    static List<QuestionMetric> copy(Collection<? extends QuestionMetric> questionMetricsParam) {
        List<QuestionMetric> list;
        // An explicit empty collection passes this test and yields an empty copy, while null and
        // auto-constructed lists both give the shared auto-construct instance.
        if (questionMetricsParam != null && !(questionMetricsParam instanceof SdkAutoConstructList)) {
            List<QuestionMetric> modifiableList = new ArrayList<QuestionMetric>(questionMetricsParam.size());
            // This is a shallow copy: the same QuestionMetric references, nulls included, go into
            // the new list, so the result no longer depends on the argument's later changes.
            questionMetricsParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<QuestionMetric> copyFromBuilder(Collection<? extends QuestionMetric.Builder> questionMetricsParam) {
        List<QuestionMetric> list;
        if (questionMetricsParam != null && !(questionMetricsParam instanceof SdkAutoConstructList)) {
            List<QuestionMetric> modifiableList = new ArrayList<QuestionMetric>(questionMetricsParam.size());
            questionMetricsParam.forEach(entry -> {
                // Null entries are kept as null, and every other builder is built, so a list of
                // builders with one null at index 1 gives a list with null at index 1.
                QuestionMetric member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<QuestionMetric.Builder> copyToBuilder(Collection<? extends QuestionMetric> questionMetricsParam) {
        List<QuestionMetric.Builder> list;
        if (questionMetricsParam != null && !(questionMetricsParam instanceof SdkAutoConstructList)) {
            List<QuestionMetric.Builder> modifiableList = new ArrayList<QuestionMetric.Builder>(questionMetricsParam.size());
            questionMetricsParam.forEach(entry -> {
                // Each element goes through toBuilder, giving a builder per metric; a null element
                // gives a null builder rather than an exception.
                QuestionMetric.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
