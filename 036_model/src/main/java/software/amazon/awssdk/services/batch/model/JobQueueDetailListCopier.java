/*
 * Copies lists of JobQueueDetail for model objects and their builders. A null or auto-construct
 * input always gives the shared list marker. Any other input is copied element by element into a
 * new ArrayList and returned read-only. copy keeps the details, copyFromBuilder builds them from
 * builders, and copyToBuilder turns them into builders.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class JobQueueDetailListCopier {
  static List<JobQueueDetail> copy(Collection<? extends JobQueueDetail> jobQueueDetailListParam) {
    List<JobQueueDetail> returnValue;
    // Returning the marker instead of a new empty list keeps the difference between a field that
    // was never set and one set to empty.
    if (jobQueueDetailListParam == null || jobQueueDetailListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobQueueDetail> modifiableList = new ArrayList<>(jobQueueDetailListParam.size());
      jobQueueDetailListParam
          .forEach(
              entry -> {
                // This is a shallow copy: the same detail objects appear in both the input and the
                // result.
                modifiableList.add(entry);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobQueueDetail> copyFromBuilder(Collection<? extends JobQueueDetail.Builder> jobQueueDetailListParam) {
    List<JobQueueDetail> returnValue;
    if (jobQueueDetailListParam == null || jobQueueDetailListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobQueueDetail> modifiableList = new ArrayList<>(jobQueueDetailListParam.size());
      jobQueueDetailListParam
          .forEach(
              entry -> {
                // For input [q1, null], the result is [q1.build(), null]; a failing build aborts
                // the whole copy.
                JobQueueDetail member = entry == null ? null : entry.build();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobQueueDetail.Builder> copyToBuilder(Collection<? extends JobQueueDetail> jobQueueDetailListParam) {
    List<JobQueueDetail.Builder> returnValue;
    if (jobQueueDetailListParam == null || jobQueueDetailListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobQueueDetail.Builder> modifiableList = new ArrayList<>(jobQueueDetailListParam.size());
      jobQueueDetailListParam
          .forEach(
              entry -> {
                // Null details give null builders rather than being removed, so indexes still line
                // up with the input.
                JobQueueDetail.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }
}
