/*
 * Copies lists of event types between the raw strings kept in models and the ServiceEventType
 * constants offered to callers. For null input or the auto-construct placeholder, every method
 * returns the shared placeholder. Any other input gives an unmodifiable copy in source order. copy
 * keeps the strings as they are, copyEnumToString writes each constant's wire text, and
 * copyStringToEnum parses each string through ServiceEventType.fromValue.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ServiceEventTypeListCopier {
    static List<String> copy(Collection<String> serviceEventTypesParam) {
        List<String> copy;
        if (serviceEventTypesParam == null || serviceEventTypesParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList(serviceEventTypesParam.size());
            serviceEventTypesParam.forEach(e -> modifiableList.add(e));
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }

    static List<String> copyEnumToString(Collection<ServiceEventType> serviceEventTypesParam) {
        List<String> copy;
        if (serviceEventTypesParam == null || serviceEventTypesParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList(serviceEventTypesParam.size());
            serviceEventTypesParam.forEach(e -> {
                // A null element stays null; UNKNOWN_TO_SDK_VERSION becomes the text "null"
                // because it has no wire value.
                String listEle = e == null ? null : e.toString();
                modifiableList.add(listEle);
            });
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }

    static List<ServiceEventType> copyStringToEnum(Collection<String> serviceEventTypesParam) {
        List<ServiceEventType> copy;
        if (serviceEventTypesParam == null || serviceEventTypesParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ServiceEventType> modifiableList = new ArrayList(serviceEventTypesParam.size());
            serviceEventTypesParam.forEach(e -> {
                // fromValue does the mapping: null stays null and an unlisted string such as
                // "NEW_KIND" becomes UNKNOWN_TO_SDK_VERSION, so no element is dropped and the
                // output size equals the input size.
                ServiceEventType listEle = ServiceEventType.fromValue(e);
                modifiableList.add(listEle);
            });
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }
}
