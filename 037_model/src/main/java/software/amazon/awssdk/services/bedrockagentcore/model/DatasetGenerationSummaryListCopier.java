/*
 * Copies collections of DatasetGenerationSummary into unmodifiable lists in three ways: model to
 * model, builder to model by building each element, and model to builder by calling toBuilder on
 * each. Every method treats a null input and an SdkAutoConstructList input alike and returns the
 * shared DefaultSdkAutoConstructList instance for both. A list that was never set therefore stays
 * distinguishable from one the caller set, even when the caller's list is empty.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class DatasetGenerationSummaryListCopier {
    static List<DatasetGenerationSummary> copy(Collection<? extends DatasetGenerationSummary> datasetGenerationSummaryListParam) {
        List<DatasetGenerationSummary> _result;
        // An empty but ordinary collection passes this check and yields a new empty unmodifiable
        // list rather than the auto-construct instance, which keeps "set to empty" apart from
        // "never set".
        if (datasetGenerationSummaryListParam != null && !(datasetGenerationSummaryListParam instanceof SdkAutoConstructList)) {
            List<DatasetGenerationSummary> _modifiableResult = new ArrayList(datasetGenerationSummaryListParam.size());
            // Elements are added by reference, not copied, and a null element stays null in the
            // result; because they go into a new ArrayList, later changes to the argument
            // collection do not reach the returned list.
            datasetGenerationSummaryListParam.forEach(e -> _modifiableResult.add(e));
            _result = Collections.unmodifiableList(_modifiableResult);
        } else {
            _result = DefaultSdkAutoConstructList.getInstance();
        }
        return _result;
    }

    static List<DatasetGenerationSummary> copyFromBuilder(
            Collection<? extends DatasetGenerationSummary.Builder> datasetGenerationSummaryListParam) {
        List<DatasetGenerationSummary> _result;
        if (datasetGenerationSummaryListParam != null && !(datasetGenerationSummaryListParam instanceof SdkAutoConstructList)) {
            List<DatasetGenerationSummary> _modifiableResult = new ArrayList(datasetGenerationSummaryListParam.size());
            datasetGenerationSummaryListParam.forEach(e -> {
                // A null builder maps to a null member instead of failing, so the result has the
                // same size and order as the input.
                DatasetGenerationSummary _member = (DatasetGenerationSummary) (e == null ? null : e.build());
                _modifiableResult.add(_member);
            });
            _result = Collections.unmodifiableList(_modifiableResult);
        } else {
            _result = DefaultSdkAutoConstructList.getInstance();
        }
        return _result;
    }

    static List<DatasetGenerationSummary.Builder> copyToBuilder(
            Collection<? extends DatasetGenerationSummary> datasetGenerationSummaryListParam) {
        List<DatasetGenerationSummary.Builder> _result;
        if (datasetGenerationSummaryListParam != null && !(datasetGenerationSummaryListParam instanceof SdkAutoConstructList)) {
            List<DatasetGenerationSummary.Builder> _modifiableResult = new ArrayList(datasetGenerationSummaryListParam.size());
            datasetGenerationSummaryListParam.forEach(e -> {
                // A null summary yields a null builder, mirroring copyFromBuilder; each non-null
                // summary is replaced by the builder its toBuilder returns.
                DatasetGenerationSummary.Builder _member = (DatasetGenerationSummary.Builder) (e == null ? null : e.toBuilder());
                _modifiableResult.add(_member);
            });
            _result = Collections.unmodifiableList(_modifiableResult);
        } else {
            _result = DefaultSdkAutoConstructList.getInstance();
        }
        return _result;
    }
}
