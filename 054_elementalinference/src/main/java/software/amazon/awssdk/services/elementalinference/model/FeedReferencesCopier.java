/*
 * Makes a read-only snapshot of a string collection: null or the auto-construct placeholder yields
 * the shared placeholder list, which marks the value as unset, while any other input, even an
 * empty one, is copied into a new list and wrapped unmodifiable.
 */
package software.amazon.awssdk.services.elementalinference.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FeedReferencesCopier {
    static List<String> copy(Collection<String> feedReferencesParam) {
        List<String> returnValue;
        if (feedReferencesParam == null || feedReferencesParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(feedReferencesParam);
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }
}
