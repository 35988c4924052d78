/*
 * Builds read-only lists of batch record identifiers, turning built identifier objects into
 * builders or builders into identifiers, or copying them as they are. All three methods follow one
 * pattern. A null input, or one that is already an SDK auto-construct list, yields the shared
 * empty list from DefaultSdkAutoConstructList. Any other input is copied into a new ArrayList of
 * the same size and wrapped with Collections.unmodifiableList, so later changes to the caller's
 * collection do not show in the result.
 */
package software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class UnprocessedIdentifiersCopier {
  static List<BatchGetRecordIdentifier> copy(
      Collection<? extends BatchGetRecordIdentifier> unprocessedIdentifiersParam) {
    List<BatchGetRecordIdentifier> list;
    // An auto-construct input is swapped for the shared instance rather than copied, so the result
    // stays an auto-construct list instead of becoming an ordinary empty ArrayList.
    if (unprocessedIdentifiersParam == null
        || unprocessedIdentifiersParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<BatchGetRecordIdentifier> modifiableList =
          new ArrayList<BatchGetRecordIdentifier>(unprocessedIdentifiersParam.size());
      // Entries are added by reference, null entries included; only the list itself is new.
      unprocessedIdentifiersParam.forEach(
          (BatchGetRecordIdentifier entry) -> {
            modifiableList.add(entry);
          });
      list = Collections.unmodifiableList(modifiableList);
    }
    return list;
  }

  static List<BatchGetRecordIdentifier> copyFromBuilder(
      Collection<? extends BatchGetRecordIdentifier.Builder> unprocessedIdentifiersParam) {
    List<BatchGetRecordIdentifier> list;
    if (unprocessedIdentifiersParam == null
        || unprocessedIdentifiersParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<BatchGetRecordIdentifier> modifiableList =
          new ArrayList<BatchGetRecordIdentifier>(unprocessedIdentifiersParam.size());
      unprocessedIdentifiersParam.forEach(
          (BatchGetRecordIdentifier.Builder entry) -> {
            // A null builder becomes a null element instead of failing on build(). Each other
            // builder is built at copy time, so later edits to that builder do not change this
            // list.
            BatchGetRecordIdentifier member = entry != null ? entry.build() : null;
            modifiableList.add(member);
          });
      list = Collections.unmodifiableList(modifiableList);
    }
    return list;
  }

  static List<BatchGetRecordIdentifier.Builder> copyToBuilder(
      Collection<? extends BatchGetRecordIdentifier> unprocessedIdentifiersParam) {
    List<BatchGetRecordIdentifier.Builder> list;
    if (unprocessedIdentifiersParam == null
        || unprocessedIdentifiersParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<BatchGetRecordIdentifier.Builder> modifiableList =
          new ArrayList<BatchGetRecordIdentifier.Builder>(unprocessedIdentifiersParam.size());
      unprocessedIdentifiersParam.forEach(
          (BatchGetRecordIdentifier entry) -> {
            // A null identifier stays null instead of failing on toBuilder(), so the result has
            // the same size and order as the input.
            BatchGetRecordIdentifier.Builder member = entry != null ? entry.toBuilder() : null;
            modifiableList.add(member);
          });
      list = Collections.unmodifiableList(modifiableList);
    }
    return list;
  }
}
