/*
 * Copies a list of strings into a new unmodifiable list, or returns the shared auto-construct
 * placeholder when the input is null or already that placeholder, so an unset value stays unset.
 */
package software.amazon.awssdk.services.health.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EventArnsListCopier {
    static List<String> copy(Collection<String> eventArnsListParam) {
        List<String> eventArnsListParamCopy;
        if (eventArnsListParam == null || eventArnsListParam instanceof SdkAutoConstructList) {
            eventArnsListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The ArrayList copy constructor takes a snapshot, so later changes to the caller's
            // collection do not show in the result.
            eventArnsListParamCopy = new ArrayList<>(eventArnsListParam);
            eventArnsListParamCopy = Collections.unmodifiableList(eventArnsListParamCopy);
        }
        return eventArnsListParamCopy;
    }
}
