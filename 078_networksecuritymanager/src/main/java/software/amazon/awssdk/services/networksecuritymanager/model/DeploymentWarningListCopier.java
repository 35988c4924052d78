/*
 * Converts collections of DeploymentWarningEntry between model and builder forms, always producing
 * either the auto-construct list or a fresh unmodifiable list. Null input and auto-construct input
 * both yield the auto-construct list, so "not set" survives the copy. Any other collection,
 * including an empty one, becomes a new list in the same order with null elements kept.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DeploymentWarningListCopier {
    /**
     * Copies the list but not the entries: each DeploymentWarningEntry in the result is the same
     * object as in the input.
     */
    static List<DeploymentWarningEntry> copy(Collection<? extends DeploymentWarningEntry> deploymentWarningListParam) {
        List<DeploymentWarningEntry> list;

        if (deploymentWarningListParam == null || (deploymentWarningListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentWarningEntry> modifiableList = new ArrayList<DeploymentWarningEntry>(deploymentWarningListParam.size());
            deploymentWarningListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * Each builder's build() runs during the copy, so the result reflects the builders' state at
     * that moment; a null builder becomes a null element.
     */
    static List<DeploymentWarningEntry> copyFromBuilder(Collection<? extends DeploymentWarningEntry.Builder> deploymentWarningListParam) {
        List<DeploymentWarningEntry> list;

        if (deploymentWarningListParam == null || (deploymentWarningListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentWarningEntry> modifiableList = new ArrayList<DeploymentWarningEntry>(
                deploymentWarningListParam.size());
            deploymentWarningListParam.forEach((entry) -> {
                DeploymentWarningEntry member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    /**
     * toBuilder() gives each entry a separate builder, so the returned builders can be edited
     * without affecting the original entries.
     */
    static List<DeploymentWarningEntry.Builder> copyToBuilder(Collection<? extends DeploymentWarningEntry> deploymentWarningListParam) {
        List<DeploymentWarningEntry.Builder> list;

        if (deploymentWarningListParam == null || (deploymentWarningListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<DeploymentWarningEntry.Builder> modifiableList = new ArrayList<DeploymentWarningEntry.Builder>(
                deploymentWarningListParam.size());
            deploymentWarningListParam.forEach((entry) -> {
                DeploymentWarningEntry.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }
}
