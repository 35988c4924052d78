/*
 * Copies lists of recommendation source strings and converts them to and from RecommendationSource
 * constants, always returning an unmodifiable list. Every method sends a null argument or an
 * SdkAutoConstructList to the shared DefaultSdkAutoConstructList instance. Any other argument is
 * copied in iteration order into a new ArrayList of the same size, so the result keeps one element
 * per input element.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecommendationSourceListCopier {
    static List<String> copy(Collection<String> recommendationSourceListParam) {
        List<String> list;
        if (recommendationSourceListParam != null && !(recommendationSourceListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationSourceListParam.size());
            // The strings are added as they are, nulls included, with no check that they name a
            // known source.
            recommendationSourceListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<RecommendationSource> recommendationSourceListParam) {
        List<String> list;
        if (recommendationSourceListParam != null && !(recommendationSourceListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationSourceListParam.size());
            recommendationSourceListParam.forEach(entry -> {
                // Null entries stay null; otherwise toString gives the constant's string. For
                // example, COST_EXPLORER becomes "COST_EXPLORER" and UNKNOWN_TO_SDK_VERSION
                // becomes "null".
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RecommendationSource> copyStringToEnum(Collection<String> recommendationSourceListParam) {
        List<RecommendationSource> list;
        if (recommendationSourceListParam != null && !(recommendationSourceListParam instanceof SdkAutoConstructList)) {
            List<RecommendationSource> modifiableList = new ArrayList<RecommendationSource>(
                    recommendationSourceListParam.size());
            recommendationSourceListParam.forEach(entry -> {
                // fromValue handles null itself, so there is no check here. A null gives null,
                // "CLOUDWATCH" gives CLOUDWATCH, and an unlisted string gives
                // UNKNOWN_TO_SDK_VERSION, so nothing is dropped.
                RecommendationSource result = RecommendationSource.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
