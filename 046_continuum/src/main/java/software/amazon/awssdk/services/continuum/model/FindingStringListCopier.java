/*
 * Copies a string collection into a read-only list. A null input or an input that is already the
 * placeholder returns the shared auto-construct placeholder, so an unset list stays distinct from
 * an explicitly empty one.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FindingStringListCopier {
    static List<String> copy(Collection<String> findingStringListParam) {
        List<String> list;
        if (findingStringListParam != null && !(findingStringListParam instanceof SdkAutoConstructList)) {
            // The ArrayList constructor copies every element in one step, nulls included.
            List<String> modifiableList = new ArrayList<>(findingStringListParam);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
