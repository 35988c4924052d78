/*
 * Builds unmodifiable lists for TaskFilter's priority field: copy backs the builder's string
 * setters, copyEnumToString backs the Priority setters, and copyStringToEnum turns the stored
 * strings back into Priority values each time TaskFilter.priority() is called. Every method copies
 * into a new ArrayList, so later changes to the caller's collection do not reach the filter. Null
 * or unset input becomes the shared auto-construct list that hasPriority reports as not set.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TaskFilterPriorityListCopier {
    static List<String> copy(Collection<String> taskFilterPriorityListParam) {
        List<String> list;
        // Null and the unset sentinel both take the else branch, so copying an unset list keeps it
        // unset. An empty collection passes this test and becomes an empty list that hasPriority
        // counts as set; for example, priorityWithStrings() with no arguments gives that result.
        if (taskFilterPriorityListParam != null && !(taskFilterPriorityListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(taskFilterPriorityListParam.size());
            taskFilterPriorityListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<Priority> taskFilterPriorityListParam) {
        List<String> list;
        if (taskFilterPriorityListParam != null && !(taskFilterPriorityListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(taskFilterPriorityListParam.size());
            taskFilterPriorityListParam.forEach(entry -> {
                // A null element stays null instead of failing. Any other element is stored as its
                // toString text, in the input order.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Priority> copyStringToEnum(Collection<String> taskFilterPriorityListParam) {
        List<Priority> list;
        if (taskFilterPriorityListParam != null && !(taskFilterPriorityListParam instanceof SdkAutoConstructList)) {
            List<Priority> modifiableList = new ArrayList<>(taskFilterPriorityListParam.size());
            taskFilterPriorityListParam.forEach(entry -> {
                // This runs on every read through TaskFilter.priority(), so each call builds a
                // fresh list of the same length as the stored strings.
                Priority result = Priority.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
