/*
 * Makes an unmodifiable copy of a list of Double values, turning null or an auto-construct list
 * into the shared auto-construct instance so an unset value stays marked unset.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DoubleListCopier {
    static List<Double> copy(Collection<Double> doubleListParam) {
        List<Double> list;
        if (doubleListParam == null || doubleListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The copy keeps any null elements, and later edits to the input do not show up.
            List<Double> modifiableList = new ArrayList<>(doubleListParam);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
