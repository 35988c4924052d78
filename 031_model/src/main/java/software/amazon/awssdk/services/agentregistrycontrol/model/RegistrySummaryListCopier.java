/*
 * Produces unmodifiable copies of RegistrySummary lists, either unchanged, built from builders, or
 * turned into builders. Each of the three methods maps null and auto-construct placeholder input
 * to the shared DefaultSdkAutoConstructList instance, which marks the list as never set. Any other
 * input, even an empty one, is copied element by element into a new ArrayList in iteration order.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegistrySummaryListCopier {
    static List<RegistrySummary> copy(Collection<? extends RegistrySummary> registrySummaryListParam) {
        List<RegistrySummary> registrySummaryListCopy = null;
        // A non-null, non-placeholder collection is copied; for example, an empty ArrayList yields
        // an empty unmodifiable list rather than the placeholder.
        if (registrySummaryListParam != null && !(registrySummaryListParam instanceof SdkAutoConstructList)) {
            List<RegistrySummary> copy = new ArrayList<>(registrySummaryListParam.size());
            // Adds each element reference as is, nulls included.
            registrySummaryListParam.forEach(copy::add);
            registrySummaryListCopy = Collections.unmodifiableList(copy);
        } else {
            registrySummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registrySummaryListCopy;
    }

    static List<RegistrySummary> copyFromBuilder(Collection<? extends RegistrySummary.Builder> registrySummaryListParam) {
        List<RegistrySummary> registrySummaryListCopy = null;
        if (registrySummaryListParam != null && !(registrySummaryListParam instanceof SdkAutoConstructList)) {
            List<RegistrySummary> copy = new ArrayList<>(registrySummaryListParam.size());
            // Calls build on each builder and maps a null entry to null.
            registrySummaryListParam.forEach(e -> copy.add((e == null) ? null : e.build()));
            registrySummaryListCopy = Collections.unmodifiableList(copy);
        } else {
            registrySummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registrySummaryListCopy;
    }

    static List<RegistrySummary.Builder> copyToBuilder(Collection<? extends RegistrySummary> registrySummaryListParam) {
        List<RegistrySummary.Builder> registrySummaryListCopy = null;
        if (registrySummaryListParam != null && !(registrySummaryListParam instanceof SdkAutoConstructList)) {
            List<RegistrySummary.Builder> copy = new ArrayList<>(registrySummaryListParam.size());
            // Maps each summary to its builder and leaves null entries as null.
            registrySummaryListParam.forEach(e -> copy.add((e == null) ? null : e.toBuilder()));
            registrySummaryListCopy = Collections.unmodifiableList(copy);
        } else {
            // Unset input keeps reading as unset after conversion, because the same shared
            // placeholder is returned.
            registrySummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        }
        return registrySummaryListCopy;
    }
}
