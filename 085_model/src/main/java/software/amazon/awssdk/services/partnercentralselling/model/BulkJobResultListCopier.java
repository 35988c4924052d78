/*
 * Converts lists of BulkJobResult between plain, builder and model form, each time into a new
 * unmodifiable list. A null input or an SdkAutoConstructList input short-circuits to the shared
 * DefaultSdkAutoConstructList instance, so the unset marker passes through every method unchanged
 * in kind.
 */
package software.amazon.awssdk.services.partnercentralselling.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BulkJobResultListCopier {
    static List<BulkJobResult> copy(Collection<? extends BulkJobResult> bulkJobResultListParam) {
        List<BulkJobResult> bulkJobResultListCopy;
        if (bulkJobResultListParam == null || bulkJobResultListParam instanceof SdkAutoConstructList) {
            bulkJobResultListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<BulkJobResult> modifiableList = new ArrayList<>(bulkJobResultListParam.size());
            // Elements are added by reference in iteration order, nulls included; wrapping the new
            // ArrayList means callers can neither modify the result nor see later changes to the
            // input through it.
            bulkJobResultListParam.forEach(entry -> modifiableList.add(entry));
            bulkJobResultListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bulkJobResultListCopy;
    }

    // This will produce a copy of a list, where each list member is changed from a
    // builder type to a modeled type.
    static List<BulkJobResult> copyFromBuilder(Collection<? extends BulkJobResult.Builder> bulkJobResultListParam) {
        List<BulkJobResult> bulkJobResultListCopy;
        if (bulkJobResultListParam == null || bulkJobResultListParam instanceof SdkAutoConstructList) {
            bulkJobResultListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<BulkJobResult> modifiableList = new ArrayList<>(bulkJobResultListParam.size());
            bulkJobResultListParam.forEach(entry -> {
                // A null builder is kept as a null element; any other builder is built here, once,
                // when the copy is made.
                BulkJobResult member = (entry == null) ? null : entry.build();
                modifiableList.add(member);
            });
            bulkJobResultListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bulkJobResultListCopy;
    }

    // This will produce a copy of a list, where each list member is changed from a
    // modeled type to a builder.
    static List<BulkJobResult.Builder> copyToBuilder(Collection<? extends BulkJobResult> bulkJobResultListParam) {
        List<BulkJobResult.Builder> bulkJobResultListCopy;
        if (bulkJobResultListParam == null || bulkJobResultListParam instanceof SdkAutoConstructList) {
            bulkJobResultListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<BulkJobResult.Builder> modifiableList = new ArrayList<>(bulkJobResultListParam.size());
            bulkJobResultListParam.forEach(entry -> {
                // Mirror of copyFromBuilder: for an input of two results [r, null] the output is
                // [r.toBuilder(), null], still two entries long.
                BulkJobResult.Builder member = (entry == null) ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            // Callers receive builders inside a read-only list: the builders themselves can still
            // be changed, but entries cannot be added or removed.
            bulkJobResultListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bulkJobResultListCopy;
    }
}
