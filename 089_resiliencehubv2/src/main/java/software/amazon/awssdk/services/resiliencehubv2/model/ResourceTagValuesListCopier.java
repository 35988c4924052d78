/*
 * Copies a collection of resource tag value strings into an unmodifiable snapshot, or returns the
 * shared auto-construct list when the input is null or already of that kind.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ResourceTagValuesListCopier {
    static List<String> copy(Collection<String> resourceTagValuesListParam) {
        // An empty input yields an empty snapshot, not the auto-construct list; null elements are
        // kept.
        List<String> list = resourceTagValuesListParam == null || resourceTagValuesListParam instanceof SdkAutoConstructList ? DefaultSdkAutoConstructList
                .getInstance() : Collections.unmodifiableList(new ArrayList<>(resourceTagValuesListParam));

        return list;
    }
}
