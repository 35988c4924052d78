/*
 * Copies a collection of strings into an unmodifiable list in the source's iteration order,
 * keeping duplicates and null elements. A null input or an auto-construct list becomes the shared
 * auto-construct list, so an unset member stays distinct from an empty one.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RowScopeValueListCopier {
    static List<String> copy(Collection<String> rowScopeValueListParam) {
        List<String> list;
        if (rowScopeValueListParam == null || rowScopeValueListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(rowScopeValueListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
