/*
 * Copies collections of Execution values, or of their builders, into unmodifiable lists for the
 * model and its builder. All three methods share one rule: a null input, or one that is already an
 * SdkAutoConstructList, gives back the auto-construct placeholder instead of a new list. Only the
 * per-element step differs: keep the reference, build a builder, or turn a value into a builder.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ExecutionListCopier {
    static List<Execution> copy(Collection<? extends Execution> executionListParam) {
        List<Execution> list;
        // The instanceof check keeps an "unset" list marked as unset when it passes through,
        // rather than turning it into an ordinary empty list.
        if (executionListParam != null && !(executionListParam instanceof SdkAutoConstructList)) {
            List<Execution> modifiableList = new ArrayList<>(executionListParam.size());
            // Elements are added by reference, null entries included.
            executionListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Execution> copyFromBuilder(Collection<? extends Execution.Builder> executionListParam) {
        List<Execution> list;
        if (executionListParam != null && !(executionListParam instanceof SdkAutoConstructList)) {
            List<Execution> modifiableList = new ArrayList<>(executionListParam.size());
            executionListParam.forEach(entry -> {
                // A null builder stays a null element and is not built.
                Execution member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Execution.Builder> copyToBuilder(Collection<? extends Execution> executionListParam) {
        List<Execution.Builder> list;
        if (executionListParam != null && !(executionListParam instanceof SdkAutoConstructList)) {
            List<Execution.Builder> modifiableList = new ArrayList<>(executionListParam.size());
            executionListParam.forEach(entry -> {
                // Each toBuilder call gives a fresh builder, so editing it leaves the source
                // Execution unchanged.
                Execution.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
