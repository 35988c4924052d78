/*
 * Copies collections of FindingResource values or builders into new read-only lists, turning
 * builders into built values or values back into builders along the way. All three methods share
 * one rule: a null input or an SdkAutoConstructList input returns the shared
 * DefaultSdkAutoConstructList instance instead of a copy. This keeps a list that was never set
 * distinct from one explicitly set to empty. Null elements are carried over as null.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FindingResourceListCopier {
    static List<FindingResource> copy(Collection<? extends FindingResource> findingResourceListParam) {
        List<FindingResource> list;
        // The instanceof check stops an auto-construct placeholder from being copied into a real
        // empty list, which would then look as if it had been set.
        if (findingResourceListParam != null && !(findingResourceListParam instanceof SdkAutoConstructList)) {
            List<FindingResource> modifiableList = new ArrayList<>(findingResourceListParam.size());
            findingResourceListParam.forEach(item -> modifiableList.add(item));
            // The elements were copied into a new ArrayList before wrapping, so later additions to
            // or removals from the input collection do not show in the result.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FindingResource> copyFromBuilder(
            Collection<? extends FindingResource.Builder> findingResourceListParam) {
        List<FindingResource> list;
        if (findingResourceListParam != null && !(findingResourceListParam instanceof SdkAutoConstructList)) {
            List<FindingResource> modifiableList = new ArrayList<>(findingResourceListParam.size());
            findingResourceListParam.forEach(item -> {
                // Each builder is built once here, and a null entry becomes a null element instead
                // of failing on build().
                FindingResource member = item == null ? null : item.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FindingResource.Builder> copyToBuilder(Collection<? extends FindingResource> findingResourceListParam) {
        List<FindingResource.Builder> list;
        if (findingResourceListParam != null && !(findingResourceListParam instanceof SdkAutoConstructList)) {
            List<FindingResource.Builder> modifiableList = new ArrayList<>(findingResourceListParam.size());
            findingResourceListParam.forEach(item -> {
                // toBuilder is called per element, and null elements stay null.
                FindingResource.Builder member = item == null ? null : item.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
