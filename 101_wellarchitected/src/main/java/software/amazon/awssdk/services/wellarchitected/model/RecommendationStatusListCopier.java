/*
 * Copies lists of recommendation status strings and converts between those strings and
 * RecommendationStatus constants. Each of the three methods returns the shared
 * DefaultSdkAutoConstructList instance for a null argument or an SdkAutoConstructList. Any other
 * argument is copied element by element into a new presized ArrayList, which is then returned
 * behind Collections.unmodifiableList, so callers cannot change it.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecommendationStatusListCopier {
    static List<String> copy(Collection<String> recommendationStatusListParam) {
        List<String> list;
        // An explicit empty collection is copied to an empty unmodifiable list. Only null and
        // auto-constructed input give the shared instance.
        if (recommendationStatusListParam != null && !(recommendationStatusListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationStatusListParam.size());
            // The strings are copied unchanged, nulls included; nothing is checked against the
            // RecommendationStatus constants.
            recommendationStatusListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<RecommendationStatus> recommendationStatusListParam) {
        List<String> list;
        if (recommendationStatusListParam != null && !(recommendationStatusListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationStatusListParam.size());
            recommendationStatusListParam.forEach(entry -> {
                // A null constant gives a null string; any other constant is written as its
                // toString value, keeping input order.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RecommendationStatus> copyStringToEnum(Collection<String> recommendationStatusListParam) {
        List<RecommendationStatus> list;
        if (recommendationStatusListParam != null && !(recommendationStatusListParam instanceof SdkAutoConstructList)) {
            List<RecommendationStatus> modifiableList = new ArrayList<RecommendationStatus>(
                    recommendationStatusListParam.size());
            recommendationStatusListParam.forEach(entry -> {
                // Each string, null included, is passed to RecommendationStatus.fromValue with no
                // check here, so how null and unlisted strings are handled depends on that method.
                RecommendationStatus result = RecommendationStatus.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
