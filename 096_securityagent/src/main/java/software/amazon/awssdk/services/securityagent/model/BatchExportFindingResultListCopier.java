/*
 * Copies collections of BatchExportFindingResult values or their builders into unmodifiable lists,
 * moving elements one at a time into a new ArrayList sized to the input. A null input and an
 * SdkAutoConstructList input both yield the shared DefaultSdkAutoConstructList instance. Because
 * that instance is what a has-method checks for, copying preserves the difference between a list
 * left unset and one set to empty.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BatchExportFindingResultListCopier {

  static List<BatchExportFindingResult> copy(
      Collection<? extends BatchExportFindingResult> batchExportFindingResultListParam) {
    List<BatchExportFindingResult> list;
    if (batchExportFindingResultListParam != null
        && !(batchExportFindingResultListParam instanceof SdkAutoConstructList)) {
      List<BatchExportFindingResult> modifiableList = new ArrayList<>(batchExportFindingResultListParam.size());
      // Elements are added as they are, so the list is a new container holding the same element
      // objects.
      batchExportFindingResultListParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<BatchExportFindingResult> copyFromBuilder(
      Collection<? extends BatchExportFindingResult.Builder> batchExportFindingResultListParam) {
    List<BatchExportFindingResult> list;
    if (batchExportFindingResultListParam != null
        && !(batchExportFindingResultListParam instanceof SdkAutoConstructList)) {
      List<BatchExportFindingResult> modifiableList = new ArrayList<>(batchExportFindingResultListParam.size());
      batchExportFindingResultListParam.forEach(b -> modifiableList.add(b == null ? null : b.build()));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<BatchExportFindingResult.Builder> copyToBuilder(
      Collection<? extends BatchExportFindingResult> batchExportFindingResultListParam) {
    List<BatchExportFindingResult.Builder> list;
    if (batchExportFindingResultListParam != null
        && !(batchExportFindingResultListParam instanceof SdkAutoConstructList)) {
      List<BatchExportFindingResult.Builder> modifiableList = new ArrayList<>(batchExportFindingResultListParam.size());
      // A null element maps to a null builder instead of failing. For example, a two-element input
      // whose second element is null gives a builder followed by null.
      batchExportFindingResultListParam.forEach(b -> modifiableList.add(b == null ? null : b.toBuilder()));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
