/*
 * Copies event actionability lists either as raw strings or between the EventActionability enum
 * and its string form. Every method maps a null input or the auto-construct placeholder to the
 * shared placeholder. Otherwise it builds a new ArrayList sized to the input, in the same order,
 * and returns it wrapped unmodifiable, so the caller's collection can change afterwards without
 * affecting the result.
 */
package software.amazon.awssdk.services.health.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EventActionabilityListCopier {
    static List<String> copy(Collection<String> eventActionabilityListParam) {
        List<String> eventActionabilityListParamCopy;
        if (eventActionabilityListParam == null || eventActionabilityListParam instanceof SdkAutoConstructList) {
            eventActionabilityListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(eventActionabilityListParam.size());
            // Strings are immutable, so copying the references gives a fully independent list.
            eventActionabilityListParam.forEach(entry -> modifiableList.add(entry));
            eventActionabilityListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventActionabilityListParamCopy;
    }

    static List<String> copyEnumToString(Collection<EventActionability> eventActionabilityListParam) {
        List<String> eventActionabilityListParamCopy;
        if (eventActionabilityListParam == null || eventActionabilityListParam instanceof SdkAutoConstructList) {
            eventActionabilityListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(eventActionabilityListParam.size());
            eventActionabilityListParam.forEach(entry -> {
                // Enum values are written out with toString, and null entries are kept as null.
                String member = entry == null ? null : entry.toString();
                modifiableList.add(member);
            });
            eventActionabilityListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventActionabilityListParamCopy;
    }

    static List<EventActionability> copyStringToEnum(Collection<String> eventActionabilityListParam) {
        List<EventActionability> eventActionabilityListParamCopy;
        if (eventActionabilityListParam == null || eventActionabilityListParam instanceof SdkAutoConstructList) {
            eventActionabilityListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventActionability> modifiableList = new ArrayList<>(eventActionabilityListParam.size());
            eventActionabilityListParam.forEach(entry -> {
                // Every entry is passed to EventActionability.fromValue as it is, and whatever
                // that returns is stored at the same position.
                EventActionability member = EventActionability.fromValue(entry);
                modifiableList.add(member);
            });
            eventActionabilityListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventActionabilityListParamCopy;
    }
}
