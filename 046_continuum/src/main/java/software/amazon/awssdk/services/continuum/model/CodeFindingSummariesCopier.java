/*
 * Copies FindingSummary lists for the model and builder code in three forms: as plain models, as
 * models built from builders, or as builders made from models. In each method, a null input or an
 * input that is already an SdkAutoConstructList maps to the shared DefaultSdkAutoConstructList
 * instance, marking the member as unset. Any other collection, even an empty one, is copied
 * element by element into a new ArrayList and wrapped as unmodifiable. The result is detached from
 * the caller's collection.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class CodeFindingSummariesCopier {
    /**
     * The copy is shallow: entries, including nulls, are added as the same references, so only the
     * list structure is copied.
     */
    static List<FindingSummary> copy(
            Collection<? extends FindingSummary> codeFindingSummariesParam) {
        List<FindingSummary> list;
        if (codeFindingSummariesParam == null
                || codeFindingSummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FindingSummary> modifiableList = new ArrayList<>(
                    codeFindingSummariesParam.size());
            codeFindingSummariesParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<FindingSummary> copyFromBuilder(
            Collection<? extends FindingSummary.Builder> codeFindingSummariesParam) {
        List<FindingSummary> list;
        if (codeFindingSummariesParam == null
                || codeFindingSummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FindingSummary> modifiableList = new ArrayList<>(
                    codeFindingSummariesParam.size());
            // A null builder is kept as a null entry and is not built, so an input of [b1, null]
            // gives [b1.build(), null].
            codeFindingSummariesParam.forEach(entry -> {
                FindingSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<FindingSummary.Builder> copyToBuilder(
            Collection<? extends FindingSummary> codeFindingSummariesParam) {
        List<FindingSummary.Builder> list;
        if (codeFindingSummariesParam == null
                || codeFindingSummariesParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FindingSummary.Builder> modifiableList = new ArrayList<>(
                    codeFindingSummariesParam.size());
            // Non-null summaries become builders via toBuilder, and the output has the same length
            // and order as the input.
            codeFindingSummariesParam.forEach(entry -> {
                FindingSummary.Builder member = entry == null ? null : entry
                        .toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
