/*
 * Snapshots a collection of policy ARN strings into an unmodifiable list, turning null or an
 * auto-construct list into the auto-construct list so that an unset value stays distinguishable
 * from an empty one.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DeploymentPolicyArnListCopier {
    static List<String> copy(Collection<String> deploymentPolicyArnListParam) {
        List<String> list;

        if (deploymentPolicyArnListParam == null || (deploymentPolicyArnListParam instanceof SdkAutoConstructList)) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The ArrayList constructor copies the elements, so later changes to the caller's
            // collection do not show up; null elements are kept.
            List<String> modifiableList = new ArrayList<String>(deploymentPolicyArnListParam);
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }
}
