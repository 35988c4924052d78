/*
 * Copies collections of NextStepsHistory into unmodifiable lists in three directions: models to
 * models, builders to models by calling build on each entry, and models to builders by calling
 * toBuilder on each entry. All three map a null input, or one that is already an
 * SdkAutoConstructList, to the shared DefaultSdkAutoConstructList instance.
 */
package software.amazon.awssdk.services.partnercentralselling.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class LifeCycleNextStepsHistoryListCopier {
    static List<NextStepsHistory> copy(Collection<? extends NextStepsHistory> lifeCycleNextStepsHistoryListParam) {
        List<NextStepsHistory> lifeCycleNextStepsHistoryListCopy;
        // A null or auto-construct input yields the shared auto-construct instance. A plain empty
        // ArrayList instead goes through the else branch and yields a new empty unmodifiable list.
        if (lifeCycleNextStepsHistoryListParam == null || lifeCycleNextStepsHistoryListParam instanceof SdkAutoConstructList) {
            lifeCycleNextStepsHistoryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<NextStepsHistory> modifiableList = new ArrayList<>(lifeCycleNextStepsHistoryListParam.size());
            // Entries are added by reference, not copied, so an input of [a, null] yields [a,
            // null].
            lifeCycleNextStepsHistoryListParam.forEach(entry -> modifiableList.add(entry));
            // Only this method holds the wrapped ArrayList, so the returned list cannot change
            // afterwards, and callers that try to modify it get UnsupportedOperationException.
            lifeCycleNextStepsHistoryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return lifeCycleNextStepsHistoryListCopy;
    }

    static List<NextStepsHistory> copyFromBuilder(
            Collection<? extends NextStepsHistory.Builder> lifeCycleNextStepsHistoryListParam) {
        List<NextStepsHistory> lifeCycleNextStepsHistoryListCopy;
        if (lifeCycleNextStepsHistoryListParam == null || lifeCycleNextStepsHistoryListParam instanceof SdkAutoConstructList) {
            lifeCycleNextStepsHistoryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<NextStepsHistory> modifiableList = new ArrayList<>(lifeCycleNextStepsHistoryListParam.size());
            lifeCycleNextStepsHistoryListParam.forEach(entry -> {
                // A null builder is kept as a null element rather than calling build on it, so
                // list positions and size match the input.
                NextStepsHistory member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            lifeCycleNextStepsHistoryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return lifeCycleNextStepsHistoryListCopy;
    }

    static List<NextStepsHistory.Builder> copyToBuilder(Collection<? extends NextStepsHistory> lifeCycleNextStepsHistoryListParam) {
        List<NextStepsHistory.Builder> lifeCycleNextStepsHistoryListCopy;
        if (lifeCycleNextStepsHistoryListParam == null || lifeCycleNextStepsHistoryListParam instanceof SdkAutoConstructList) {
            lifeCycleNextStepsHistoryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<NextStepsHistory.Builder> modifiableList = new ArrayList<>(lifeCycleNextStepsHistoryListParam.size());
            lifeCycleNextStepsHistoryListParam.forEach(entry -> {
                // A null model is kept as a null element rather than calling toBuilder on it.
                NextStepsHistory.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            lifeCycleNextStepsHistoryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return lifeCycleNextStepsHistoryListCopy;
    }
}
