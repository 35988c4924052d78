/*
 * Converts lists of PerFindingResult between model and builder form while keeping an unset list
 * distinct from a supplied one. Each method maps null or an auto-construct placeholder to the
 * shared DefaultSdkAutoConstructList instance, so the model's hasX checks still report the list as
 * unset. Any other collection is copied entry by entry into a new list and returned wrapped as
 * unmodifiable, so later changes to the caller's collection do not reach it.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PerFindingResultsCopier {
    static List<PerFindingResult> copy(Collection<? extends PerFindingResult> perFindingResultsParam) {
        List<PerFindingResult> list = perFindingResultsParam != null && !(perFindingResultsParam instanceof SdkAutoConstructList) ? new ArrayList<>(perFindingResultsParam.size())
                : DefaultSdkAutoConstructList.getInstance();
        if (perFindingResultsParam != null && !(perFindingResultsParam instanceof SdkAutoConstructList)) {
            // Entries are added as the same references, not rebuilt, and null entries are kept as
            // they are.
            perFindingResultsParam.forEach(entry -> list.add(entry));
            return Collections.unmodifiableList(list);
        }
        return list;
    }

    static List<PerFindingResult> copyFromBuilder(Collection<? extends PerFindingResult.Builder> perFindingResultsParam) {
        List<PerFindingResult> list = perFindingResultsParam != null && !(perFindingResultsParam instanceof SdkAutoConstructList) ? new ArrayList<>(perFindingResultsParam.size())
                : DefaultSdkAutoConstructList.getInstance();
        if (perFindingResultsParam != null && !(perFindingResultsParam instanceof SdkAutoConstructList)) {
            perFindingResultsParam.forEach(entry -> {
                // A null builder becomes a null entry instead of throwing, so a list [b1, null]
                // becomes [b1.build(), null].
                PerFindingResult member = entry == null ? null : entry.build();
                list.add(member);
            });
            return Collections.unmodifiableList(list);
        }
        return list;
    }

    static List<PerFindingResult.Builder> copyToBuilder(Collection<? extends PerFindingResult> perFindingResultsParam) {
        List<PerFindingResult.Builder> list = perFindingResultsParam != null && !(perFindingResultsParam instanceof SdkAutoConstructList) ? new ArrayList<>(perFindingResultsParam.size())
                : DefaultSdkAutoConstructList.getInstance();
        if (perFindingResultsParam != null && !(perFindingResultsParam instanceof SdkAutoConstructList)) {
            perFindingResultsParam.forEach(entry -> {
                // Null results likewise map to null builders, and each other entry gets its own
                // builder from toBuilder.
                PerFindingResult.Builder member = entry == null ? null : entry.toBuilder();
                list.add(member);
            });
            return Collections.unmodifiableList(list);
        }
        return list;
    }
}
