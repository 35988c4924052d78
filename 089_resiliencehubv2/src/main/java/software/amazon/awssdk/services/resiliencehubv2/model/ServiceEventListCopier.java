/*
 * Copies collections of ServiceEvent for the model and its builders, in three directions: model to
 * model list, builders to built models, and models to new builders. Each method treats null input
 * and the SDK auto-construct placeholder alike and returns the shared placeholder, so a never-set
 * list stays distinguishable from a set one. Any other input fills a new ArrayList in the source's
 * iteration order and is wrapped unmodifiable, so later edits to the caller's collection do not
 * show through.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ServiceEventListCopier {
    static List<ServiceEvent> copy(Collection<? extends ServiceEvent> serviceEventsParam) {
        List<ServiceEvent> copy;
        if (serviceEventsParam == null || serviceEventsParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ServiceEvent> modifiableList = new ArrayList(serviceEventsParam.size());
            // Elements are added by reference, not cloned, and null elements stay null.
            serviceEventsParam.forEach(e -> modifiableList.add(e));
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }

    static List<ServiceEvent> copyFromBuilder(Collection<? extends ServiceEvent.Builder> serviceEventsParam) {
        List<ServiceEvent> copy;
        if (serviceEventsParam == null || serviceEventsParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ServiceEvent> modifiableList = new ArrayList(serviceEventsParam.size());
            serviceEventsParam.forEach(e -> {
                // Each builder is built separately, and a null builder yields a null slot so
                // positions line up: [b1, null] gives [b1.build(), null].
                ServiceEvent listEle = e == null ? null : e.build();
                modifiableList.add(listEle);
            });
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }

    static List<ServiceEvent.Builder> copyToBuilder(Collection<? extends ServiceEvent> serviceEventsParam) {
        List<ServiceEvent.Builder> copy;
        if (serviceEventsParam == null || serviceEventsParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ServiceEvent.Builder> modifiableList = new ArrayList(serviceEventsParam.size());
            serviceEventsParam.forEach(e -> {
                // Null entries stay null; the others become builders one by one in source order.
                ServiceEvent.Builder listEle = e == null ? null : e.toBuilder();
                modifiableList.add(listEle);
            });
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }
}
