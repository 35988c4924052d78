/*
 * Copies Pillar lists held as raw strings and converts between those strings and the Pillar enum.
 * Each method returns the auto-construct placeholder for null or SdkAutoConstructList input, so an
 * absent list stays absent. Otherwise it maps the elements one by one, in order, into an
 * unmodifiable new list.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PillarListCopier {
  static List<String> copy(Collection<String> pillarListParam) {
    List<String> list;
    if (pillarListParam == null || pillarListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // A plain snapshot of the strings, with no checking against the enum.
      list = Collections.unmodifiableList(new ArrayList<String>(pillarListParam));
    }
    return list;
  }

  static List<String> copyEnumToString(Collection<Pillar> pillarListParam) {
    List<String> list;
    if (pillarListParam == null || pillarListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<String> temp0 = new ArrayList<>(pillarListParam.size());
      pillarListParam.forEach((e) -> {
        // The string form comes from each constant's toString(), and null entries stay null.
        String newValue = e == null ? null : e.toString();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<Pillar> copyStringToEnum(Collection<String> pillarListParam) {
    List<Pillar> list;
    if (pillarListParam == null || pillarListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<Pillar> temp0 = new ArrayList<>(pillarListParam.size());
      pillarListParam.forEach((e) -> {
        // Unlike the other conversions, this one has no null guard, so every element, null
        // included, goes straight to Pillar.fromValue.
        Pillar newValue = Pillar.fromValue(e);
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
