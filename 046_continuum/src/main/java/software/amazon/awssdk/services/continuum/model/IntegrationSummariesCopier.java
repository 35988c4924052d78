/*
 * Turns a collection of IntegrationSummary values or builders into an unmodifiable list, with
 * three entry points that share one pattern. A null input, or one that is already an
 * SdkAutoConstructList, yields the shared DefaultSdkAutoConstructList placeholder instead of a
 * copy. Anything else is copied element by element into a new ArrayList wrapped by
 * Collections.unmodifiableList. Null elements stay null in every direction.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class IntegrationSummariesCopier {
    static List<IntegrationSummary> copy(Collection<? extends IntegrationSummary> integrationSummariesParam) {
        List<IntegrationSummary> integrationSummaries;
        // Passing the placeholder through keeps a never-set list apart from one set to empty; an
        // empty ordinary collection still becomes a new empty list, not the placeholder.
        if (integrationSummariesParam != null && !(integrationSummariesParam instanceof SdkAutoConstructList)) {
            // Copying means later changes to the caller's collection do not show through, though
            // the elements themselves are the same objects.
            final List<IntegrationSummary> modifiableList = new ArrayList<>(integrationSummariesParam.size());
            integrationSummariesParam.forEach(e -> modifiableList.add(e));

            integrationSummaries = Collections.unmodifiableList(modifiableList);
        } else {
            integrationSummaries = DefaultSdkAutoConstructList.getInstance();
        }
        return integrationSummaries;
    }

    static List<IntegrationSummary> copyFromBuilder(Collection<? extends IntegrationSummary.Builder> integrationSummariesParam) {
        List<IntegrationSummary> integrationSummaries;
        if (integrationSummariesParam != null && !(integrationSummariesParam instanceof SdkAutoConstructList)) {
            final List<IntegrationSummary> modifiableList = new ArrayList<>(integrationSummariesParam.size());
            integrationSummariesParam.forEach(e -> {
                // Each builder is built once at copy time, so edits made to it afterward are not
                // reflected in the returned list.
                IntegrationSummary member = e == null ? null : e.build();
                modifiableList.add(member);
            });

            integrationSummaries = Collections.unmodifiableList(modifiableList);
        } else {
            integrationSummaries = DefaultSdkAutoConstructList.getInstance();
        }
        return integrationSummaries;
    }

    static List<IntegrationSummary.Builder> copyToBuilder(Collection<? extends IntegrationSummary> integrationSummariesParam) {
        List<IntegrationSummary.Builder> integrationSummaries;
        if (integrationSummariesParam != null && !(integrationSummariesParam instanceof SdkAutoConstructList)) {
            final List<IntegrationSummary.Builder> modifiableList = new ArrayList<>(integrationSummariesParam.size());
            integrationSummariesParam.forEach(e -> {
                IntegrationSummary.Builder member = e == null ? null : e.toBuilder();
                modifiableList.add(member);
            });

            integrationSummaries = Collections.unmodifiableList(modifiableList);
        } else {
            integrationSummaries = DefaultSdkAutoConstructList.getInstance();
        }
        return integrationSummaries;
    }
}
