/*
 * Copies lists of Namespace values, or converts between Namespace objects and their builders,
 * while keeping an unset list apart from a set one. A null or auto-construct input yields the
 * shared DefaultSdkAutoConstructList instance, so an instanceof SdkAutoConstructList check still
 * reads it as absent. Any other input, empty ones included, becomes a fresh unmodifiable ArrayList
 * snapshot.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class NamespaceListCopier {
    static List<Namespace> copy(Collection<? extends Namespace> namespaceListParam) {
        // Copying into a new ArrayList means later edits to the caller's collection do not reach
        // the stored list, and null elements are kept as they are.
        List<Namespace> list = (namespaceListParam == null || namespaceListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance() : Collections
                .unmodifiableList(new ArrayList<Namespace>(namespaceListParam));
        return list;
    }

    static List<Namespace> copyFromBuilder(Collection<? extends Namespace.Builder> namespaceListParam) {
        List<Namespace> list = (namespaceListParam == null || namespaceListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance()
                : Collections
                        .unmodifiableList(new ArrayList<Namespace>(namespaceListParam.stream().map(entry -> entry.build())
                                .collect(Collectors.toList())));
        return list;
    }

    static List<Namespace.Builder> copyToBuilder(Collection<? extends Namespace> namespaceListParam) {
        List<Namespace.Builder> list = (namespaceListParam == null || namespaceListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance()
                : Collections
                        .unmodifiableList(new ArrayList<Namespace.Builder>(namespaceListParam.stream()
                                .map(entry -> entry.toBuilder()).collect(Collectors.toList())));
        return list;
    }
}
