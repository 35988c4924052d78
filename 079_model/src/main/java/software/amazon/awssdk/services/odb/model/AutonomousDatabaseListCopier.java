/*
 * Copies lists of AutonomousDatabaseSummary values in three ways: as they are, built from their
 * builders, or turned into builders. All three methods follow the same path. A null input, or one
 * that is already an SdkAutoConstructList, yields the shared DefaultSdkAutoConstructList instance.
 * Any other input is copied element by element into a new list sized to the input and returned
 * read-only, so later changes to the input collection's structure do not reach the copy.
 */
package software.amazon.awssdk.services.odb.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AutonomousDatabaseListCopier {
    static List<AutonomousDatabaseSummary> copy(Collection<? extends AutonomousDatabaseSummary> autonomousDatabaseListParam) {
        // The list is created only for a non-null input that is not an SdkAutoConstructList;
        // leaving it null selects the shared auto-construct instance below.
        List<AutonomousDatabaseSummary> list = !(autonomousDatabaseListParam instanceof SdkAutoConstructList)
                && autonomousDatabaseListParam != null ? new ArrayList<>(autonomousDatabaseListParam.size()) : null;

        if (list != null) {
            // Entries are added by reference, so the summary objects are shared with the input,
            // and null entries are kept.
            autonomousDatabaseListParam.forEach(entry -> {
                list.add(entry);
            });

            return Collections.unmodifiableList(list);
        } else {

            return DefaultSdkAutoConstructList.getInstance();
        }
    }

    static List<AutonomousDatabaseSummary> copyFromBuilder(
            Collection<? extends AutonomousDatabaseSummary.Builder> autonomousDatabaseListParam) {
        List<AutonomousDatabaseSummary> list = !(autonomousDatabaseListParam instanceof SdkAutoConstructList)
                && autonomousDatabaseListParam != null ? new ArrayList<>(autonomousDatabaseListParam.size()) : null;

        if (list != null) {
            autonomousDatabaseListParam.forEach(entry -> {
                // A null builder stays a null entry instead of being built, so size and positions
                // match the input; for example, three builders with the middle one null give
                // [built, null, built].
                AutonomousDatabaseSummary member = entry == null ? null : entry.build();
                list.add(member);
            });

            return Collections.unmodifiableList(list);
        } else {

            return DefaultSdkAutoConstructList.getInstance();
        }
    }

    static List<AutonomousDatabaseSummary.Builder> copyToBuilder(
            Collection<? extends AutonomousDatabaseSummary> autonomousDatabaseListParam) {
        List<AutonomousDatabaseSummary.Builder> list = !(autonomousDatabaseListParam instanceof SdkAutoConstructList)
                && autonomousDatabaseListParam != null ? new ArrayList<>(autonomousDatabaseListParam.size()) : null;

        if (list != null) {
            autonomousDatabaseListParam.forEach(entry -> {
                // Each summary becomes a fresh builder through toBuilder, and null entries stay
                // null.
                AutonomousDatabaseSummary.Builder member = entry == null ? null : entry.toBuilder();
                list.add(member);
            });

            return Collections.unmodifiableList(list);
        } else {

            return DefaultSdkAutoConstructList.getInstance();
        }
    }
}
