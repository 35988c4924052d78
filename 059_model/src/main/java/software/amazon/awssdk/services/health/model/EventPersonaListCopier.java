/*
 * Copies event persona lists as strings, or converts them between the EventPersona enum and its
 * string form. Every method returns the shared auto-construct placeholder for a null input or an
 * input that already is the placeholder. Otherwise it fills a new ArrayList of matching size in
 * input order and wraps it unmodifiable, so the result is separate from the caller's collection
 * and rejects writes.
 */
package software.amazon.awssdk.services.health.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EventPersonaListCopier {
    static List<String> copy(Collection<String> eventPersonaListParam) {
        List<String> eventPersonaListParamCopy;
        if (eventPersonaListParam == null || eventPersonaListParam instanceof SdkAutoConstructList) {
            eventPersonaListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(eventPersonaListParam.size());
            // Copying string references is enough for independence, since strings cannot change.
            eventPersonaListParam.forEach(entry -> modifiableList.add(entry));
            eventPersonaListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventPersonaListParamCopy;
    }

    static List<String> copyEnumToString(Collection<EventPersona> eventPersonaListParam) {
        List<String> eventPersonaListParamCopy;
        if (eventPersonaListParam == null || eventPersonaListParam instanceof SdkAutoConstructList) {
            eventPersonaListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(eventPersonaListParam.size());
            eventPersonaListParam.forEach(entry -> {
                // Each enum value is stored as its toString form, and nulls stay null at the same
                // position.
                String member = entry == null ? null : entry.toString();
                modifiableList.add(member);
            });
            eventPersonaListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventPersonaListParamCopy;
    }

    static List<EventPersona> copyStringToEnum(Collection<String> eventPersonaListParam) {
        List<EventPersona> eventPersonaListParamCopy;
        if (eventPersonaListParam == null || eventPersonaListParam instanceof SdkAutoConstructList) {
            eventPersonaListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventPersona> modifiableList = new ArrayList<>(eventPersonaListParam.size());
            eventPersonaListParam.forEach(entry -> {
                // Each string is passed unchanged to EventPersona.fromValue, and its result is
                // stored in the matching position.
                EventPersona member = EventPersona.fromValue(entry);
                modifiableList.add(member);
            });
            eventPersonaListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventPersonaListParamCopy;
    }
}
