/*
 * Returns an unmodifiable copy of a list of region strings, or the shared
 * DefaultSdkAutoConstructList instance when the input is null or an SdkAutoConstructList.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegionsCopier {
    static List<String> copy(Collection<String> regionsParam) {
        List<String> list;
        if (regionsParam != null && !(regionsParam instanceof SdkAutoConstructList)) {
            // The copy constructor takes all elements, nulls included, in one step, and the result
            // is detached from the caller's collection.
            List<String> modifiableList = new ArrayList<String>(regionsParam);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
