/*
 * Copies lists of JobDependency between model and builder form with the same rules in all three
 * methods. Null or auto-construct input gives the shared list marker. Any other input is walked in
 * order into a new ArrayList, which is then wrapped as read-only. copy keeps each element,
 * copyFromBuilder builds it, and copyToBuilder turns it into a builder.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class JobDependencyListCopier {
  static List<JobDependency> copy(Collection<? extends JobDependency> jobDependencyListParam) {
    List<JobDependency> returnValue;
    // The marker check uses instanceof, so any SdkAutoConstructList implementation counts as
    // unset, not only the shared instance.
    if (jobDependencyListParam == null || jobDependencyListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobDependency> modifiableList = new ArrayList<>(jobDependencyListParam.size());
      jobDependencyListParam
          .forEach(
              entry -> {
                modifiableList.add(entry);
              });
      // Wrapping blocks changes through the returned list, and because the backing list is new,
      // changes to the input do not show through either.
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobDependency> copyFromBuilder(Collection<? extends JobDependency.Builder> jobDependencyListParam) {
    List<JobDependency> returnValue;
    if (jobDependencyListParam == null || jobDependencyListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobDependency> modifiableList = new ArrayList<>(jobDependencyListParam.size());
      jobDependencyListParam
          .forEach(
              entry -> {
                // The ternary keeps null slots, so [d1, null, d2] becomes [built d1, null, built
                // d2].
                JobDependency member = entry == null ? null : entry.build();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobDependency.Builder> copyToBuilder(Collection<? extends JobDependency> jobDependencyListParam) {
    List<JobDependency.Builder> returnValue;
    if (jobDependencyListParam == null || jobDependencyListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobDependency.Builder> modifiableList = new ArrayList<>(jobDependencyListParam.size());
      jobDependencyListParam
          .forEach(
              entry -> {
                // Each dependency is given its own builder from toBuilder.
                JobDependency.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }
}
