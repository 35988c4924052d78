/*
 * Copies a list of attack-flow ID strings into an unmodifiable list. Null or an
 * SdkAutoConstructList returns the shared DefaultSdkAutoConstructList instance, while an
 * explicitly empty collection yields a new, empty unmodifiable list.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AttackFlowIdsCopier {
    static List<String> copy(Collection<String> attackFlowIdsParam) {
        List<String> list;
        if (attackFlowIdsParam == null
                || attackFlowIdsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(attackFlowIdsParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
