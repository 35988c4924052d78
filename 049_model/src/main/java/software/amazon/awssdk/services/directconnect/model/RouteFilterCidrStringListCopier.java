/*
 * Copies a collection of strings into a new unmodifiable list, or returns the
 * DefaultSdkAutoConstructList instance when the input is null or is already an
 * SdkAutoConstructList.
 */
package software.amazon.awssdk.services.directconnect.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RouteFilterCidrStringListCopier {
    static List<String> copy(Collection<String> routeFilterCidrStringListParam) {
        List<String> list;
        if (routeFilterCidrStringListParam != null && !(routeFilterCidrStringListParam instanceof SdkAutoConstructList)) {
            // Copying before wrapping keeps later changes to the caller's collection out of the
            // result, and an empty input gives an empty unmodifiable list rather than the
            // auto-construct instance.
            List<String> modifiableList = new ArrayList<>(routeFilterCidrStringListParam);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
