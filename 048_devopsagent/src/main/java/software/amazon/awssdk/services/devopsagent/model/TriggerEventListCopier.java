/*
 * Copies collections of trigger events into read-only lists in three forms: strings to strings,
 * enum values to their string forms, and strings back to enum values. Each method fills a new list
 * sized to the input and wraps it as unmodifiable. A null or auto-construct input returns the
 * shared auto-construct list instead of a copy.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TriggerEventListCopier {
    static List<String> copy(Collection<String> triggerEventListParam) {
        List<String> list = null;
        // A null input and an SDK auto-construct list take the same path, so an unset member stays
        // marked as unset instead of becoming an explicit empty list.
        if (triggerEventListParam != null && !(triggerEventListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(triggerEventListParam.size());
            triggerEventListParam.forEach(modifiableList::add);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<TriggerEvent> triggerEventListParam) {
        List<String> list = null;
        if (triggerEventListParam != null && !(triggerEventListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(triggerEventListParam.size());
            triggerEventListParam.forEach(entry -> {
                // Null entries stay null in place, so an input of [event, null] gives
                // [event.toString(), null], with the same size and order.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<TriggerEvent> copyStringToEnum(Collection<String> triggerEventListParam) {
        List<TriggerEvent> list = null;
        if (triggerEventListParam != null && !(triggerEventListParam instanceof SdkAutoConstructList)) {
            List<TriggerEvent> modifiableList = new ArrayList<>(triggerEventListParam.size());
            triggerEventListParam.forEach(entry -> {
                // Conversion is left wholly to TriggerEvent.fromValue, including for null entries
                // and strings it does not recognise.
                TriggerEvent result = TriggerEvent.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
