/*
 * Copies lists of S3 integration sources for EnvironmentSourceConfiguration's builder. copy stores
 * a caller's collection, copyFromBuilder builds each element builder passed to setS3Sources, and
 * copyToBuilder turns stored models back into builders for getS3Sources. All three follow one
 * rule: a null argument or an auto-construct list yields the shared DefaultSdkAutoConstructList
 * instance, which hasS3Sources reports as unset. Any other collection, even an empty one, yields a
 * new unmodifiable list.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EnvironmentS3SourcesCopier {
    static List<EnvironmentS3IntegrationSource> copy(
            Collection<? extends EnvironmentS3IntegrationSource> environmentS3SourcesParam) {
        List<EnvironmentS3IntegrationSource> list;
        // The instanceof check keeps an unset list unset across toBuilder followed by build,
        // because the builder constructor passes the stored sentinel back through copy; an empty
        // ArrayList here would instead read as explicitly set.
        if (environmentS3SourcesParam != null && !(environmentS3SourcesParam instanceof SdkAutoConstructList)) {
            // Copying into a fresh ArrayList before wrapping means later changes to the caller's
            // collection do not reach the result, though the elements themselves are shared; [a,
            // null, b] gives a three-element list with null kept at index 1.
            List<EnvironmentS3IntegrationSource> modifiableList = new ArrayList<>(environmentS3SourcesParam.size());
            environmentS3SourcesParam.forEach(entry->modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<EnvironmentS3IntegrationSource> copyFromBuilder(
            Collection<? extends EnvironmentS3IntegrationSource.Builder> environmentS3SourcesParam) {
        List<EnvironmentS3IntegrationSource> list;
        if (environmentS3SourcesParam != null && !(environmentS3SourcesParam instanceof SdkAutoConstructList)) {
            List<EnvironmentS3IntegrationSource> modifiableList = new ArrayList<>(environmentS3SourcesParam.size());
            environmentS3SourcesParam.forEach(entry->{
                // Null builders stay null instead of failing, and build() runs once per non-null
                // builder, in iteration order.
                EnvironmentS3IntegrationSource member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<EnvironmentS3IntegrationSource.Builder> copyToBuilder(
            Collection<? extends EnvironmentS3IntegrationSource> environmentS3SourcesParam) {
        List<EnvironmentS3IntegrationSource.Builder> list;
        if (environmentS3SourcesParam != null && !(environmentS3SourcesParam instanceof SdkAutoConstructList)) {
            List<EnvironmentS3IntegrationSource.Builder> modifiableList = new ArrayList<>(environmentS3SourcesParam.size());
            environmentS3SourcesParam.forEach(entry->{
                // A null model maps to a null builder, so the result lines up index for index with
                // the input.
                EnvironmentS3IntegrationSource.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
