/*
 * Copies lists of JobDefinition to and from their builder form. copy copies the references,
 * copyFromBuilder builds each builder, and copyToBuilder converts each definition to a builder. In
 * all three methods, null and auto-construct input both map to the shared list marker, and any
 * other input yields an unmodifiable list in the input's order.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class JobDefinitionListCopier {
  static List<JobDefinition> copy(Collection<? extends JobDefinition> jobDefinitionListParam) {
    List<JobDefinition> returnValue;
    // An auto-construct input is returned as the marker rather than copied, so the "not set" state
    // carries through unchanged.
    if (jobDefinitionListParam == null || jobDefinitionListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobDefinition> modifiableList = new ArrayList<>(jobDefinitionListParam.size());
      jobDefinitionListParam
          .forEach(
              entry -> {
                // No per-element work is done; null entries are kept, and the definitions are
                // shared with the input.
                modifiableList.add(entry);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobDefinition> copyFromBuilder(Collection<? extends JobDefinition.Builder> jobDefinitionListParam) {
    List<JobDefinition> returnValue;
    if (jobDefinitionListParam == null || jobDefinitionListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobDefinition> modifiableList = new ArrayList<>(jobDefinitionListParam.size());
      jobDefinitionListParam
          .forEach(
              entry -> {
                // A null builder gives a null element; any exception thrown by build propagates to
                // the caller.
                JobDefinition member = entry == null ? null : entry.build();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobDefinition.Builder> copyToBuilder(Collection<? extends JobDefinition> jobDefinitionListParam) {
    List<JobDefinition.Builder> returnValue;
    if (jobDefinitionListParam == null || jobDefinitionListParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      // A collection of three definitions yields three builders, each made by toBuilder on the
      // matching definition.
      List<JobDefinition.Builder> modifiableList = new ArrayList<>(jobDefinitionListParam.size());
      jobDefinitionListParam
          .forEach(
              entry -> {
                JobDefinition.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }
}
