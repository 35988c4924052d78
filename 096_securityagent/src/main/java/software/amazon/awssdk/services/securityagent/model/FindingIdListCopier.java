/*
 * Copies a list of finding ID strings into a read-only list, returning the
 * DefaultSdkAutoConstructList instance for a null argument or an SdkAutoConstructList input so
 * that unset stays distinct from empty.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FindingIdListCopier {
    static List<String> copy(Collection<String> findingIdListParam) {
        List<String> list;
        if (findingIdListParam == null || findingIdListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The ArrayList constructor copies every element, nulls included, in a single step.
            List<String> modifiableList = new ArrayList<>(findingIdListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
