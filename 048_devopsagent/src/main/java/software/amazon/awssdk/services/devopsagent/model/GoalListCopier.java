/*
 * Copies collections of goals, or of their builders, into new unmodifiable lists, converting each
 * element between Goal and Goal.Builder where asked. All three methods share one rule: a null
 * input, or one that is already an SdkAutoConstructList, yields the DefaultSdkAutoConstructList
 * instance rather than a copy.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class GoalListCopier {
    static List<Goal> copy(Collection<? extends Goal> goalListParam) {
        List<Goal> list;
        // Elements are added by reference, so the new list is detached from later changes to the
        // caller's collection but still shares its Goal objects.
        if (goalListParam != null && !(goalListParam instanceof SdkAutoConstructList)) {
            List<Goal> modifiableList = new ArrayList<>(goalListParam.size());
            goalListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Goal> copyFromBuilder(Collection<? extends Goal.Builder> goalListParam) {
        List<Goal> list;
        if (goalListParam != null && !(goalListParam instanceof SdkAutoConstructList)) {
            List<Goal> modifiableList = new ArrayList<>(goalListParam.size());
            goalListParam.forEach(entry -> {
                // Null builders stay as null entries rather than being skipped, so the result
                // keeps the input's size and order; for example, [b1, null] becomes [goal1, null].
                Goal member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Goal.Builder> copyToBuilder(Collection<? extends Goal> goalListParam) {
        List<Goal.Builder> list;
        if (goalListParam != null && !(goalListParam instanceof SdkAutoConstructList)) {
            List<Goal.Builder> modifiableList = new ArrayList<>(goalListParam.size());
            goalListParam.forEach(entry -> {
                Goal.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
