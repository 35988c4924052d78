/*
 * Converts collections of DeploymentSummary between model and builder forms, always returning
 * either the auto-construct list or a new unmodifiable list. A null input and an auto-construct
 * input both map to the auto-construct list, which lets model has* checks tell an unset list from
 * an empty one. Otherwise order and size are kept, and null elements stay null instead of being
 * dropped.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DeploymentSummaryListCopier {
    /**
     * This is a shallow copy: the list is new, but the DeploymentSummary elements are the same
     * instances.
     */
    static List<DeploymentSummary> copy(Collection<? extends DeploymentSummary> deploymentSummaryListParam) {
        List<DeploymentSummary> list;

        if (deploymentSummaryListParam == null || (deploymentSummaryListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentSummary> modifiableList = new ArrayList<DeploymentSummary>(deploymentSummaryListParam.size());
            deploymentSummaryListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * Builders are built at copy time, so changes made to them afterwards do not reach the
     * returned list; for example, [b, null] gives [b.build(), null].
     */
    static List<DeploymentSummary> copyFromBuilder(Collection<? extends DeploymentSummary.Builder> deploymentSummaryListParam) {
        List<DeploymentSummary> list;

        if (deploymentSummaryListParam == null || (deploymentSummaryListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentSummary> modifiableList = new ArrayList<DeploymentSummary>(deploymentSummaryListParam.size());
            deploymentSummaryListParam.forEach((entry) -> {
                DeploymentSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * Each summary is turned into its own builder through toBuilder(), so the returned builders
     * can be changed without touching the input summaries.
     */
    static List<DeploymentSummary.Builder> copyToBuilder(Collection<? extends DeploymentSummary> deploymentSummaryListParam) {
        List<DeploymentSummary.Builder> list;

        if (deploymentSummaryListParam == null || (deploymentSummaryListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentSummary.Builder> modifiableList = new ArrayList<DeploymentSummary.Builder>(
                deploymentSummaryListParam.size());
            deploymentSummaryListParam.forEach((entry) -> {
                DeploymentSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }
}
