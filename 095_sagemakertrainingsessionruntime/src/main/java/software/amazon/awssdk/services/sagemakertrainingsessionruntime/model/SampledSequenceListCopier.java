/*
 * Copies collections of sampled sequences into unmodifiable lists, either as is or converting
 * between built objects and their builders. All three methods share one rule: a null input or an
 * auto-construct list comes back as the shared auto-construct sentinel, which an instanceof check
 * on SdkAutoConstructList can tell apart from a real, possibly empty, list.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SampledSequenceListCopier {
    static List<SampledSequence> copy(Collection<? extends SampledSequence> sampledSequenceListParam) {
        List<SampledSequence> list;
        // A null input and an auto-construct input both take the sentinel branch, so an unset list
        // stays unset after copying instead of turning into a real empty list.
        if (sampledSequenceListParam != null && !(sampledSequenceListParam instanceof SdkAutoConstructList)) {
            List<SampledSequence> modifiableList = new ArrayList<>(sampledSequenceListParam.size());
            // The same element references are added as they are, and null entries are kept.
            sampledSequenceListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SampledSequence> copyFromBuilder(Collection<? extends SampledSequence.Builder> sampledSequenceListParam) {
        List<SampledSequence> list;
        if (sampledSequenceListParam != null && !(sampledSequenceListParam instanceof SdkAutoConstructList)) {
            List<SampledSequence> modifiableList = new ArrayList<>(sampledSequenceListParam.size());
            sampledSequenceListParam.forEach(entry -> {
                // A null builder entry stays null rather than failing. Each builder is built here,
                // so later changes to it do not reach the returned list.
                SampledSequence member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SampledSequence.Builder> copyToBuilder(Collection<? extends SampledSequence> sampledSequenceListParam) {
        List<SampledSequence.Builder> list;
        if (sampledSequenceListParam != null && !(sampledSequenceListParam instanceof SdkAutoConstructList)) {
            List<SampledSequence.Builder> modifiableList = new ArrayList<>(sampledSequenceListParam.size());
            sampledSequenceListParam.forEach(entry -> {
                SampledSequence.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            // Only the list is unmodifiable; the builders in it can still be changed.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
