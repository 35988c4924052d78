/*
 * Copies a collection of action-name strings into an unmodifiable list in the source's iteration
 * order, keeping duplicates and nulls. A null input or an auto-construct list maps to the shared
 * auto-construct list, while an ordinary empty collection yields an unmodifiable empty list.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ScopedActionNameListCopier {
    static List<String> copy(Collection<String> scopedActionNameListParam) {
        List<String> list;
        if (scopedActionNameListParam == null || scopedActionNameListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(scopedActionNameListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
