/*
 * Copies lists of JobStateTimeLimitAction between the built form and the builder form. copy keeps
 * the action objects, copyFromBuilder builds each builder, and copyToBuilder converts each action
 * with toBuilder. A null or auto-construct input returns the shared list marker in all three
 * methods. Any other input returns an unmodifiable list over a new ArrayList in the input's
 * iteration order, so the caller's collection can change later without effect.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class JobStateTimeLimitActionsCopier {
  static List<JobStateTimeLimitAction> copy(Collection<? extends JobStateTimeLimitAction> jobStateTimeLimitActionsParam) {
    List<JobStateTimeLimitAction> returnValue;
    // An auto-construct input is not copied; the marker is returned so the value still reads as
    // unset.
    if (jobStateTimeLimitActionsParam == null || jobStateTimeLimitActionsParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The list is presized with the input's size, so two actions give a list of two with no
      // resizing.
      List<JobStateTimeLimitAction> modifiableList = new ArrayList<>(jobStateTimeLimitActionsParam.size());
      jobStateTimeLimitActionsParam
          .forEach(
              entry -> {
                // The actions are shared rather than duplicated, and nulls pass through.
                modifiableList.add(entry);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobStateTimeLimitAction> copyFromBuilder(
      Collection<? extends JobStateTimeLimitAction.Builder> jobStateTimeLimitActionsParam) {
    List<JobStateTimeLimitAction> returnValue;
    if (jobStateTimeLimitActionsParam == null || jobStateTimeLimitActionsParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<JobStateTimeLimitAction> modifiableList = new ArrayList<>(jobStateTimeLimitActionsParam.size());
      jobStateTimeLimitActionsParam
          .forEach(
              entry -> {
                // Each builder is built once, in order; a null builder produces a null element.
                JobStateTimeLimitAction member = entry == null ? null : entry.build();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<JobStateTimeLimitAction.Builder> copyToBuilder(
      Collection<? extends JobStateTimeLimitAction> jobStateTimeLimitActionsParam) {
    List<JobStateTimeLimitAction.Builder> returnValue;
    if (jobStateTimeLimitActionsParam == null || jobStateTimeLimitActionsParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The read-only builder list lets the holder change each builder's fields but not the list's
      // length or order.
      List<JobStateTimeLimitAction.Builder> modifiableList = new ArrayList<>(jobStateTimeLimitActionsParam.size());
      jobStateTimeLimitActionsParam
          .forEach(
              entry -> {
                // toBuilder is only called on non-null actions.
                JobStateTimeLimitAction.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }
}
