/*
 * Converts lists of JobDetail between built objects and builders. copy produces a shallow
 * read-only copy, copyFromBuilder calls build on each builder, and copyToBuilder calls toBuilder
 * on each detail. All three methods return the shared auto-construct marker when the input is null
 * or already a marker.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class JobDetailListCopier {
  static List<JobDetail> copy(Collection<? extends JobDetail> jobDetailListParam) {
    List<JobDetail> returnValue;
    // A null input and a marker input are both treated as "not set" and give back the shared
    // marker.
    if (jobDetailListParam == null || jobDetailListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      // An explicitly empty input is copied to a read-only empty list instead, which keeps it
      // apart from the marker.
      List<JobDetail> modifiableList = new ArrayList<>(jobDetailListParam.size());
      jobDetailListParam
          .forEach(
              entry -> {
                modifiableList.add(entry);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobDetail> copyFromBuilder(Collection<? extends JobDetail.Builder> jobDetailListParam) {
    List<JobDetail> returnValue;
    if (jobDetailListParam == null || jobDetailListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobDetail> modifiableList = new ArrayList<>(jobDetailListParam.size());
      jobDetailListParam
          .forEach(
              entry -> {
                // A builder that is null stays null in the output, and the order of entries is
                // kept.
                JobDetail member = entry == null ? null : entry.build();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobDetail.Builder> copyToBuilder(Collection<? extends JobDetail> jobDetailListParam) {
    List<JobDetail.Builder> returnValue;
    if (jobDetailListParam == null || jobDetailListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobDetail.Builder> modifiableList = new ArrayList<>(jobDetailListParam.size());
      jobDetailListParam
          .forEach(
              entry -> {
                // Converts each detail with toBuilder and passes nulls through.
                JobDetail.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }
}
