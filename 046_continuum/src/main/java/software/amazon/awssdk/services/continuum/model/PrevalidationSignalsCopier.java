/*
 * Converts lists of PrevalidationSignal between caller-supplied collections, built models and
 * their builders, and each method returns either the shared auto-construct placeholder or an
 * unmodifiable copy. The body builder's signals setters go through copy or copyFromBuilder, and
 * getSignals goes through copyToBuilder, so the "never set" placeholder is kept apart from a real
 * empty list for hasSignals.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PrevalidationSignalsCopier {
    static List<PrevalidationSignal> copy(Collection<? extends PrevalidationSignal> prevalidationSignalsParam) {
        List<PrevalidationSignal> list;
        // A null argument and the placeholder both map to the placeholder, while an empty non-null
        // collection becomes an empty unmodifiable list: copy(null) leads to hasSignals false, but
        // copy of an empty list leads to true.
        if (prevalidationSignalsParam == null || prevalidationSignalsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PrevalidationSignal> modifiableList = new ArrayList<>(prevalidationSignalsParam.size());
            // Entries are added as they are, so later changes to the caller's collection don't
            // show through, though the signal objects themselves are shared.
            prevalidationSignalsParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PrevalidationSignal> copyFromBuilder(
            Collection<? extends PrevalidationSignal.Builder> prevalidationSignalsParam) {
        List<PrevalidationSignal> list;
        if (prevalidationSignalsParam == null || prevalidationSignalsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PrevalidationSignal> modifiableList = new ArrayList<>(prevalidationSignalsParam.size());
            prevalidationSignalsParam.forEach((entry) -> {
                // Null builders stay null rather than failing, so a list of three builders with
                // one null yields three entries.
                PrevalidationSignal member = (entry == null) ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PrevalidationSignal.Builder> copyToBuilder(
            Collection<? extends PrevalidationSignal> prevalidationSignalsParam) {
        List<PrevalidationSignal.Builder> list;
        if (prevalidationSignalsParam == null || prevalidationSignalsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PrevalidationSignal.Builder> modifiableList = new ArrayList<>(prevalidationSignalsParam.size());
            prevalidationSignalsParam.forEach((entry) -> {
                // Each model is turned into a builder through toBuilder, and the returned list
                // can't be added to or removed from.
                PrevalidationSignal.Builder member = (entry == null) ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
