/*
 * Copies collections of ServiceFunction for the model and its builders: plain model lists,
 * builders turned into built models, and models turned into builders. Null input and the SDK
 * auto-construct placeholder both give back the shared placeholder, which keeps "never set" apart
 * from "set". Any other input is copied into a new ArrayList in iteration order and wrapped
 * unmodifiable, so the result does not follow later changes to the source collection.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ServiceFunctionListCopier {
    static List<ServiceFunction> copy(Collection<? extends ServiceFunction> serviceFunctionsParam) {
        List<ServiceFunction> copy;
        if (serviceFunctionsParam == null || serviceFunctionsParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ServiceFunction> modifiableList = new ArrayList(serviceFunctionsParam.size());
            // Only the list is new; each element is the same ServiceFunction reference, nulls
            // included.
            serviceFunctionsParam.forEach(e -> modifiableList.add(e));
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }

    static List<ServiceFunction> copyFromBuilder(Collection<? extends ServiceFunction.Builder> serviceFunctionsParam) {
        List<ServiceFunction> copy;
        if (serviceFunctionsParam == null || serviceFunctionsParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ServiceFunction> modifiableList = new ArrayList(serviceFunctionsParam.size());
            serviceFunctionsParam.forEach(e -> {
                // Every builder is built once here; a null builder becomes a null element, so [b1,
                // null, b2] gives a three-element list.
                ServiceFunction listEle = e == null ? null : e.build();
                modifiableList.add(listEle);
            });
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }

    static List<ServiceFunction.Builder> copyToBuilder(Collection<? extends ServiceFunction> serviceFunctionsParam) {
        List<ServiceFunction.Builder> copy;
        if (serviceFunctionsParam == null || serviceFunctionsParam instanceof SdkAutoConstructList) {
            copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ServiceFunction.Builder> modifiableList = new ArrayList(serviceFunctionsParam.size());
            serviceFunctionsParam.forEach(e -> {
                // Each non-null model is turned into its own builder; null entries stay null.
                ServiceFunction.Builder listEle = e == null ? null : e.toBuilder();
                modifiableList.add(listEle);
            });
            copy = Collections.unmodifiableList(modifiableList);
        }
        return copy;
    }
}
