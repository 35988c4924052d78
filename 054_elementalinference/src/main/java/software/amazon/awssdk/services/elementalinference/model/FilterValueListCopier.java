/*
 * Turns a collection of strings into an unmodifiable list that later changes to the caller's
 * collection cannot reach. Null and the auto-construct placeholder both map to the shared
 * placeholder, so "not set" stays distinct from an empty list.
 */
package software.amazon.awssdk.services.elementalinference.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FilterValueListCopier {
    static List<String> copy(Collection<String> filterValueListParam) {
        List<String> returnValue;
        if (filterValueListParam == null || filterValueListParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(filterValueListParam);
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }
}
