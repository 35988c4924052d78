/*
 * Converts collections of DeploymentCoverageEntry between model and builder forms and snapshots
 * them into unmodifiable lists. All three methods share one rule: a null input or an
 * auto-construct list yields the auto-construct list, so an unset value stays distinguishable from
 * an explicitly empty one. Any other input, even an empty one, yields a new unmodifiable list of
 * the same size and order, and null elements are kept as null.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DeploymentCoverageListCopier {
    /**
     * Only the list is copied; each element is the same instance as in the input.
     */
    static List<DeploymentCoverageEntry> copy(Collection<? extends DeploymentCoverageEntry> deploymentCoverageListParam) {
        List<DeploymentCoverageEntry> list;

        if (deploymentCoverageListParam == null || (deploymentCoverageListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentCoverageEntry> modifiableList = new ArrayList<DeploymentCoverageEntry>(
                deploymentCoverageListParam.size());
            deploymentCoverageListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * build() runs on each builder at copy time, so later changes to those builders do not affect
     * the result; for example, [b1, null] becomes [b1.build(), null].
     */
    static List<DeploymentCoverageEntry> copyFromBuilder(
        Collection<? extends DeploymentCoverageEntry.Builder> deploymentCoverageListParam) {
        List<DeploymentCoverageEntry> list;

        if (deploymentCoverageListParam == null || (deploymentCoverageListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentCoverageEntry> modifiableList = new ArrayList<DeploymentCoverageEntry>(
                deploymentCoverageListParam.size());
            deploymentCoverageListParam.forEach((entry) -> {
                DeploymentCoverageEntry member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * Each entry becomes a fresh builder from toBuilder(), so editing the returned builders leaves
     * the input entries untouched.
     */
    static List<DeploymentCoverageEntry.Builder> copyToBuilder(Collection<? extends DeploymentCoverageEntry> deploymentCoverageListParam) {
        List<DeploymentCoverageEntry.Builder> list;

        if (deploymentCoverageListParam == null || (deploymentCoverageListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentCoverageEntry.Builder> modifiableList = new ArrayList<DeploymentCoverageEntry.Builder>(
                deploymentCoverageListParam.size());
            deploymentCoverageListParam.forEach((entry) -> {
                DeploymentCoverageEntry.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }
}
