/*
 * Copies lists of recommendation type strings and converts them to and from RecommendationType
 * constants, returning lists that cannot be modified. A null argument or an SdkAutoConstructList
 * gives the shared DefaultSdkAutoConstructList instance. Any other argument is walked in iteration
 * order into a new ArrayList sized to the input, so positions are kept one for one.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecommendationTypeListCopier {
    static List<String> copy(Collection<String> recommendationTypeListParam) {
        List<String> list;
        // The instanceof check passes an explicit empty list through as an empty copy, instead of
        // folding it into the auto-construct instance.
        if (recommendationTypeListParam != null && !(recommendationTypeListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationTypeListParam.size());
            // Plain string copy: values and nulls are kept as they are, with no check against
            // RecommendationType.
            recommendationTypeListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<RecommendationType> recommendationTypeListParam) {
        List<String> list;
        if (recommendationTypeListParam != null && !(recommendationTypeListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationTypeListParam.size());
            recommendationTypeListParam.forEach(entry -> {
                // Null stays null; any other constant is written through its toString, so the
                // output size always equals the input size.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RecommendationType> copyStringToEnum(Collection<String> recommendationTypeListParam) {
        List<RecommendationType> list;
        if (recommendationTypeListParam != null && !(recommendationTypeListParam instanceof SdkAutoConstructList)) {
            List<RecommendationType> modifiableList = new ArrayList<RecommendationType>(recommendationTypeListParam.size());
            recommendationTypeListParam.forEach(entry -> {
                // There is no null guard here; each string, null included, goes straight to
                // RecommendationType.fromValue, which decides the result.
                RecommendationType result = RecommendationType.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
