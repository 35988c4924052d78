/*
 * Copies EventAggregate lists in three ways: unchanged models, models built from builders, and
 * builders made from models. A null input or the auto-construct placeholder returns the shared
 * placeholder, so an absent list stays absent. Any other input gets a new ArrayList of matching
 * size, filled in input order and wrapped unmodifiable, which cuts the result off from later
 * changes to the source and makes it reject writes.
 */
package software.amazon.awssdk.services.health.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EventAggregateListCopier {
    static List<EventAggregate> copy(Collection<? extends EventAggregate> eventAggregateListParam) {
        List<EventAggregate> eventAggregateListParamCopy;
        if (eventAggregateListParam == null || eventAggregateListParam instanceof SdkAutoConstructList) {
            eventAggregateListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventAggregate> modifiableList = new ArrayList<>(eventAggregateListParam.size());
            // Copies element references only; the EventAggregate objects are not duplicated.
            eventAggregateListParam.forEach(entry -> modifiableList.add(entry));
            eventAggregateListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventAggregateListParamCopy;
    }

    static List<EventAggregate> copyFromBuilder(Collection<? extends EventAggregate.Builder> eventAggregateListParam) {
        List<EventAggregate> eventAggregateListParamCopy;
        if (eventAggregateListParam == null || eventAggregateListParam instanceof SdkAutoConstructList) {
            eventAggregateListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventAggregate> modifiableList = new ArrayList<>(eventAggregateListParam.size());
            eventAggregateListParam.forEach(entry -> {
                // A null builder is kept as a null element instead of being built, so positions
                // and size match the input.
                EventAggregate member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            eventAggregateListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventAggregateListParamCopy;
    }

    static List<EventAggregate.Builder> copyToBuilder(Collection<? extends EventAggregate> eventAggregateListParam) {
        List<EventAggregate.Builder> eventAggregateListParamCopy;
        if (eventAggregateListParam == null || eventAggregateListParam instanceof SdkAutoConstructList) {
            eventAggregateListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventAggregate.Builder> modifiableList = new ArrayList<>(eventAggregateListParam.size());
            eventAggregateListParam.forEach(entry -> {
                // Each model is turned back into a builder through toBuilder, and nulls stay in
                // place.
                EventAggregate.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            eventAggregateListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return eventAggregateListParamCopy;
    }
}
