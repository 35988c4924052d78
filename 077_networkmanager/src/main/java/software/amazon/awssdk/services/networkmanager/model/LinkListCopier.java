/*
 * Produces unmodifiable List<Link> snapshots for model fields from Link values or Link builders,
 * and turns Link values back into builders. Each method treats a null or SdkAutoConstructList
 * input as unset and returns the shared auto-construct list. Other input is copied element by
 * element in iteration order, and null entries keep their positions.
 */
package software.amazon.awssdk.services.networkmanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class LinkListCopier {
    static List<Link> copy(Collection<? extends Link> linkListParam) {
        List<Link> list;
        // An empty but real collection takes the else branch and yields a new empty unmodifiable
        // list, which is kept apart from the unset placeholder.
        if (linkListParam == null || linkListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Link> modifiableList = new ArrayList<>(linkListParam.size());
            linkListParam.forEach(linkListElement -> {
                modifiableList.add(linkListElement);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Link> copyFromBuilder(Collection<? extends Link.Builder> linkListParam) {
        List<Link> list;
        if (linkListParam == null || linkListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Link> modifiableList = new ArrayList<>(linkListParam.size());
            linkListParam.forEach(builder -> {
                // Building happens here, once per builder, so the returned list holds finished
                // Link objects that later builder edits cannot change.
                modifiableList.add(builder == null ? null : builder.build());
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Link.Builder> copyToBuilder(Collection<? extends Link> linkListParam) {
        List<Link.Builder> list;
        if (linkListParam == null || linkListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Link.Builder> modifiableList = new ArrayList<>(linkListParam.size());
            linkListParam.forEach(linkListElement -> {
                // Each non-null Link is converted with toBuilder, so callers get editable builders
                // in the same order.
                modifiableList.add(linkListElement == null ? null : linkListElement.toBuilder());
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
