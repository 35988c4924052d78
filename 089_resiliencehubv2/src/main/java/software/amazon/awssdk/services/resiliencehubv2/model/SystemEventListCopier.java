/*
 * Copies collections of SystemEvent values into new unmodifiable lists, with one variant that
 * builds each builder into an event and one that turns each event back into a builder. All three
 * methods share one rule: a null input, or one that is already an SdkAutoConstructList
 * placeholder, returns the shared DefaultSdkAutoConstructList instance, so a model can tell a list
 * that was never set from one set to empty.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SystemEventListCopier {
  static List<SystemEvent> copy(Collection<? extends SystemEvent> systemEventListParam) {
    List<SystemEvent> systemEventListCopy;
    if (systemEventListParam != null && !(systemEventListParam instanceof SdkAutoConstructList)) {
      // Copying into a new list before wrapping it means later changes to the caller's collection
      // don't reach the result; an empty real collection gives an empty unmodifiable list, not the
      // placeholder.
      List<SystemEvent> modifiableList = new ArrayList<>(systemEventListParam.size());
      systemEventListParam.forEach((x) -> modifiableList.add(x));
      systemEventListCopy = Collections.unmodifiableList(modifiableList);
    } else {
      systemEventListCopy = DefaultSdkAutoConstructList.getInstance();
    }
    return systemEventListCopy;
  }

  static List<SystemEvent> copyFromBuilder(
      Collection<? extends SystemEvent.Builder> systemEventListParam) {
    List<SystemEvent> systemEventListCopy;
    if (systemEventListParam != null && !(systemEventListParam instanceof SdkAutoConstructList)) {
      List<SystemEvent> modifiableList = new ArrayList<>(systemEventListParam.size());
      systemEventListParam.forEach((x) -> {
        // A null builder stays null rather than failing, so the result keeps the input's size and
        // order.
        SystemEvent entry = x == null ? null : x.build();
        modifiableList.add(entry);
      });
      systemEventListCopy = Collections.unmodifiableList(modifiableList);
    } else {
      systemEventListCopy = DefaultSdkAutoConstructList.getInstance();
    }
    return systemEventListCopy;
  }

  static List<SystemEvent.Builder> copyToBuilder(Collection<? extends SystemEvent> systemEventListParam) {
    List<SystemEvent.Builder> systemEventListCopy;
    if (systemEventListParam != null && !(systemEventListParam instanceof SdkAutoConstructList)) {
      List<SystemEvent.Builder> modifiableList = new ArrayList<>(systemEventListParam.size());
      systemEventListParam.forEach((x) -> {
        SystemEvent.Builder entry = x == null ? null : x.toBuilder();
        modifiableList.add(entry);
      });
      systemEventListCopy = Collections.unmodifiableList(modifiableList);
    } else {
      systemEventListCopy = DefaultSdkAutoConstructList.getInstance();
    }
    return systemEventListCopy;
  }
}
