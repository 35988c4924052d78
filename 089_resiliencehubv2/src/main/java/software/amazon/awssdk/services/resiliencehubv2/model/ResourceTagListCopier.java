/*
 * Turns collections of ResourceTag values or builders into the lists a model object stores. Each
 * of the three methods maps null, or a list already of the SDK's auto-construct kind, to the
 * shared DefaultSdkAutoConstructList instance. Any other input becomes an unmodifiable snapshot,
 * so later edits to the caller's collection do not reach the model.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ResourceTagListCopier {
    static List<ResourceTag> copy(Collection<? extends ResourceTag> resourceTagListParam) {
        List<ResourceTag> list = resourceTagListParam == null || resourceTagListParam instanceof SdkAutoConstructList ? DefaultSdkAutoConstructList
                .getInstance() : Collections.unmodifiableList(new ArrayList<>(resourceTagListParam));

        return list;
    }

    static List<ResourceTag> copyFromBuilder(Collection<? extends ResourceTag.Builder> resourceTagListParam) {
        // Null elements stay null instead of being built. An empty input gives an empty
        // unmodifiable list, not the auto-construct instance, so empty and unset stay apart.
        List<ResourceTag> list = resourceTagListParam == null || resourceTagListParam instanceof SdkAutoConstructList ? DefaultSdkAutoConstructList
                .getInstance() : Collections.unmodifiableList(resourceTagListParam.stream()
                .map(e -> e == null ? null : e.build()).collect(Collectors.toList()));

        return list;
    }

    /**
     * Reverse direction: each non-null tag is turned into a builder with toBuilder(); null
     * elements stay null.
     */
    static List<ResourceTag.Builder> copyToBuilder(Collection<? extends ResourceTag> resourceTagListParam) {
        List<ResourceTag.Builder> list = resourceTagListParam == null || resourceTagListParam instanceof SdkAutoConstructList ? DefaultSdkAutoConstructList
                .getInstance() : Collections.unmodifiableList(resourceTagListParam.stream()
                .map(e -> e == null ? null : e.toBuilder()).collect(Collectors.toList()));

        return list;
    }
}
