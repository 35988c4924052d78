/*
 * Makes an unmodifiable snapshot of a collection of tag key strings, so later changes to the
 * caller's collection do not reach the copy. A null or auto-construct input becomes the shared
 * empty auto-construct list.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TagKeyListCopier {
    static List<String> copy(Collection<String> tagKeyListParam) {
        List<String> tagKeyListParamCopy;

        // Returning the placeholder type, not a plain empty list, lets hasX-style checks tell an
        // unset list from an empty one.
        if (tagKeyListParam == null || tagKeyListParam instanceof SdkAutoConstructList) {
            tagKeyListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifyableList = new ArrayList<>(tagKeyListParam);
            tagKeyListParamCopy = Collections.unmodifiableList(modifyableList);
        }
        return tagKeyListParamCopy;
    }
}
