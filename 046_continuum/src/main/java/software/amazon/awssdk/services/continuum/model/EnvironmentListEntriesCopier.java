/*
 * Converts collections of environment list entries between three forms: a copied model list, a
 * list built from builders, and a list of builders taken from models. All three methods follow the
 * same rule. A null input or an auto-construct list yields the shared DefaultSdkAutoConstructList
 * instance. Any other input is copied in order into an unmodifiable list sized to the input, and
 * null elements stay null.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EnvironmentListEntriesCopier {
    static List<EnvironmentListEntry> copy(Collection<? extends EnvironmentListEntry> environmentListEntriesParam) {
        List<EnvironmentListEntry> environmentListEntries;
        if (environmentListEntriesParam == null || environmentListEntriesParam instanceof SdkAutoConstructList) {
            environmentListEntries = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The list is presized to the input's size to avoid growth, and the elements
            // themselves are copied by reference.
            List<EnvironmentListEntry> temp = new ArrayList<>(environmentListEntriesParam.size());
            environmentListEntriesParam.forEach(temp::add);
            environmentListEntries = Collections.unmodifiableList(temp);
        }
        return environmentListEntries;
    }

    /**
     * Each builder is built here, so the resulting entries reflect the builders' state at this
     * call; a null builder becomes a null entry rather than failing.
     */
    static List<EnvironmentListEntry> copyFromBuilder(
            Collection<? extends EnvironmentListEntry.Builder> environmentListEntriesParam) {
        List<EnvironmentListEntry> environmentListEntries;
        if (environmentListEntriesParam == null || environmentListEntriesParam instanceof SdkAutoConstructList) {
            environmentListEntries = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EnvironmentListEntry> temp = new ArrayList<>(environmentListEntriesParam.size());
            environmentListEntriesParam.forEach((item) -> {
                EnvironmentListEntry newItem = item == null ? null : item.build();
                temp.add(newItem);
            });
            environmentListEntries = Collections.unmodifiableList(temp);
        }
        return environmentListEntries;
    }

    /**
     * Each entry gets a fresh builder through toBuilder(). The returned list is unmodifiable, but
     * the builders in it can still be changed.
     */
    static List<EnvironmentListEntry.Builder> copyToBuilder(
            Collection<? extends EnvironmentListEntry> environmentListEntriesParam) {
        List<EnvironmentListEntry.Builder> environmentListEntries;
        if (environmentListEntriesParam == null || environmentListEntriesParam instanceof SdkAutoConstructList) {
            environmentListEntries = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EnvironmentListEntry.Builder> temp = new ArrayList<>(environmentListEntriesParam.size());
            environmentListEntriesParam.forEach((item) -> {
                EnvironmentListEntry.Builder newItem = item == null ? null : item.toBuilder();
                temp.add(newItem);
            });
            environmentListEntries = Collections.unmodifiableList(temp);
        }
        return environmentListEntries;
    }
}
