/*
 * Converts collections of RevenuePathStatistics into unmodifiable lists, either as the same model
 * objects, as models built from builders, or as builders made from models. Each method treats a
 * null input and an SDK auto-construct list the same way, returning the shared instance from
 * DefaultSdkAutoConstructList instead of a new list.
 */
package software.amazon.awssdk.services.wafv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RevenuePathStatisticsListCopier {
    /**
     * Copies references only: the new list holds the same element objects, keeps null entries, and
     * is unaffected by later changes to the input collection.
     */
    static List<RevenuePathStatistics> copy(Collection<? extends RevenuePathStatistics> revenuePathStatisticsListParam) {
        List<RevenuePathStatistics> list;
        // A plain empty ArrayList gets the else branch and becomes a new empty unmodifiable list,
        // so only null or an auto-construct input maps to the shared instance.
        if (revenuePathStatisticsListParam == null || revenuePathStatisticsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<RevenuePathStatistics> modifiableList = new ArrayList<>(revenuePathStatisticsListParam.size());
            revenuePathStatisticsListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<RevenuePathStatistics> copyFromBuilder(Collection<? extends RevenuePathStatistics.Builder> revenuePathStatisticsListParam) {
        List<RevenuePathStatistics> list;
        if (revenuePathStatisticsListParam == null || revenuePathStatisticsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<RevenuePathStatistics> modifiableList = new ArrayList<>(revenuePathStatisticsListParam.size());
            revenuePathStatisticsListParam.forEach(entry -> {
                // A null builder entry stays null at the same position; every other entry is built
                // once into a new model.
                RevenuePathStatistics member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<RevenuePathStatistics.Builder> copyToBuilder(Collection<? extends RevenuePathStatistics> revenuePathStatisticsListParam) {
        List<RevenuePathStatistics.Builder> list;
        if (revenuePathStatisticsListParam == null || revenuePathStatisticsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<RevenuePathStatistics.Builder> modifiableList = new ArrayList<>(revenuePathStatisticsListParam.size());
            revenuePathStatisticsListParam.forEach(entry -> {
                // A null model entry stays null; every other entry gets a new builder prefilled by
                // toBuilder, so changing it never changes the source model.
                RevenuePathStatistics.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
