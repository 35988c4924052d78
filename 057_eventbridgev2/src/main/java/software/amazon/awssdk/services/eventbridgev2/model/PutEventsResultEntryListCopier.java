/*
 * Copies lists of result entries into unmodifiable lists, either as they are, from builders to
 * built entries, or from entries to builders. A null input, or one that is already the
 * auto-construct placeholder, comes back as the shared placeholder, so callers can tell a list
 * that was never set from an empty one.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PutEventsResultEntryListCopier {
    /**
     * The new ArrayList fixes the contents at call time; the element objects are not copied.
     */
    static List<PutEventsResultEntry> copy(Collection<? extends PutEventsResultEntry> putEventsResultEntryListParam) {
        List<PutEventsResultEntry> list = putEventsResultEntryListParam != null
                && !(putEventsResultEntryListParam instanceof SdkAutoConstructList) ? Collections
                .unmodifiableList(new ArrayList<>(putEventsResultEntryListParam)) : DefaultSdkAutoConstructList.getInstance();
        return list;
    }

    /**
     * Calls build on each builder in order; a null builder yields a null element, so three
     * builders with one null give three entries with one null.
     */
    static List<PutEventsResultEntry> copyFromBuilder(Collection<? extends PutEventsResultEntry.Builder> putEventsResultEntryListParam) {
        List<PutEventsResultEntry> list = putEventsResultEntryListParam != null
                && !(putEventsResultEntryListParam instanceof SdkAutoConstructList) ? Collections
                .unmodifiableList(putEventsResultEntryListParam.stream().map(b -> b == null ? null : b.build()).collect(Collectors.toList())) : DefaultSdkAutoConstructList.getInstance();
        return list;
    }

    /**
     * Maps each entry through toBuilder, keeping nulls in place.
     */
    static List<PutEventsResultEntry.Builder> copyToBuilder(Collection<? extends PutEventsResultEntry> putEventsResultEntryListParam) {
        List<PutEventsResultEntry.Builder> list = putEventsResultEntryListParam != null
                && !(putEventsResultEntryListParam instanceof SdkAutoConstructList) ? Collections
                .unmodifiableList(putEventsResultEntryListParam.stream().map(b -> b == null ? null : b.toBuilder()).collect(Collectors.toList())) : DefaultSdkAutoConstructList.getInstance();
        return list;
    }
}
