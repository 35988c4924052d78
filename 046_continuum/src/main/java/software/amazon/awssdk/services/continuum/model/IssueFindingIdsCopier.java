/*
 * Copies a collection of finding ID strings into a read-only list, turning null or auto-construct
 * input into the shared auto-construct list.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class IssueFindingIdsCopier {
    static List<String> copy(Collection<String> issueFindingIdsParam) {
        List<String> issueFindingIds;
        // Both null and an existing SdkAutoConstructList give back the same
        // DefaultSdkAutoConstructList instance instead of a copy.
        if (issueFindingIdsParam == null || issueFindingIdsParam instanceof SdkAutoConstructList) {
            issueFindingIds = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Copying into a new ArrayList first means later changes to the caller's collection do
            // not show in the returned list.
            List<String> modifiableList = new ArrayList<>(issueFindingIdsParam);
            issueFindingIds = Collections.unmodifiableList(modifiableList);
        }
        return issueFindingIds;
    }
}
