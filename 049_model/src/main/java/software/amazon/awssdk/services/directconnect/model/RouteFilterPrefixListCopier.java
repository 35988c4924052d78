/*
 * Turns collections of RouteFilterPrefix values or builders into unmodifiable lists in three ways:
 * a plain copy, builders to built values, and values to builders. All three methods follow one
 * rule. A null or SdkAutoConstructList input comes back as
 * DefaultSdkAutoConstructList.getInstance(), and any other input, even an empty one, becomes a
 * fresh list.
 */
package software.amazon.awssdk.services.directconnect.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RouteFilterPrefixListCopier {
    static List<RouteFilterPrefix> copy(Collection<? extends RouteFilterPrefix> routeFilterPrefixListParam) {
        List<RouteFilterPrefix> list;
        if (routeFilterPrefixListParam != null && !(routeFilterPrefixListParam instanceof SdkAutoConstructList)) {
            List<RouteFilterPrefix> modifiableList = new ArrayList<>(routeFilterPrefixListParam.size());
            // The list is sized to the input and filled entry by entry, so element order is kept
            // and null entries stay null.
            routeFilterPrefixListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RouteFilterPrefix> copyFromBuilder(Collection<? extends RouteFilterPrefix.Builder> routeFilterPrefixListParam) {
        List<RouteFilterPrefix> list;
        if (routeFilterPrefixListParam != null && !(routeFilterPrefixListParam instanceof SdkAutoConstructList)) {
            List<RouteFilterPrefix> modifiableList = new ArrayList<>(routeFilterPrefixListParam.size());
            routeFilterPrefixListParam.forEach(entry -> {
                // Each builder is built separately and a null builder becomes a null element, so
                // three builders with one null give two values and one null.
                RouteFilterPrefix member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RouteFilterPrefix.Builder> copyToBuilder(Collection<? extends RouteFilterPrefix> routeFilterPrefixListParam) {
        List<RouteFilterPrefix.Builder> list;
        if (routeFilterPrefixListParam != null && !(routeFilterPrefixListParam instanceof SdkAutoConstructList)) {
            List<RouteFilterPrefix.Builder> modifiableList = new ArrayList<>(routeFilterPrefixListParam.size());
            routeFilterPrefixListParam.forEach(entry -> {
                // The same null rule applies, with toBuilder giving each value its own builder.
                RouteFilterPrefix.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
