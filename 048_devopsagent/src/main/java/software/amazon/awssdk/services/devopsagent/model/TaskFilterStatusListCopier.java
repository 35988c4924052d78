/*
 * Builds unmodifiable lists for TaskFilter's status field. copy backs the builder's string
 * setters, copyEnumToString backs the TaskStatus setters, and copyStringToEnum converts the stored
 * strings back for TaskFilter.status(). Each result is a snapshot, so later edits to the source
 * collection leave the filter unchanged. Null or unset input maps to the auto-construct list,
 * which hasStatus treats as not set.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TaskFilterStatusListCopier {
    static List<String> copy(Collection<String> taskFilterStatusListParam) {
        List<String> list;
        // Null and the sentinel both fall through to the sentinel, so a round trip through
        // toBuilder keeps an unset field unset. An empty collection yields an empty list instead,
        // and hasStatus then returns true, so unset and empty stay different.
        if (taskFilterStatusListParam != null && !(taskFilterStatusListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(taskFilterStatusListParam.size());
            taskFilterStatusListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<TaskStatus> taskFilterStatusListParam) {
        List<String> list;
        if (taskFilterStatusListParam != null && !(taskFilterStatusListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(taskFilterStatusListParam.size());
            taskFilterStatusListParam.forEach(entry -> {
                // Null entries are kept as null, and others become their toString text, so a
                // two-element input always gives two entries.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<TaskStatus> copyStringToEnum(Collection<String> taskFilterStatusListParam) {
        List<TaskStatus> list;
        if (taskFilterStatusListParam != null && !(taskFilterStatusListParam instanceof SdkAutoConstructList)) {
            List<TaskStatus> modifiableList = new ArrayList<>(taskFilterStatusListParam.size());
            taskFilterStatusListParam.forEach(entry -> {
                // This is called on each TaskFilter.status() read, mapping element by element in
                // the stored order into a new list.
                TaskStatus result = TaskStatus.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
