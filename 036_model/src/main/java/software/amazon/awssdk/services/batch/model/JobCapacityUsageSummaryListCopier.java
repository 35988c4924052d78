/*
 * Moves lists of JobCapacityUsageSummary between built and builder form. copy makes a shallow
 * copy, copyFromBuilder calls build per entry, and copyToBuilder calls toBuilder per entry. A null
 * or auto-construct input gives the shared list marker in every method. Any other input gives a
 * read-only list backed by a new ArrayList, so later changes to the source list are not seen.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class JobCapacityUsageSummaryListCopier {
  /**
   * The source collection is never kept. Only its elements are carried over, so the caller may
   * keep changing its own collection without affecting the result.
   */
  static List<JobCapacityUsageSummary> copy(Collection<? extends JobCapacityUsageSummary> jobCapacityUsageSummaryListParam) {
    List<JobCapacityUsageSummary> returnValue;
    if (jobCapacityUsageSummaryListParam == null
        || jobCapacityUsageSummaryListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The list is presized to the input size, so filling it needs no regrowth; an empty input
      // still yields a read-only empty list rather than the marker.
      List<JobCapacityUsageSummary> modifiableList = new ArrayList<>(jobCapacityUsageSummaryListParam.size());
      jobCapacityUsageSummaryListParam
          .forEach(
              entry -> {
                // Summaries are shared, not cloned, so both lists point at the same objects.
                modifiableList.add(entry);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobCapacityUsageSummary> copyFromBuilder(
      Collection<? extends JobCapacityUsageSummary.Builder> jobCapacityUsageSummaryListParam) {
    List<JobCapacityUsageSummary> returnValue;
    if (jobCapacityUsageSummaryListParam == null
        || jobCapacityUsageSummaryListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobCapacityUsageSummary> modifiableList = new ArrayList<>(jobCapacityUsageSummaryListParam.size());
      jobCapacityUsageSummaryListParam.forEach(entry -> {
        // build is skipped for null entries, so for example [b1, null] turns into [b1.build(),
        // null].
        JobCapacityUsageSummary member = entry == null ? null : entry.build();
        modifiableList.add(member);
      });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobCapacityUsageSummary.Builder> copyToBuilder(
      Collection<? extends JobCapacityUsageSummary> jobCapacityUsageSummaryListParam) {
    List<JobCapacityUsageSummary.Builder> returnValue;
    if (jobCapacityUsageSummaryListParam == null
        || jobCapacityUsageSummaryListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The new list keeps the input's iteration order, holding one builder or null per summary.
      List<JobCapacityUsageSummary.Builder> modifiableList = new ArrayList<>(jobCapacityUsageSummaryListParam.size());
      jobCapacityUsageSummaryListParam
          .forEach(
              entry -> {
                // toBuilder is only called on non-null summaries.
                JobCapacityUsageSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }
}
