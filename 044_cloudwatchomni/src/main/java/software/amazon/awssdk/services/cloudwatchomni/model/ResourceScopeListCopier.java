/*
 * Turns collections of resource scopes into unmodifiable lists: copy keeps the same element
 * objects, copyFromBuilder builds each builder into a scope, and copyToBuilder turns each scope
 * into a builder. All three map a null input or an auto-construct list to the shared
 * auto-construct list, so an unset member stays distinct from an explicitly empty one; an ordinary
 * empty collection becomes an unmodifiable empty list instead.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ResourceScopeListCopier {
    static List<ResourceScope> copy(Collection<? extends ResourceScope> resourceScopeListParam) {
        List<ResourceScope> list;
        if (resourceScopeListParam == null || resourceScopeListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Sized to the source so no resizing is needed; elements are shared rather than
            // cloned, and a null element stays null.
            List<ResourceScope> modifiableList = new ArrayList<>(resourceScopeListParam.size());
            resourceScopeListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ResourceScope> copyFromBuilder(
            Collection<? extends ResourceScope.Builder> resourceScopeListParam) {
        List<ResourceScope> list;
        if (resourceScopeListParam == null || resourceScopeListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ResourceScope> modifiableList = new ArrayList<>(resourceScopeListParam.size());
            resourceScopeListParam.forEach(entry -> {
                // A null builder yields a null element rather than an exception, so [b1, null]
                // becomes [b1.build(), null].
                ResourceScope member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ResourceScope.Builder> copyToBuilder(Collection<? extends ResourceScope> resourceScopeListParam) {
        List<ResourceScope.Builder> list;
        if (resourceScopeListParam == null || resourceScopeListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ResourceScope.Builder> modifiableList = new ArrayList<>(resourceScopeListParam.size());
            resourceScopeListParam.forEach(entry -> {
                // Null entries stay null here too, and the builders appear in the source's
                // iteration order.
                ResourceScope.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
