/*
 * Builds read-only Finding lists from Finding values or from Finding.Builder objects, and
 * read-only builder lists from Finding values. For a null argument or an SdkAutoConstructList,
 * every method returns the DefaultSdkAutoConstructList instance. Any other input is copied in
 * iteration order into a new ArrayList, which is exposed only through
 * Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FindingListCopier {
    static List<Finding> copy(Collection<? extends Finding> findingListParam) {
        List<Finding> list;
        if (findingListParam == null || findingListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Finding> modifiableList = new ArrayList<>(findingListParam.size());
            // Only the list is new; each Finding reference, and any null, is stored as it is.
            findingListParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Finding> copyFromBuilder(Collection<? extends Finding.Builder> findingListParam) {
        List<Finding> list;
        if (findingListParam == null || findingListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<Finding> modifiableList = new ArrayList<>(findingListParam.size());
            findingListParam.forEach(e -> {
                // Null builders are kept as null entries, so three builders with the middle one
                // null give [first.build(), null, third.build()].
                Finding member = (e == null) ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Finding.Builder> copyToBuilder(Collection<? extends Finding> findingListParam) {
        List<Finding.Builder> list;
        if (findingListParam == null || findingListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<Finding.Builder> modifiableList = new ArrayList<>(findingListParam.size());
            findingListParam.forEach(e -> {
                // toBuilder is called only on non-null entries, so nulls pass through at their
                // original positions.
                Finding.Builder member = (e == null) ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
