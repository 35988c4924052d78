/*
 * Handles lists of pillars kept as strings: plain copies, Pillar enums turned into strings, and
 * strings turned into Pillar enums. Null input and SdkAutoConstructList input both return the
 * auto-construct placeholder, so an unset member stays unset. Other input is copied element by
 * element, in order, into a new unmodifiable list.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PillarsCopier {
  static List<String> copy(Collection<String> pillarsParam) {
    List<String> list;
    if (pillarsParam == null || pillarsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The strings are copied as given; no enum conversion or validation happens here.
      list = Collections.unmodifiableList(new ArrayList<String>(pillarsParam));
    }
    return list;
  }

  static List<String> copyEnumToString(Collection<Pillar> pillarsParam) {
    List<String> list;
    if (pillarsParam == null || pillarsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<String> temp0 = new ArrayList<>(pillarsParam.size());
      pillarsParam.forEach((e) -> {
        // Null enum entries become null strings at the same position, so the output size always
        // equals the input size.
        String newValue = e == null ? null : e.toString();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<Pillar> copyStringToEnum(Collection<String> pillarsParam) {
    List<Pillar> list;
    if (pillarsParam == null || pillarsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<Pillar> temp0 = new ArrayList<>(pillarsParam.size());
      pillarsParam.forEach((e) -> {
        // No null check is made before Pillar.fromValue, so null entries are passed through to it
        // as they are.
        Pillar newValue = Pillar.fromValue(e);
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
