/*
 * Copies lists of Edge values, or of their builders, into new read-only lists so a model cannot be
 * changed through the collection it was built from. All three methods follow one pattern: a null
 * input or an SdkAutoConstructList yields the shared DefaultSdkAutoConstructList instance. Any
 * other input is copied element by element into an ArrayList of the same size, and that list is
 * wrapped as unmodifiable.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EdgeListCopier {
    static List<Edge> copy(Collection<? extends Edge> edgeListParam) {
        List<Edge> list;
        if (edgeListParam != null && !(edgeListParam instanceof SdkAutoConstructList)) {
            List<Edge> modifiableList = new ArrayList<>(edgeListParam.size());
            // Only the list is new; each Edge reference is added as is, and null entries stay
            // null.
            edgeListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Edge> copyFromBuilder(Collection<? extends Edge.Builder> edgeListParam) {
        List<Edge> list;
        if (edgeListParam != null && !(edgeListParam instanceof SdkAutoConstructList)) {
            List<Edge> modifiableList = new ArrayList<>(edgeListParam.size());
            edgeListParam.forEach(entry -> {
                // Null builders stay null instead of failing; otherwise build() creates the Edge,
                // so the result holds built values, not the builders.
                Edge member = entry == null ? null : (Edge) entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<Edge.Builder> copyToBuilder(Collection<? extends Edge> edgeListParam) {
        List<Edge.Builder> list;
        if (edgeListParam != null && !(edgeListParam instanceof SdkAutoConstructList)) {
            List<Edge.Builder> modifiableList = new ArrayList<>(edgeListParam.size());
            edgeListParam.forEach(entry -> {
                Edge.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
