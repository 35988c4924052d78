/*
 * Copies Event lists model-to-model, builder-to-model and model-to-builder. A null input or the
 * auto-construct placeholder is returned as the shared placeholder, so "never set" is not confused
 * with an empty list. Any other input is copied element by element into a new ArrayList of the
 * same size and wrapped unmodifiable.
 */
package software.amazon.awssdk.services.health.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EventListCopier {
    static List<Event> copy(Collection<? extends Event> eventListParam) {
        List<Event> eventListParamCopy;
        if (eventListParam == null || eventListParam instanceof SdkAutoConstructList) {
            eventListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Event> modifiableList = new ArrayList<>(eventListParam.size());
            // Shallow copy: the list is new, but the Event objects are the ones passed in.
            eventListParam.forEach(entry -> modifiableList.add(entry));
            eventListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventListParamCopy;
    }

    static List<Event> copyFromBuilder(Collection<? extends Event.Builder> eventListParam) {
        List<Event> eventListParamCopy;
        if (eventListParam == null || eventListParam instanceof SdkAutoConstructList) {
            eventListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Event> modifiableList = new ArrayList<>(eventListParam.size());
            eventListParam.forEach(entry -> {
                // Each builder is built in order, and null builders become null entries, so [b1,
                // null, b2] yields three elements.
                Event member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            eventListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventListParamCopy;
    }

    static List<Event.Builder> copyToBuilder(Collection<? extends Event> eventListParam) {
        List<Event.Builder> eventListParamCopy;
        if (eventListParam == null || eventListParam instanceof SdkAutoConstructList) {
            eventListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Event.Builder> modifiableList = new ArrayList<>(eventListParam.size());
            eventListParam.forEach(entry -> {
                // Each non-null Event becomes a builder through toBuilder; null entries are kept.
                Event.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            eventListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventListParamCopy;
    }
}
