/*
 * Makes an unmodifiable snapshot of a collection of Double values. A null input or an
 * SdkAutoConstructList marker returns the shared DefaultSdkAutoConstructList instance. Any other
 * input is copied into a new ArrayList, so later changes to the source collection do not show
 * through.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PercentListCopier {
  static List<Double> copy(Collection<Double> percentListParam) {
    List<Double> list;
    if (percentListParam != null && !(percentListParam instanceof SdkAutoConstructList)) {
      List<Double> modifiableList = new ArrayList<>(percentListParam);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
