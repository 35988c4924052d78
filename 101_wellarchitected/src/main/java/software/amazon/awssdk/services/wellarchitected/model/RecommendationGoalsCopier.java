/*
 * Builds unmodifiable copies of RecommendationGoal lists and moves them between built objects and
 * builders. Each method first checks for null or an SdkAutoConstructList and returns the shared
 * DefaultSdkAutoConstructList instance in either case. Otherwise it walks the collection in
 * iteration order, fills a new ArrayList sized to the input, and returns it behind
 * Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecommendationGoalsCopier {
    static List<RecommendationGoal> copy(Collection<? extends RecommendationGoal> recommendationGoalsParam) {
        List<RecommendationGoal> list;
        // Only real, caller-supplied collections are copied, so an empty list the caller set
        // explicitly becomes an empty unmodifiable list, not the auto-construct instance.
        if (recommendationGoalsParam != null && !(recommendationGoalsParam instanceof SdkAutoConstructList)) {
            List<RecommendationGoal> modifiableList = new ArrayList<RecommendationGoal>(recommendationGoalsParam.size());
            // The goals themselves are not cloned; the copy holds the same references, and null
            // entries stay in place.
            recommendationGoalsParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RecommendationGoal> copyFromBuilder(
            Collection<? extends RecommendationGoal.Builder> recommendationGoalsParam) {
        List<RecommendationGoal> list;
        if (recommendationGoalsParam != null && !(recommendationGoalsParam instanceof SdkAutoConstructList)) {
            List<RecommendationGoal> modifiableList = new ArrayList<RecommendationGoal>(recommendationGoalsParam.size());
            recommendationGoalsParam.forEach(entry -> {
                // A null builder gives a null goal; any other builder is built once, so the output
                // has the same size and order as the input.
                RecommendationGoal member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<RecommendationGoal.Builder> copyToBuilder(Collection<? extends RecommendationGoal> recommendationGoalsParam) {
        List<RecommendationGoal.Builder> list;
        if (recommendationGoalsParam != null && !(recommendationGoalsParam instanceof SdkAutoConstructList)) {
            List<RecommendationGoal.Builder> modifiableList = new ArrayList<RecommendationGoal.Builder>(
                    recommendationGoalsParam.size());
            recommendationGoalsParam.forEach(entry -> {
                // This is the reverse of copyFromBuilder: each goal becomes a builder through
                // toBuilder, and a null goal becomes a null builder.
                RecommendationGoal.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
