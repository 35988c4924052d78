/*
 * Converts collections of Integration values or builders into the unmodifiable lists that model
 * classes store. Given a real collection, each method makes a new unmodifiable list in input
 * order. Given null or an auto-construct list, each method returns the shared
 * DefaultSdkAutoConstructList instance instead. An explicitly empty input therefore gives a new
 * empty list, which stays distinguishable from an absent one.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class IntegrationListCopier {
    static List<Integration> copy(Collection<? extends Integration> integrationListParam) {
        final List<Integration> integrationList;
        if (integrationListParam != null && !(integrationListParam instanceof SdkAutoConstructList)) {
            List<Integration> modifiableList = new ArrayList<>(integrationListParam.size());
            // Elements are added by reference, nulls included, so only the list itself is new.
            integrationListParam.forEach(entry -> modifiableList.add(entry));
            integrationList = Collections.unmodifiableList(modifiableList);
        } else {
            integrationList = DefaultSdkAutoConstructList.getInstance();
        }
        return integrationList;
    }

    static List<Integration> copyFromBuilder(Collection<? extends Integration.Builder> integrationListParam) {
        final List<Integration> integrationList;
        if (integrationListParam != null && !(integrationListParam instanceof SdkAutoConstructList)) {
            List<Integration> modifiableList = new ArrayList<>(integrationListParam.size());
            integrationListParam.forEach(entry -> {
                // A null builder becomes a null entry, so positions line up with the input; every
                // other builder is built once here.
                Integration member = entry == null ? null : (Integration) entry.build();

                modifiableList.add(member);
            });
            integrationList = Collections.unmodifiableList(modifiableList);
        } else {
            integrationList = DefaultSdkAutoConstructList.getInstance();
        }
        return integrationList;
    }

    static List<Integration.Builder> copyToBuilder(Collection<? extends Integration> integrationListParam) {
        final List<Integration.Builder> integrationList;
        if (integrationListParam != null && !(integrationListParam instanceof SdkAutoConstructList)) {
            List<Integration.Builder> modifiableList = new ArrayList<>(integrationListParam.size());
            integrationListParam.forEach(entry -> {
                // Each element becomes its own builder via toBuilder(); the list is unmodifiable,
                // but the builders in it can still be changed.
                Integration.Builder member = entry == null ? null : entry.toBuilder();

                modifiableList.add(member);
            });
            integrationList = Collections.unmodifiableList(modifiableList);
        } else {
            integrationList = DefaultSdkAutoConstructList.getInstance();
        }
        return integrationList;
    }
}
