/*
 * Copies PriorityCount lists three ways: value copy, builder to value, and value to builder. Any
 * null or SdkAutoConstructList argument returns the auto-construct placeholder instead of an empty
 * list, so a missing member stays missing. For other arguments the elements are copied or
 * converted one by one in iteration order, and the new list is wrapped so that callers cannot
 * change it.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PriorityCountListCopier {
  static List<PriorityCount> copy(Collection<? extends PriorityCount> priorityCountListParam) {
    List<PriorityCount> list;
    if (priorityCountListParam == null || priorityCountListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // Copying into a new ArrayList cuts the link to the caller's collection while keeping the
      // same element references.
      list = Collections.unmodifiableList(new ArrayList<PriorityCount>(priorityCountListParam));
    }
    return list;
  }

  static List<PriorityCount> copyFromBuilder(
      Collection<? extends PriorityCount.Builder> priorityCountListParam) {
    List<PriorityCount> list;
    if (priorityCountListParam == null || priorityCountListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PriorityCount> temp0 = new ArrayList<>(priorityCountListParam.size());
      priorityCountListParam.forEach((e) -> {
        // build() is called once per non-null builder, and nulls stay null in place, so [b1, null,
        // b2] gives three entries.
        PriorityCount newValue = e == null ? null : e.build();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<PriorityCount.Builder> copyToBuilder(
      Collection<? extends PriorityCount> priorityCountListParam) {
    List<PriorityCount.Builder> list;
    if (priorityCountListParam == null || priorityCountListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PriorityCount.Builder> temp0 = new ArrayList<>(priorityCountListParam.size());
      priorityCountListParam.forEach((e) -> {
        // Each resulting builder starts from its value's current state, and editing it does not
        // change that value.
        PriorityCount.Builder newValue = e == null ? null : e.toBuilder();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
