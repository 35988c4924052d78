/*
 * Copies a collection of resource type filter strings into an unmodifiable snapshot, or returns
 * the shared auto-construct list for null or auto-construct input.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ResourceTypeFilterListCopier {
    static List<String> copy(Collection<String> resourceTypeFilterListParam) {
        // The new ArrayList detaches the result from the caller's collection, and the wrapper
        // makes writes throw UnsupportedOperationException.
        List<String> list = resourceTypeFilterListParam == null || resourceTypeFilterListParam instanceof SdkAutoConstructList ? DefaultSdkAutoConstructList
                .getInstance() : Collections.unmodifiableList(new ArrayList<>(resourceTypeFilterListParam));

        return list;
    }
}
