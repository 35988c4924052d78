/*
 * Copies collections of BatchExportFindingError values or their builders into unmodifiable lists
 * of the same size and order. All three methods return the shared DefaultSdkAutoConstructList
 * instance for a null or SdkAutoConstructList input. The request class's has-method treats that
 * instance as a list never set, so an unset list stays unset after copying, while a caller's empty
 * list stays a real empty list.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BatchExportFindingErrorListCopier {

  static List<BatchExportFindingError> copy(
      Collection<? extends BatchExportFindingError> batchExportFindingErrorListParam) {
    List<BatchExportFindingError> list;
    if (batchExportFindingErrorListParam != null
        && !(batchExportFindingErrorListParam instanceof SdkAutoConstructList)) {
      // The fresh list keeps later changes to the caller's collection from showing through, and
      // null elements are kept rather than skipped.
      List<BatchExportFindingError> modifiableList = new ArrayList<>(batchExportFindingErrorListParam.size());
      batchExportFindingErrorListParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<BatchExportFindingError> copyFromBuilder(
      Collection<? extends BatchExportFindingError.Builder> batchExportFindingErrorListParam) {
    List<BatchExportFindingError> list;
    if (batchExportFindingErrorListParam != null
        && !(batchExportFindingErrorListParam instanceof SdkAutoConstructList)) {
      List<BatchExportFindingError> modifiableList = new ArrayList<>(batchExportFindingErrorListParam.size());
      // build() runs once per builder at copy time, so later edits to a builder do not reach the
      // copied list.
      batchExportFindingErrorListParam.forEach(b -> modifiableList.add(b == null ? null : b.build()));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<BatchExportFindingError.Builder> copyToBuilder(
      Collection<? extends BatchExportFindingError> batchExportFindingErrorListParam) {
    List<BatchExportFindingError.Builder> list;
    if (batchExportFindingErrorListParam != null
        && !(batchExportFindingErrorListParam instanceof SdkAutoConstructList)) {
      List<BatchExportFindingError.Builder> modifiableList = new ArrayList<>(batchExportFindingErrorListParam.size());
      batchExportFindingErrorListParam.forEach(b -> modifiableList.add(b == null ? null : b.toBuilder()));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
