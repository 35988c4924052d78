/*
 * Copies resource type lists for DeploymentCoverageEntry, which stores them as strings. copy
 * snapshots strings, copyEnumToString turns ScopeResourceType values into their string forms for
 * storage, and copyStringToEnum rebuilds enum values for the typed getter. Each method maps a null
 * or auto-construct input to the auto-construct list and otherwise returns a new unmodifiable list
 * of the same size and order.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DeploymentResourceTypeListCopier {
    static List<String> copy(Collection<String> deploymentResourceTypeListParam) {
        List<String> list;

        if (deploymentResourceTypeListParam == null || (deploymentResourceTypeListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The capacity is presized to the input size, and elements are added one by one in
            // iteration order, null included.
            List<String> modifiableList = new ArrayList<String>(deploymentResourceTypeListParam.size());
            deploymentResourceTypeListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * Each enum becomes its toString value, and null elements stay null; for example, [a, null]
     * becomes [a.toString(), null].
     */
    static List<String> copyEnumToString(Collection<ScopeResourceType> deploymentResourceTypeListParam) {
        List<String> list;

        if (deploymentResourceTypeListParam == null || (deploymentResourceTypeListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<String>(deploymentResourceTypeListParam.size());
            deploymentResourceTypeListParam.forEach((entry) -> {
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * Each string goes through ScopeResourceType.fromValue, and the result is rebuilt on every
     * call, so the returned list is never the stored one.
     */
    static List<ScopeResourceType> copyStringToEnum(Collection<String> deploymentResourceTypeListParam) {
        List<ScopeResourceType> list;

        if (deploymentResourceTypeListParam == null || (deploymentResourceTypeListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ScopeResourceType> modifiableList = new ArrayList<ScopeResourceType>(
                deploymentResourceTypeListParam.size());
            deploymentResourceTypeListParam.forEach((entry) -> {
                ScopeResourceType result = ScopeResourceType.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }
}
