/*
 * Turns collections of event entries into the unmodifiable lists the request model stores, in
 * three directions: a plain copy, builders to built entries, and entries back to builders. Each
 * method maps a null input, or one that is already the auto-construct placeholder, to the shared
 * placeholder, which the request's hasEntries and getEntries treat as not set.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PutEventsRequestEntryListCopier {
    /**
     * Copies into a new ArrayList before wrapping, so later changes to the caller's collection do
     * not show through, though the entry objects themselves are shared; an empty input gives an
     * empty list that counts as set.
     */
    static List<PutEventsRequestEntry> copy(Collection<? extends PutEventsRequestEntry> putEventsRequestEntryListParam) {
        List<PutEventsRequestEntry> list = putEventsRequestEntryListParam != null
                && !(putEventsRequestEntryListParam instanceof SdkAutoConstructList) ? Collections
                .unmodifiableList(new ArrayList<>(putEventsRequestEntryListParam)) : DefaultSdkAutoConstructList.getInstance();
        return list;
    }

    /**
     * Builds each builder in order and keeps null elements as null.
     */
    static List<PutEventsRequestEntry> copyFromBuilder(Collection<? extends PutEventsRequestEntry.Builder> putEventsRequestEntryListParam) {
        List<PutEventsRequestEntry> list = putEventsRequestEntryListParam != null
                && !(putEventsRequestEntryListParam instanceof SdkAutoConstructList) ? Collections
                .unmodifiableList(putEventsRequestEntryListParam.stream().map(b -> b == null ? null : b.build()).collect(Collectors.toList())) : DefaultSdkAutoConstructList.getInstance();
        return list;
    }

    /**
     * Turns each entry back into a builder with toBuilder, keeping nulls.
     */
    static List<PutEventsRequestEntry.Builder> copyToBuilder(Collection<? extends PutEventsRequestEntry> putEventsRequestEntryListParam) {
        List<PutEventsRequestEntry.Builder> list = putEventsRequestEntryListParam != null
                && !(putEventsRequestEntryListParam instanceof SdkAutoConstructList) ? Collections
                .unmodifiableList(putEventsRequestEntryListParam.stream().map(b -> b == null ? null : b.toBuilder()).collect(Collectors.toList())) : DefaultSdkAutoConstructList.getInstance();
        return list;
    }
}
