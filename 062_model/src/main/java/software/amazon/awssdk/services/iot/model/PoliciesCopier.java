/*
 * Copies Policy collections into unmodifiable lists, either as elements, as elements built from
 * builders, or as builders taken from elements. A null or SdkAutoConstructList input returns the
 * shared DefaultSdkAutoConstructList instance. Any other input gets a new ArrayList sized to it,
 * filled in iteration order and wrapped read-only.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PoliciesCopier {
  static List<Policy> copy(Collection<? extends Policy> policiesParam) {
    List<Policy> list;
    // The copy is shallow: the Policy objects are shared with the caller, but the list is not.
    if (policiesParam != null && !(policiesParam instanceof SdkAutoConstructList)) {
      List<Policy> modifiableList = new ArrayList<>(policiesParam.size());
      policiesParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<Policy> copyFromBuilder(Collection<? extends Policy.Builder> policiesParam) {
    List<Policy> list;
    if (policiesParam != null && !(policiesParam instanceof SdkAutoConstructList)) {
      List<Policy> modifiableList = new ArrayList<>(policiesParam.size());
      policiesParam.forEach(b -> {
        Policy member = b == null ? null : b.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<Policy.Builder> copyToBuilder(Collection<? extends Policy> policiesParam) {
    List<Policy.Builder> list;
    if (policiesParam != null && !(policiesParam instanceof SdkAutoConstructList)) {
      List<Policy.Builder> modifiableList = new ArrayList<>(policiesParam.size());
      policiesParam.forEach(b -> {
        // toBuilder runs on each non-null policy; null elements stay null, so indexes match the
        // source.
        Policy.Builder member = b == null ? null : b.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
