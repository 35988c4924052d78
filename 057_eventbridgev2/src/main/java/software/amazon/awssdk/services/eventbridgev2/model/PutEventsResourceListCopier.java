/*
 * Makes an unmodifiable snapshot of a string collection, or returns the shared auto-construct
 * placeholder when the input is null or already that placeholder, so an unset list and an empty
 * one stay distinct.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PutEventsResourceListCopier {
    static List<String> copy(Collection<String> putEventsResourceListParam) {
        List<String> list = putEventsResourceListParam != null && !(putEventsResourceListParam instanceof SdkAutoConstructList) ? Collections
                .unmodifiableList(new ArrayList<>(putEventsResourceListParam)) : DefaultSdkAutoConstructList.getInstance();
        return list;
    }
}
