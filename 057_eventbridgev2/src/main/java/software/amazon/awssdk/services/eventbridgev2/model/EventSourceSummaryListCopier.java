/*
 * Copies lists of EventSourceSummary between caller collections, built values and builders. Each
 * of the three methods turns null or an SdkAutoConstructList input into the shared
 * DefaultSdkAutoConstructList instance. Otherwise each returns a new unmodifiable list in the
 * input's iteration order, so later changes to the caller's collection do not reach the copy.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EventSourceSummaryListCopier {
    /**
     * Copies element references as they are, null elements included; a non-null empty input yields
     * an empty unmodifiable list rather than the placeholder.
     */
    static List<EventSourceSummary> copy(Collection<? extends EventSourceSummary> eventSourceSummaryListParam) {
        List<EventSourceSummary> list;
        if (eventSourceSummaryListParam == null || eventSourceSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventSourceSummary> modifiableList = new ArrayList<>(eventSourceSummaryListParam.size());
            eventSourceSummaryListParam.forEach(eventSourceSummaryListParamMember -> modifiableList.add(eventSourceSummaryListParamMember));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    /**
     * Builds each builder into a value; a null builder becomes a null element, so the result is
     * the same size as the input.
     */
    static List<EventSourceSummary> copyFromBuilder(
            Collection<? extends EventSourceSummary.Builder> eventSourceSummaryListParam) {
        List<EventSourceSummary> list;
        if (eventSourceSummaryListParam == null || eventSourceSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventSourceSummary> modifiableList = new ArrayList<>(eventSourceSummaryListParam.size());
            eventSourceSummaryListParam.forEach(eventSourceSummaryListParamMember -> {
                EventSourceSummary member = (eventSourceSummaryListParamMember == null) ? null : eventSourceSummaryListParamMember.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    /**
     * Converts each value back into a builder through toBuilder(), keeping null elements as null.
     */
    static List<EventSourceSummary.Builder> copyToBuilder(Collection<? extends EventSourceSummary> eventSourceSummaryListParam) {
        List<EventSourceSummary.Builder> list;
        if (eventSourceSummaryListParam == null || eventSourceSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EventSourceSummary.Builder> modifiableList = new ArrayList<>(eventSourceSummaryListParam.size());
            eventSourceSummaryListParam.forEach(eventSourceSummaryListParamMember -> {
                EventSourceSummary.Builder member = (eventSourceSummaryListParamMember == null) ? null : eventSourceSummaryListParamMember.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
