/*
 * Makes a read-only copy of a list of identifier strings. A null or SdkAutoConstructList input
 * returns the shared DefaultSdkAutoConstructList instance instead.
 */
package software.amazon.awssdk.services.partnercentralrevenuemeasurement.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RevenueAttributionIdentifierListCopier {
    static List<String> copy(Collection<String> revenueAttributionIdentifierListParam) {
        List<String> list;
        if (revenueAttributionIdentifierListParam != null
                && !(revenueAttributionIdentifierListParam instanceof SdkAutoConstructList)) {
            // The ArrayList constructor copies the elements at call time, so later changes to the
            // input collection do not show in the result.
            List<String> modifiableList = new ArrayList<>(revenueAttributionIdentifierListParam);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
