/*
 * Turns collections of DataShareAssociation values or builders into the lists that DataShare and
 * its BuilderImpl store and hand out. Each of the three methods builds a fresh unmodifiable list
 * from a real input. A null or SdkAutoConstructList input instead gets the shared
 * DefaultSdkAutoConstructList instance, which DataShare.hasDataShareAssociations reads as never
 * set.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DataShareAssociationListCopier {
    static List<DataShareAssociation> copy(
            Collection<? extends DataShareAssociation> dataShareAssociationListParam) {
        List<DataShareAssociation> list;
        // An empty but real collection still takes this branch. So an empty ArrayList yields an
        // empty unmodifiable list, and hasDataShareAssociations returns true; null yields the
        // sentinel, and it returns false.
        if (dataShareAssociationListParam != null && !(dataShareAssociationListParam instanceof SdkAutoConstructList)) {
            List<DataShareAssociation> modifiableList = new ArrayList<>();
            // Only references are copied, so the association objects are shared, but later adds or
            // removes on the caller's collection do not reach the stored list.
            dataShareAssociationListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<DataShareAssociation> copyFromBuilder(
            Collection<? extends DataShareAssociation.Builder> dataShareAssociationListParam) {
        List<DataShareAssociation> list;
        if (dataShareAssociationListParam != null && !(dataShareAssociationListParam instanceof SdkAutoConstructList)) {
            List<DataShareAssociation> modifiableList = new ArrayList<>();
            dataShareAssociationListParam.forEach(entry -> {
                // Each builder is built here, so a null entry throws NullPointerException and the
                // whole copy fails.
                DataShareAssociation member = entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<DataShareAssociation.Builder> copyToBuilder(
            Collection<? extends DataShareAssociation> dataShareAssociationListParam) {
        List<DataShareAssociation.Builder> list;
        if (dataShareAssociationListParam != null && !(dataShareAssociationListParam instanceof SdkAutoConstructList)) {
            List<DataShareAssociation.Builder> modifiableList = new ArrayList<>();
            dataShareAssociationListParam.forEach(entry -> {
                // BuilderImpl.getDataShareAssociations calls this and turns a sentinel result back
                // into null.
                DataShareAssociation.Builder member = entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
