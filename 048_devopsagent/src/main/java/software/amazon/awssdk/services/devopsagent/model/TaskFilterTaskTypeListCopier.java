/*
 * Builds unmodifiable lists for TaskFilter's taskType field. copy serves the builder's string
 * setters, copyEnumToString serves the TaskType setters, and copyStringToEnum maps the stored
 * strings back to TaskType for TaskFilter.taskType(). Each method copies into its own ArrayList
 * before wrapping it, so the filter does not share the caller's collection. Null or unset input
 * returns the auto-construct list that hasTaskType reads as not set.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TaskFilterTaskTypeListCopier {
    static List<String> copy(Collection<String> taskFilterTaskTypeListParam) {
        List<String> list;
        // Null input and the unset sentinel both lead to the sentinel, which keeps the field out
        // of hashCode, equals and toString as unset. An empty input, such as taskTypeWithStrings()
        // with no arguments, gives an empty list that hasTaskType reports as set.
        if (taskFilterTaskTypeListParam != null && !(taskFilterTaskTypeListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(taskFilterTaskTypeListParam.size());
            taskFilterTaskTypeListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<TaskType> taskFilterTaskTypeListParam) {
        List<String> list;
        if (taskFilterTaskTypeListParam != null && !(taskFilterTaskTypeListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(taskFilterTaskTypeListParam.size());
            taskFilterTaskTypeListParam.forEach(entry -> {
                // A null element is copied as null, and any other element as its toString text,
                // keeping the count and order.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<TaskType> copyStringToEnum(Collection<String> taskFilterTaskTypeListParam) {
        List<TaskType> list;
        if (taskFilterTaskTypeListParam != null && !(taskFilterTaskTypeListParam instanceof SdkAutoConstructList)) {
            List<TaskType> modifiableList = new ArrayList<>(taskFilterTaskTypeListParam.size());
            taskFilterTaskTypeListParam.forEach(entry -> {
                // Each TaskFilter.taskType() call runs this conversion again and returns a new
                // list built from the stored strings.
                TaskType result = TaskType.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
