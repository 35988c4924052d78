/*
 * Converts lists of finding status filters between their string form and FindingStatus, and also
 * copies plain string lists. All three methods turn a null argument or an SdkAutoConstructList
 * into the DefaultSdkAutoConstructList instance. Otherwise they fill a presized ArrayList in
 * iteration order and return it wrapped by Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FindingStatusFilterListCopier {
    static List<String> copy(Collection<String> findingStatusFilterListParam) {
        List<String> list;
        if (findingStatusFilterListParam == null || findingStatusFilterListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(findingStatusFilterListParam.size());
            findingStatusFilterListParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<FindingStatus> findingStatusFilterListParam) {
        List<String> list;
        if (findingStatusFilterListParam == null || findingStatusFilterListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(findingStatusFilterListParam.size());
            findingStatusFilterListParam.forEach(e -> modifiableList.add(
                e == null ? null : e.toString()));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<FindingStatus> copyStringToEnum(Collection<String> findingStatusFilterListParam) {
        List<FindingStatus> list;
        if (findingStatusFilterListParam == null || findingStatusFilterListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FindingStatus> modifiableList = new ArrayList<>(findingStatusFilterListParam.size());
            // Unlike copyEnumToString, there is no null check here: each string, null included,
            // goes straight to FindingStatus.fromValue, and whatever that returns is stored at the
            // same position.
            findingStatusFilterListParam.forEach(e -> modifiableList.add(FindingStatus.fromValue(e)));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
