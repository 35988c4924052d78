/*
 * Copies collections of ReportGenerationResult into unmodifiable lists in three forms: models to
 * models, builders to built models, and models to fresh builders. All three methods treat a null
 * input or an SdkAutoConstructList input alike, returning the shared DefaultSdkAutoConstructList
 * instance instead of a new list.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ReportGenerationResultListCopier {
    static List<ReportGenerationResult> copy(Collection<? extends ReportGenerationResult> reportGenerationResultListParam) {
        List<ReportGenerationResult> list;
        // An input that is already an auto-construct list is not copied, so an unset list stays
        // recognisable as unset rather than becoming an ordinary empty list.
        if (reportGenerationResultListParam != null && !(reportGenerationResultListParam instanceof SdkAutoConstructList)) {
            List<ReportGenerationResult> modifiableList = new ArrayList<>(reportGenerationResultListParam.size());
            // Elements are added as given, so the outer list is new but it holds the same result
            // objects.
            reportGenerationResultListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<ReportGenerationResult> copyFromBuilder(Collection<? extends ReportGenerationResult.Builder> reportGenerationResultListParam) {
        List<ReportGenerationResult> list;
        if (reportGenerationResultListParam != null && !(reportGenerationResultListParam instanceof SdkAutoConstructList)) {
            List<ReportGenerationResult> modifiableList = new ArrayList<>(reportGenerationResultListParam.size());
            reportGenerationResultListParam.forEach(entry -> {
                // Null builders stay as null entries rather than being skipped, so positions match
                // the input.
                ReportGenerationResult member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<ReportGenerationResult.Builder> copyToBuilder(Collection<? extends ReportGenerationResult> reportGenerationResultListParam) {
        List<ReportGenerationResult.Builder> list;
        if (reportGenerationResultListParam != null && !(reportGenerationResultListParam instanceof SdkAutoConstructList)) {
            List<ReportGenerationResult.Builder> modifiableList = new ArrayList<>(reportGenerationResultListParam.size());
            reportGenerationResultListParam.forEach(entry -> {
                // toBuilder gives a new BuilderImpl filled from the model's fields, so changing it
                // leaves the model untouched.
                ReportGenerationResult.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            // Only the list is read-only; the builders inside it stay mutable.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
