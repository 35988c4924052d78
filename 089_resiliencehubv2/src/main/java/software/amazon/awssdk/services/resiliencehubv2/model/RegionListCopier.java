/*
 * Copies a collection of region strings into an unmodifiable list, mapping null or an
 * auto-construct list to the shared auto-construct default.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegionListCopier {
    static List<String> copy(Collection<String> regionListParam) {
        List<String> list;
        if (regionListParam == null || regionListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The ArrayList copy takes a snapshot, so later changes to the caller's collection do
            // not reach the returned list.
            List<String> modifiableList = new ArrayList<>(regionListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
