/*
 * Copies lists of FailureCategoryCluster three ways: model to model, builders to models, and
 * models to builders. Each method returns an unmodifiable list backed by a new ArrayList when
 * given a real collection. For null or the shared auto-construct list it returns that shared list
 * instead, so callers can still tell "never set" from "set to empty". Null elements are kept as
 * null.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FailureCategoryClusterListCopier {
    static List<FailureCategoryCluster> copy(Collection<? extends FailureCategoryCluster> failureCategoryClusterListParam) {
        List<FailureCategoryCluster> list;
        // A null input and an auto-construct input both give the shared list, while an empty
        // ArrayList gives a new empty list that counts as set.
        if (failureCategoryClusterListParam != null && !(failureCategoryClusterListParam instanceof SdkAutoConstructList)) {
            List<FailureCategoryCluster> modifiableList = new ArrayList<>(failureCategoryClusterListParam.size());
            // The elements are added by reference, not cloned. The unmodifiable wrapper only
            // blocks changes to the list itself.
            failureCategoryClusterListParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FailureCategoryCluster> copyFromBuilder(
            Collection<? extends FailureCategoryCluster.Builder> failureCategoryClusterListParam) {
        List<FailureCategoryCluster> list;
        if (failureCategoryClusterListParam != null && !(failureCategoryClusterListParam instanceof SdkAutoConstructList)) {
            List<FailureCategoryCluster> modifiableList = new ArrayList<>(failureCategoryClusterListParam.size());
            failureCategoryClusterListParam.forEach(e -> {
                // Each builder is built here, once, so editing that builder later does not change
                // the returned list.
                FailureCategoryCluster member = e == null ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FailureCategoryCluster.Builder> copyToBuilder(Collection<? extends FailureCategoryCluster> failureCategoryClusterListParam) {
        List<FailureCategoryCluster.Builder> list;
        if (failureCategoryClusterListParam != null && !(failureCategoryClusterListParam instanceof SdkAutoConstructList)) {
            List<FailureCategoryCluster.Builder> modifiableList = new ArrayList<>(failureCategoryClusterListParam.size());
            failureCategoryClusterListParam.forEach(e -> {
                // Each element gets its own new builder from toBuilder, so editing one returned
                // builder leaves the source models unchanged.
                FailureCategoryCluster.Builder member = e == null ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
