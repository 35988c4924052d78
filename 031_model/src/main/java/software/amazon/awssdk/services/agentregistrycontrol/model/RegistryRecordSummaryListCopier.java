/*
 * Converts lists of RegistryRecordSummary for the model layer: copy takes models, copyFromBuilder
 * builds models from builders, and copyToBuilder goes back to builders. Input that is null or
 * already an auto-construct placeholder becomes the shared DefaultSdkAutoConstructList instance,
 * so "never set" survives the copy. Any other collection is placed into a fresh ArrayList sized to
 * the input and returned as an unmodifiable view.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegistryRecordSummaryListCopier {
    static List<RegistryRecordSummary> copy(Collection<? extends RegistryRecordSummary> registryRecordSummaryListParam) {
        List<RegistryRecordSummary> registryRecordSummaryListCopy = null;
        // The placeholder check comes before copying, so a placeholder is passed on as the shared
        // instance and never becomes an ordinary empty list.
        if (registryRecordSummaryListParam != null && !(registryRecordSummaryListParam instanceof SdkAutoConstructList)) {
            List<RegistryRecordSummary> copy = new ArrayList<>(registryRecordSummaryListParam.size());
            // Only the list is copied; each summary is the same reference as in the input, and
            // null elements are kept.
            registryRecordSummaryListParam.forEach(copy::add);
            registryRecordSummaryListCopy = Collections.unmodifiableList(copy);
        } else {
            registryRecordSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registryRecordSummaryListCopy;
    }

    static List<RegistryRecordSummary> copyFromBuilder(
            Collection<? extends RegistryRecordSummary.Builder> registryRecordSummaryListParam) {
        List<RegistryRecordSummary> registryRecordSummaryListCopy = null;
        if (registryRecordSummaryListParam != null && !(registryRecordSummaryListParam instanceof SdkAutoConstructList)) {
            List<RegistryRecordSummary> copy = new ArrayList<>(registryRecordSummaryListParam.size());
            // A two-element input of builder and null gives a list of one built summary followed
            // by null.
            registryRecordSummaryListParam.forEach(e -> copy.add((e == null) ? null : e.build()));
            registryRecordSummaryListCopy = Collections.unmodifiableList(copy);
        } else {
            registryRecordSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registryRecordSummaryListCopy;
    }

    static List<RegistryRecordSummary.Builder> copyToBuilder(
            Collection<? extends RegistryRecordSummary> registryRecordSummaryListParam) {
        List<RegistryRecordSummary.Builder> registryRecordSummaryListCopy = null;
        // An explicitly empty input lands here and returns an empty unmodifiable list, which stays
        // distinct from the unset placeholder.
        if (registryRecordSummaryListParam != null && !(registryRecordSummaryListParam instanceof SdkAutoConstructList)) {
            List<RegistryRecordSummary.Builder> copy = new ArrayList<>(registryRecordSummaryListParam.size());
            // Each summary gives a builder through toBuilder; nulls pass through unchanged.
            registryRecordSummaryListParam.forEach(e -> copy.add((e == null) ? null : e.toBuilder()));
            registryRecordSummaryListCopy = Collections.unmodifiableList(copy);
        } else {
            registryRecordSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registryRecordSummaryListCopy;
    }
}
