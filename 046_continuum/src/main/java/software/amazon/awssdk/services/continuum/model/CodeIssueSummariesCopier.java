/*
 * Copies IssueSummary lists into unmodifiable lists, keeping the elements as given, building them
 * from builders, or turning them into builders. Every method first sends a null argument or an
 * SdkAutoConstructList to the shared DefaultSdkAutoConstructList instance, which marks the member
 * as unset. Any other collection is copied in order into a presized ArrayList and wrapped
 * read-only, so an explicitly empty input returns a distinct empty list.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class CodeIssueSummariesCopier {
    /**
     * A shallow copy: element references, nulls included, go into the new list unchanged.
     */
    static List<IssueSummary> copy(
            Collection<? extends IssueSummary> codeIssueSummariesParam) {
        List<IssueSummary> list;
        if (codeIssueSummariesParam == null
                || codeIssueSummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<IssueSummary> modifiableList = new ArrayList<>(
                    codeIssueSummariesParam.size());
            codeIssueSummariesParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<IssueSummary> copyFromBuilder(
            Collection<? extends IssueSummary.Builder> codeIssueSummariesParam) {
        List<IssueSummary> list;
        if (codeIssueSummariesParam == null
                || codeIssueSummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<IssueSummary> modifiableList = new ArrayList<>(
                    codeIssueSummariesParam.size());
            // Null builders yield null entries instead of failing, which keeps the list's size and
            // order equal to the input's.
            codeIssueSummariesParam.forEach(entry -> {
                IssueSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<IssueSummary.Builder> copyToBuilder(
            Collection<? extends IssueSummary> codeIssueSummariesParam) {
        List<IssueSummary.Builder> list;
        if (codeIssueSummariesParam == null
                || codeIssueSummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<IssueSummary.Builder> modifiableList = new ArrayList<>(
                    codeIssueSummariesParam.size());
            // Each non-null summary is converted with toBuilder, so the result holds one builder
            // or null per input position.
            codeIssueSummariesParam.forEach(entry -> {
                IssueSummary.Builder member = entry == null ? null : entry
                        .toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
