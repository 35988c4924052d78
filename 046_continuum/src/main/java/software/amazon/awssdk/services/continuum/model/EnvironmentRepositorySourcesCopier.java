/*
 * Copies lists of environment repository sources, either as they are, by building each element
 * from its builder, or by turning each model into a builder. In each method, a null input or an
 * auto-construct list maps to the shared DefaultSdkAutoConstructList instance. Otherwise the
 * method returns an unmodifiable list of the same length and order. Null elements pass through as
 * null in every case.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EnvironmentRepositorySourcesCopier {
    static List<EnvironmentRepositorySource> copy(
            Collection<? extends EnvironmentRepositorySource> environmentRepositorySourcesParam) {
        List<EnvironmentRepositorySource> environmentRepositorySources;
        if (environmentRepositorySourcesParam == null || environmentRepositorySourcesParam instanceof SdkAutoConstructList) {
            environmentRepositorySources = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Only the list is new; the source objects are the same references the caller passed
            // in.
            List<EnvironmentRepositorySource> temp = new ArrayList<>(environmentRepositorySourcesParam.size());
            environmentRepositorySourcesParam.forEach(temp::add);
            environmentRepositorySources = Collections.unmodifiableList(temp);
        }
        return environmentRepositorySources;
    }

    /**
     * Calls build() on each builder, so later edits to those builders do not change the returned
     * sources.
     */
    static List<EnvironmentRepositorySource> copyFromBuilder(
            Collection<? extends EnvironmentRepositorySource.Builder> environmentRepositorySourcesParam) {
        List<EnvironmentRepositorySource> environmentRepositorySources;
        if (environmentRepositorySourcesParam == null || environmentRepositorySourcesParam instanceof SdkAutoConstructList) {
            environmentRepositorySources = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EnvironmentRepositorySource> temp = new ArrayList<>(environmentRepositorySourcesParam.size());
            environmentRepositorySourcesParam.forEach((item) -> {
                // A null builder is kept as a null slot instead of being skipped, so positions in
                // the result match the input one for one.
                EnvironmentRepositorySource newItem = item == null ? null : item.build();
                temp.add(newItem);
            });
            environmentRepositorySources = Collections.unmodifiableList(temp);
        }
        return environmentRepositorySources;
    }

    /**
     * Each toBuilder() call yields an independent builder per element, so editing one does not
     * affect the source model it came from.
     */
    static List<EnvironmentRepositorySource.Builder> copyToBuilder(
            Collection<? extends EnvironmentRepositorySource> environmentRepositorySourcesParam) {
        List<EnvironmentRepositorySource.Builder> environmentRepositorySources;
        if (environmentRepositorySourcesParam == null || environmentRepositorySourcesParam instanceof SdkAutoConstructList) {
            environmentRepositorySources = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EnvironmentRepositorySource.Builder> temp = new ArrayList<>(environmentRepositorySourcesParam.size());
            environmentRepositorySourcesParam.forEach((item) -> {
                // The null check keeps null elements from causing a NullPointerException; they
                // appear as null builders.
                EnvironmentRepositorySource.Builder newItem = item == null ? null : item.toBuilder();
                temp.add(newItem);
            });
            environmentRepositorySources = Collections.unmodifiableList(temp);
        }
        return environmentRepositorySources;
    }
}
