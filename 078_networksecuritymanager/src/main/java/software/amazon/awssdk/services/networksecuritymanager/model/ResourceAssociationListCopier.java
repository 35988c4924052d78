/*
 * Converts collections of ResourceAssociation values between built objects and builders, each time
 * into a new read-only list. All three methods share one rule: null input or an auto-construct
 * placeholder yields the shared auto-construct list, so "not set" survives a round trip through
 * copyToBuilder and copyFromBuilder.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ResourceAssociationListCopier {
    static List<ResourceAssociation> copy(Collection<? extends ResourceAssociation> resourceAssociationListParam) {
        List<ResourceAssociation> list;
        if (resourceAssociationListParam == null || resourceAssociationListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Presizing with size() avoids regrowth. Elements are added as they are, so null
            // entries and the same element instances end up in the copy.
            List<ResourceAssociation> modifiableList = new ArrayList<>(resourceAssociationListParam.size());
            resourceAssociationListParam.forEach(modifiableList::add);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ResourceAssociation> copyFromBuilder(
            Collection<? extends ResourceAssociation.Builder> resourceAssociationListParam) {
        List<ResourceAssociation> list;
        if (resourceAssociationListParam == null || resourceAssociationListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ResourceAssociation> modifiableList = new ArrayList<>(resourceAssociationListParam.size());
            resourceAssociationListParam.forEach(item -> {
                // Each builder is built separately, so a null builder becomes a null element and
                // the output keeps the input's order and length; for example [b1, null] gives
                // [b1.build(), null].
                ResourceAssociation member = item == null ? null : item.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ResourceAssociation.Builder> copyToBuilder(Collection<? extends ResourceAssociation> resourceAssociationListParam) {
        List<ResourceAssociation.Builder> list;
        if (resourceAssociationListParam == null || resourceAssociationListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ResourceAssociation.Builder> modifiableList = new ArrayList<>(resourceAssociationListParam.size());
            resourceAssociationListParam.forEach(item -> {
                // This mirrors copyFromBuilder: calling toBuilder per element lets callers edit
                // entries, but the list itself is unmodifiable, so adding or removing entries
                // needs a new list.
                ResourceAssociation.Builder member = item == null ? null : item.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
