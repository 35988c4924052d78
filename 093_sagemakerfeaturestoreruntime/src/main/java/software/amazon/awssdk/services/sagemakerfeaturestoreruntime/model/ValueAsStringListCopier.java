/*
 * Makes a read-only snapshot of a string list. A null or auto-construct input returns the shared
 * empty auto-construct list. Any other input is copied into a new ArrayList wrapped as
 * unmodifiable, so later changes to the caller's collection do not show.
 */
package software.amazon.awssdk.services.sagemakerfeaturestoreruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ValueAsStringListCopier {
  static List<String> copy(Collection<String> valueAsStringListParam) {
    List<String> list;
    if (valueAsStringListParam == null || valueAsStringListParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<String> modifiableList = new ArrayList<String>(valueAsStringListParam);
      list = Collections.unmodifiableList(modifiableList);
    }
    return list;
  }
}
