/*
 * Copies alert name filter lists for the AlertFilterCriteria builder: a given collection is copied
 * into a new ArrayList and wrapped read-only, so neither side can alter the other, while null or
 * an auto-construct list maps to the auto-construct marker.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AlertNameFilterListCopier {
    static List<String> copy(Collection<String> alertNameFilterListParam) {
        List<String> list;
        if (alertNameFilterListParam != null && !(alertNameFilterListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(alertNameFilterListParam);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            // This marker lets hasNames() tell "never set" apart from an explicitly empty list,
            // which is copied normally.
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
