/*
 * Copies collections of trigger filter groups into unmodifiable lists in three forms: as the same
 * objects, as objects built from builders, or as new builders made from objects. Each method sizes
 * a new ArrayList to the input, adds one result per entry in iteration order and wraps it as
 * read-only. A null or auto-construct input returns the shared auto-construct list.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TriggerFilterGroupsCopier {
    static List<TriggerFilterGroup> copy(Collection<? extends TriggerFilterGroup> triggerFilterGroupsParam) {
        List<TriggerFilterGroup> list = null;
        if (triggerFilterGroupsParam != null && !(triggerFilterGroupsParam instanceof SdkAutoConstructList)) {
            List<TriggerFilterGroup> modifiableList = new ArrayList<>(triggerFilterGroupsParam.size());
            // Entries are added as the same references, nulls included. Only the list is new, so
            // later changes to the caller's collection do not show through.
            triggerFilterGroupsParam.forEach(modifiableList::add);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<TriggerFilterGroup> copyFromBuilder(Collection<? extends TriggerFilterGroup.Builder> triggerFilterGroupsParam) {
        List<TriggerFilterGroup> list = null;
        if (triggerFilterGroupsParam != null && !(triggerFilterGroupsParam instanceof SdkAutoConstructList)) {
            List<TriggerFilterGroup> modifiableList = new ArrayList<>(triggerFilterGroupsParam.size());
            triggerFilterGroupsParam.forEach(entry -> {
                // Each entry's build() runs here, so every call yields new group objects. A null
                // builder becomes a null element rather than an error.
                TriggerFilterGroup member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<TriggerFilterGroup.Builder> copyToBuilder(Collection<? extends TriggerFilterGroup> triggerFilterGroupsParam) {
        List<TriggerFilterGroup.Builder> list = null;
        if (triggerFilterGroupsParam != null && !(triggerFilterGroupsParam instanceof SdkAutoConstructList)) {
            List<TriggerFilterGroup.Builder> modifiableList = new ArrayList<>(triggerFilterGroupsParam.size());
            triggerFilterGroupsParam.forEach(entry -> {
                // The returned list is read-only, but the builders in it can still be changed by
                // whoever holds them.
                TriggerFilterGroup.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
