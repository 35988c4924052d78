/*
 * Copies collections of CodeScanSummary into unmodifiable lists in three ways: models to models,
 * builders to built models, and models to new builders. Every method returns the shared
 * DefaultSdkAutoConstructList instance for null input or for an input that is itself an
 * SdkAutoConstructList, so an unset member stays distinct from an empty list. Null entries are
 * kept as null, not dropped.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class CodeScanSummariesCopier {
    static List<CodeScanSummary> copy(Collection<? extends CodeScanSummary> codeScanSummariesParam) {
        final List<CodeScanSummary> list;
        // An empty collection that is not the placeholder still takes this branch and yields an
        // empty unmodifiable list.
        if (codeScanSummariesParam != null && !(codeScanSummariesParam instanceof SdkAutoConstructList)) {
            List<CodeScanSummary> modifiableList = new ArrayList<>(codeScanSummariesParam.size());
            // Entries are added by reference; the summaries themselves are not copied.
            codeScanSummariesParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<CodeScanSummary> copyFromBuilder(Collection<? extends CodeScanSummary.Builder> codeScanSummariesParam) {
        final List<CodeScanSummary> list;
        if (codeScanSummariesParam != null && !(codeScanSummariesParam instanceof SdkAutoConstructList)) {
            List<CodeScanSummary> modifiableList = new ArrayList<>(codeScanSummariesParam.size());
            codeScanSummariesParam.forEach(entry -> {
                // A null builder stays null so each position matches the input.
                CodeScanSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<CodeScanSummary.Builder> copyToBuilder(Collection<? extends CodeScanSummary> codeScanSummariesParam) {
        final List<CodeScanSummary.Builder> list;
        if (codeScanSummariesParam != null && !(codeScanSummariesParam instanceof SdkAutoConstructList)) {
            List<CodeScanSummary.Builder> modifiableList = new ArrayList<>(codeScanSummariesParam.size());
            codeScanSummariesParam.forEach(entry -> {
                // Each non-null summary is turned into a builder through its toBuilder method.
                CodeScanSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
