/*
 * Makes unmodifiable copies of RemediationStep lists and converts them between built steps and
 * their builders. In each method a null argument or an SdkAutoConstructList gives the shared
 * DefaultSdkAutoConstructList instance. Any other collection is walked in iteration order into a
 * new ArrayList of the same size, which is then wrapped with Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RemediationStepsCopier {
    static List<RemediationStep> copy(Collection<? extends RemediationStep> remediationStepsParam) {
        List<RemediationStep> list;
        // An explicit empty collection is copied as an empty unmodifiable list; only null and
        // auto-constructed input give the shared instance.
        if (remediationStepsParam != null && !(remediationStepsParam instanceof SdkAutoConstructList)) {
            List<RemediationStep> modifiableList = new ArrayList<RemediationStep>(remediationStepsParam.size());
            // The steps are shared by reference, nulls included, so only the list itself is new.
            remediationStepsParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RemediationStep> copyFromBuilder(Collection<? extends RemediationStep.Builder> remediationStepsParam) {
        List<RemediationStep> list;
        if (remediationStepsParam != null && !(remediationStepsParam instanceof SdkAutoConstructList)) {
            List<RemediationStep> modifiableList = new ArrayList<RemediationStep>(remediationStepsParam.size());
            remediationStepsParam.forEach(entry -> {
                // A null builder gives a null step; each other builder is built once, keeping
                // order, so two builders give two steps.
                RemediationStep member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RemediationStep.Builder> copyToBuilder(Collection<? extends RemediationStep> remediationStepsParam) {
        List<RemediationStep.Builder> list;
        if (remediationStepsParam != null && !(remediationStepsParam instanceof SdkAutoConstructList)) {
            List<RemediationStep.Builder> modifiableList = new ArrayList<RemediationStep.Builder>(remediationStepsParam.size());
            remediationStepsParam.forEach(entry -> {
                // This is the reverse of copyFromBuilder: each step becomes a builder through
                // toBuilder, and a null step stays null.
                RemediationStep.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
