/*
 * Copies lists of RegistryRecordFilter between plain models and their builders, keeping a list
 * that was never set apart from one that was set, even to empty. Each method treats null or an
 * auto-construct placeholder as unset and returns the shared DefaultSdkAutoConstructList instance.
 * Any other collection is copied into a new ArrayList and wrapped as unmodifiable, so later
 * changes to the caller's collection do not reach the copy.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegistryRecordFilterListCopier {
    static List<RegistryRecordFilter> copy(Collection<? extends RegistryRecordFilter> registryRecordFilterListParam) {
        List<RegistryRecordFilter> registryRecordFilterListCopy = null;
        // An empty non-null collection takes this branch and yields an empty unmodifiable list,
        // not the placeholder.
        if (registryRecordFilterListParam != null && !(registryRecordFilterListParam instanceof SdkAutoConstructList)) {
            List<RegistryRecordFilter> copy = new ArrayList<>(registryRecordFilterListParam.size());
            // Elements, nulls included, are added by reference in iteration order; only the list
            // itself is new.
            registryRecordFilterListParam.forEach(copy::add);
            registryRecordFilterListCopy = Collections.unmodifiableList(copy);
        } else {
            // Null and placeholder input both map to the one shared placeholder, so a copy of an
            // unset list still reads as unset.
            registryRecordFilterListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registryRecordFilterListCopy;
    }

    static List<RegistryRecordFilter> copyFromBuilder(
            Collection<? extends RegistryRecordFilter.Builder> registryRecordFilterListParam) {
        List<RegistryRecordFilter> registryRecordFilterListCopy = null;
        if (registryRecordFilterListParam != null && !(registryRecordFilterListParam instanceof SdkAutoConstructList)) {
            List<RegistryRecordFilter> copy = new ArrayList<>(registryRecordFilterListParam.size());
            // Builds each element's builder into a model; a null entry stays null instead of
            // failing.
            registryRecordFilterListParam.forEach(e -> copy.add((e == null) ? null : e.build()));
            registryRecordFilterListCopy = Collections.unmodifiableList(copy);
        } else {
            registryRecordFilterListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registryRecordFilterListCopy;
    }

    static List<RegistryRecordFilter.Builder> copyToBuilder(
            Collection<? extends RegistryRecordFilter> registryRecordFilterListParam) {
        List<RegistryRecordFilter.Builder> registryRecordFilterListCopy = null;
        if (registryRecordFilterListParam != null && !(registryRecordFilterListParam instanceof SdkAutoConstructList)) {
            List<RegistryRecordFilter.Builder> copy = new ArrayList<>(registryRecordFilterListParam.size());
            // Turns each model back into a builder through toBuilder, keeping nulls in place and
            // the element order.
            registryRecordFilterListParam.forEach(e -> copy.add((e == null) ? null : e.toBuilder()));
            registryRecordFilterListCopy = Collections.unmodifiableList(copy);
        } else {
            registryRecordFilterListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registryRecordFilterListCopy;
    }
}
