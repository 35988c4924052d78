/*
 * Copies collections of Trigger values into unmodifiable lists in three forms: as the same
 * objects, built from builders, or turned into builders. A null or SDK auto-construct input
 * returns the shared auto-construct list, so an unset member stays unset. Otherwise a new list of
 * the same size and order is wrapped as read-only.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TriggerListCopier {
    static List<Trigger> copy(Collection<? extends Trigger> triggerListParam) {
        List<Trigger> list = null;
        if (triggerListParam != null && !(triggerListParam instanceof SdkAutoConstructList)) {
            List<Trigger> modifiableList = new ArrayList<>(triggerListParam.size());
            // Triggers are added as the same references, with null entries kept in place.
            triggerListParam.forEach(modifiableList::add);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Trigger> copyFromBuilder(Collection<? extends Trigger.Builder> triggerListParam) {
        List<Trigger> list = null;
        if (triggerListParam != null && !(triggerListParam instanceof SdkAutoConstructList)) {
            List<Trigger> modifiableList = new ArrayList<>(triggerListParam.size());
            triggerListParam.forEach(entry -> {
                // build() passes each builder's current field values into a new Trigger, so a
                // builder changed after this call does not affect the copied list.
                Trigger member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Trigger.Builder> copyToBuilder(Collection<? extends Trigger> triggerListParam) {
        List<Trigger.Builder> list = null;
        if (triggerListParam != null && !(triggerListParam instanceof SdkAutoConstructList)) {
            List<Trigger.Builder> modifiableList = new ArrayList<>(triggerListParam.size());
            triggerListParam.forEach(entry -> {
                // toBuilder() starts a new BuilderImpl seeded with all eight fields of the
                // Trigger. Changing a returned builder therefore leaves the source Trigger
                // unchanged.
                Trigger.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
