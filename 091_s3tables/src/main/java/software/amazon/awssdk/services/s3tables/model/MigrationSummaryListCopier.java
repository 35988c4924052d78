/*
 * Copies collections of MigrationSummary models or builders into unmodifiable lists. Null input
 * and an SdkAutoConstructList input both yield the shared DefaultSdkAutoConstructList instance. An
 * explicitly empty collection yields a new empty list, so the two cases stay distinguishable.
 */
package software.amazon.awssdk.services.s3tables.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class MigrationSummaryListCopier {
    /**
     * Shallow copy: element references, their order and any null entries are kept, and later
     * changes to the source do not show in the result.
     */
    static List<MigrationSummary> copy(Collection<? extends MigrationSummary> migrationSummaryListParam) {
        List<MigrationSummary> list;
        if (migrationSummaryListParam != null && !(migrationSummaryListParam instanceof SdkAutoConstructList)) {
            List<MigrationSummary> modifiableList = new ArrayList<>(migrationSummaryListParam.size());
            migrationSummaryListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    /**
     * Builds each builder once in iteration order; null entries stay null rather than failing.
     */
    static List<MigrationSummary> copyFromBuilder(Collection<? extends MigrationSummary.Builder> migrationSummaryListParam) {
        List<MigrationSummary> list;
        if (migrationSummaryListParam != null && !(migrationSummaryListParam instanceof SdkAutoConstructList)) {
            List<MigrationSummary> modifiableList = new ArrayList<>(migrationSummaryListParam.size());
            migrationSummaryListParam.forEach((entry) -> {
                MigrationSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    /**
     * Each model gets its own new builder. The returned list cannot be resized, but the builders
     * inside it stay mutable.
     */
    static List<MigrationSummary.Builder> copyToBuilder(Collection<? extends MigrationSummary> migrationSummaryListParam) {
        List<MigrationSummary.Builder> list;
        if (migrationSummaryListParam != null && !(migrationSummaryListParam instanceof SdkAutoConstructList)) {
            List<MigrationSummary.Builder> modifiableList = new ArrayList<>(migrationSummaryListParam.size());
            migrationSummaryListParam.forEach((entry) -> {
                MigrationSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
