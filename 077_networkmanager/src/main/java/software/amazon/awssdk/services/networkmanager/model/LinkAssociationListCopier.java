/*
 * Converts between collections of LinkAssociation values, their builders, and unmodifiable lists
 * for model fields. All three methods follow one rule. A null input or an SdkAutoConstructList
 * input returns the shared auto-construct list instead of a new list. Any other input is copied in
 * iteration order into a fresh ArrayList and wrapped read-only, so later changes to the caller's
 * collection do not show through.
 */
package software.amazon.awssdk.services.networkmanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class LinkAssociationListCopier {
    /**
     * Elements are added by reference, not rebuilt, so the result holds the same LinkAssociation
     * objects, including any null elements. An empty input gives an empty unmodifiable list, not
     * the placeholder.
     */
    static List<LinkAssociation> copy(Collection<? extends LinkAssociation> linkAssociationListParam) {
        List<LinkAssociation> list;
        if (linkAssociationListParam == null || linkAssociationListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<LinkAssociation> modifiableList = new ArrayList<>(linkAssociationListParam.size());
            linkAssociationListParam.forEach(linkAssociationListElement -> {
                modifiableList.add(linkAssociationListElement);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<LinkAssociation> copyFromBuilder(Collection<? extends LinkAssociation.Builder> linkAssociationListParam) {
        List<LinkAssociation> list;
        if (linkAssociationListParam == null || linkAssociationListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<LinkAssociation> modifiableList = new ArrayList<>(linkAssociationListParam.size());
            linkAssociationListParam.forEach(builder -> {
                // A null builder becomes a null entry rather than being skipped, so the output
                // keeps the input's size and positions. Each non-null builder is built once here,
                // so later edits to it are not reflected in the list.
                modifiableList.add(builder == null ? null : builder.build());
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<LinkAssociation.Builder> copyToBuilder(Collection<? extends LinkAssociation> linkAssociationListParam) {
        List<LinkAssociation.Builder> list;
        if (linkAssociationListParam == null || linkAssociationListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<LinkAssociation.Builder> modifiableList = new ArrayList<>(linkAssociationListParam.size());
            linkAssociationListParam.forEach(linkAssociationListElement -> {
                // Each non-null model is turned into a new builder through toBuilder, and null
                // entries stay in place.
                modifiableList.add(linkAssociationListElement == null ? null : linkAssociationListElement.toBuilder());
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
