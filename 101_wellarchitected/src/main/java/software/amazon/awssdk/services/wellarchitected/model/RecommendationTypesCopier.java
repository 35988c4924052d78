/*
 * Makes unmodifiable copies of recommendation type string lists and converts them to and from
 * RecommendationType, using the same steps as RecommendationTypeListCopier. Null input, or input
 * that is already an SdkAutoConstructList, returns the shared DefaultSdkAutoConstructList
 * instance. Other input is copied in iteration order into a new ArrayList of the same size and
 * then wrapped unmodifiable.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecommendationTypesCopier {
    static List<String> copy(Collection<String> recommendationTypesParam) {
        List<String> list;
        // Empty but real collections fall through to the copy branch and give an empty
        // unmodifiable list.
        if (recommendationTypesParam != null && !(recommendationTypesParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationTypesParam.size());
            // The strings, nulls included, are copied unchanged and are not checked against any
            // constant.
            recommendationTypesParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<RecommendationType> recommendationTypesParam) {
        List<String> list;
        if (recommendationTypesParam != null && !(recommendationTypesParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<String>(recommendationTypesParam.size());
            recommendationTypesParam.forEach(entry -> {
                // A null constant becomes a null string; every other constant becomes its toString
                // value, in the same position.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RecommendationType> copyStringToEnum(Collection<String> recommendationTypesParam) {
        List<RecommendationType> list;
        if (recommendationTypesParam != null && !(recommendationTypesParam instanceof SdkAutoConstructList)) {
            List<RecommendationType> modifiableList = new ArrayList<RecommendationType>(recommendationTypesParam.size());
            recommendationTypesParam.forEach(entry -> {
                // Every string, null included, is handed to RecommendationType.fromValue with no
                // check here, so one element is added per input element.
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
