/*
 * Gives PolicyInfo collections the same three conversions: copying a list of models, building
 * models from builders, and turning models back into builders. A null input, or any
 * SdkAutoConstructList, becomes the shared DefaultSdkAutoConstructList marker for an unset list.
 * Any other collection, even an empty one, is copied in iteration order into a new ArrayList and
 * returned through Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.iamtoolbox.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PolicyInfoListCopier {
    static List<PolicyInfo> copy(Collection<? extends PolicyInfo> policyInfoListParam) {
        final List<PolicyInfo> list;
        if (policyInfoListParam == null || policyInfoListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The ArrayList is sized from size(), so it never needs to grow. It holds the same
            // PolicyInfo references as the input, so later changes to the input collection do not
            // reach the result.
            List<PolicyInfo> modifiableList = new ArrayList<PolicyInfo>(policyInfoListParam.size());
            policyInfoListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PolicyInfo> copyFromBuilder(Collection<? extends PolicyInfo.Builder> policyInfoListParam) {
        final List<PolicyInfo> list;
        if (policyInfoListParam == null || policyInfoListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicyInfo> modifiableList = new ArrayList<PolicyInfo>(policyInfoListParam.size());
            policyInfoListParam.forEach(entry -> {
                // A null builder yields a null element; every other entry is built right away.
                PolicyInfo member = entry == null ? null : (PolicyInfo) entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PolicyInfo.Builder> copyToBuilder(Collection<? extends PolicyInfo> policyInfoListParam) {
        final List<PolicyInfo.Builder> list;
        if (policyInfoListParam == null || policyInfoListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicyInfo.Builder> modifiableList = new ArrayList<PolicyInfo.Builder>(policyInfoListParam.size());
            policyInfoListParam.forEach(entry -> {
                // A null model yields a null builder; for example, an input of [p, null] returns
                // [p.toBuilder(), null].
                PolicyInfo.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
