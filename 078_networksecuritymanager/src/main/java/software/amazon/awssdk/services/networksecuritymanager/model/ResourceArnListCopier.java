/*
 * Makes a read-only snapshot of a string collection. Null or an auto-construct placeholder becomes
 * the shared auto-construct list rather than a new empty copy.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ResourceArnListCopier {
    static List<String> copy(Collection<String> resourceArnListParam) {
        List<String> list;
        if (resourceArnListParam == null || resourceArnListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Copying first means later changes to the caller's collection do not reach the
            // returned list.
            List<String> modifiableList = new ArrayList<>(resourceArnListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
