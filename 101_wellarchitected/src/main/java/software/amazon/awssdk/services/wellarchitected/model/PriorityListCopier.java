/*
 * Copies priority lists kept as strings and converts between those strings and the Priority enum.
 * Null or SdkAutoConstructList input returns the auto-construct placeholder in each method,
 * keeping an unset list distinct from an empty one. Other input is mapped in iteration order into
 * a new unmodifiable list.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PriorityListCopier {
  static List<String> copy(Collection<String> priorityListParam) {
    List<String> list;
    if (priorityListParam == null || priorityListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // A direct snapshot of the strings, with no check that they name a Priority.
      list = Collections.unmodifiableList(new ArrayList<String>(priorityListParam));
    }
    return list;
  }

  static List<String> copyEnumToString(Collection<Priority> priorityListParam) {
    List<String> list;
    if (priorityListParam == null || priorityListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<String> temp0 = new ArrayList<>(priorityListParam.size());
      priorityListParam.forEach((e) -> {
        // Conversion uses each constant's toString(), and null constants give null strings at the
        // same index.
        String newValue = e == null ? null : e.toString();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<Priority> copyStringToEnum(Collection<String> priorityListParam) {
    List<Priority> list;
    if (priorityListParam == null || priorityListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<Priority> temp0 = new ArrayList<>(priorityListParam.size());
      priorityListParam.forEach((e) -> {
        // Every string, including null, goes to Priority.fromValue with no guard, unlike the null
        // check in the enum-to-string direction.
        Priority newValue = Priority.fromValue(e);
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
