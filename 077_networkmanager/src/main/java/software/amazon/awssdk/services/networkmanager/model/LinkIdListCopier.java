/*
 * Makes a read-only snapshot of a list of link ID strings. A null or SdkAutoConstructList input
 * maps to the shared auto-construct list, and anything else is copied and wrapped unmodifiable.
 */
package software.amazon.awssdk.services.networkmanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class LinkIdListCopier {
    static List<String> copy(Collection<String> linkIdListParam) {
        List<String> list;
        if (linkIdListParam == null || linkIdListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Copying before wrapping detaches the result from the caller's collection, and null
            // strings are kept.
            List<String> modifiableList = new ArrayList<>(linkIdListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
