/*
 * Copies lists of PutRawEventsRequestEntry between three forms: entries to entries, builders to
 * entries, and entries to builders. All three map a null or auto-construct input to the shared
 * DefaultSdkAutoConstructList instance, so the request's hasEntries and the builder's getEntries
 * can still tell an unset list from an empty one. Any other input becomes a new unmodifiable list
 * in the same order.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PutRawEventsRequestEntryListCopier {
    static List<PutRawEventsRequestEntry> copy(
            Collection<? extends PutRawEventsRequestEntry> putRawEventsRequestEntryListParam) {
        List<PutRawEventsRequestEntry> list;
        // Null and the auto-construct marker both mean unset. An empty ArrayList is not the
        // marker, so it yields an empty unmodifiable list and hasEntries stays true.
        if (putRawEventsRequestEntryListParam == null || putRawEventsRequestEntryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PutRawEventsRequestEntry> modifiableList = new ArrayList<>(putRawEventsRequestEntryListParam.size());
            // Elements are added as they are, so the new list shares the caller's entry objects.
            // Later changes to the caller's collection do not reach it.
            putRawEventsRequestEntryListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PutRawEventsRequestEntry> copyFromBuilder(
            Collection<? extends PutRawEventsRequestEntry.Builder> putRawEventsRequestEntryListParam) {
        List<PutRawEventsRequestEntry> list;
        if (putRawEventsRequestEntryListParam == null || putRawEventsRequestEntryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PutRawEventsRequestEntry> modifiableList = new ArrayList<>(putRawEventsRequestEntryListParam.size());
            putRawEventsRequestEntryListParam.forEach(entry -> {
                // Each builder is built into an entry, and null elements stay null instead of
                // failing.
                PutRawEventsRequestEntry member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PutRawEventsRequestEntry.Builder> copyToBuilder(
            Collection<? extends PutRawEventsRequestEntry> putRawEventsRequestEntryListParam) {
        List<PutRawEventsRequestEntry.Builder> list;
        if (putRawEventsRequestEntryListParam == null || putRawEventsRequestEntryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PutRawEventsRequestEntry.Builder> modifiableList = new ArrayList<>(putRawEventsRequestEntryListParam.size());
            putRawEventsRequestEntryListParam.forEach(entry -> {
                // Each element becomes a builder through toBuilder. The list cannot be resized,
                // but the builders in it can still be changed.
                PutRawEventsRequestEntry.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
