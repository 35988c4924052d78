/*
 * Holds three list conversions for NetworkInterface values: a plain defensive copy, building each
 * element from its builder, and turning each element back into a builder. Each one maps null and
 * auto-construct inputs to the shared DefaultSdkAutoConstructList singleton instead of a new empty
 * list.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class NetworkInterfaceListCopier {
    static List<NetworkInterface> copy(Collection<? extends NetworkInterface> networkInterfaceListParam) {
        List<NetworkInterface> list = (networkInterfaceListParam == null || networkInterfaceListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance() : Collections
                .unmodifiableList(new ArrayList<NetworkInterface>(networkInterfaceListParam));
        return list;
    }

    static List<NetworkInterface> copyFromBuilder(Collection<? extends NetworkInterface.Builder> networkInterfaceListParam) {
        // Every builder is built eagerly here, so a null element throws NullPointerException, and
        // the result keeps no link to the builders passed in.
        List<NetworkInterface> list = (networkInterfaceListParam == null || networkInterfaceListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance()
                : Collections
                        .unmodifiableList(new ArrayList<NetworkInterface>(networkInterfaceListParam.stream()
                                .map(entry -> entry.build()).collect(Collectors.toList())));
        return list;
    }

    static List<NetworkInterface.Builder> copyToBuilder(Collection<? extends NetworkInterface> networkInterfaceListParam) {
        // The returned builders come from toBuilder on each element, so editing them does not
        // change the source list. For example, an input of two interfaces gives an unmodifiable
        // list of two builders.
        List<NetworkInterface.Builder> list = (networkInterfaceListParam == null || networkInterfaceListParam instanceof SdkAutoConstructList) ? DefaultSdkAutoConstructList
                .getInstance()
                : Collections
                        .unmodifiableList(new ArrayList<NetworkInterface.Builder>(networkInterfaceListParam.stream()
                                .map(entry -> entry.toBuilder()).collect(Collectors.toList())));
        return list;
    }
}
