/*
 * Copies collections of ReasoningStep values in three ways: as they are, by building each builder,
 * or by turning each step into a builder. Every method treats null and an SdkAutoConstructList
 * input alike, returning the shared DefaultSdkAutoConstructList instance. Any other input is
 * copied element by element into a new ArrayList, which is then wrapped as unmodifiable, so later
 * adds or removes on the caller's collection do not reach the result.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ReasoningStepsCopier {
    static List<ReasoningStep> copy(Collection<? extends ReasoningStep> reasoningStepsParam) {
        List<ReasoningStep> list;
        // A null or auto-construct input yields the shared marker list, so "never set" stays
        // distinct from an explicitly empty collection. An empty collection takes the else branch
        // and gives a new, empty, unmodifiable list.
        if (reasoningStepsParam == null || reasoningStepsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ReasoningStep> modifiableList = new ArrayList<ReasoningStep>(reasoningStepsParam.size());
            // Elements are added by reference, so only the list itself is new.
            reasoningStepsParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ReasoningStep> copyFromBuilder(
        Collection<? extends ReasoningStep.Builder> reasoningStepsParam) {
        List<ReasoningStep> list;
        if (reasoningStepsParam == null || reasoningStepsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ReasoningStep> modifiableList = new ArrayList<ReasoningStep>(reasoningStepsParam.size());
            reasoningStepsParam.forEach(entry -> {
                // Each builder is built at copy time. A null entry stays null, so positions match
                // the input.
                ReasoningStep member = entry == null ? null : (ReasoningStep) entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ReasoningStep.Builder> copyToBuilder(Collection<? extends ReasoningStep> reasoningStepsParam) {
        List<ReasoningStep.Builder> list;
        if (reasoningStepsParam == null || reasoningStepsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ReasoningStep.Builder> modifiableList = new ArrayList<ReasoningStep.Builder>(reasoningStepsParam.size());
            reasoningStepsParam.forEach(entry -> {
                // A null step is kept as a null builder, so positions match the input.
                ReasoningStep.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
