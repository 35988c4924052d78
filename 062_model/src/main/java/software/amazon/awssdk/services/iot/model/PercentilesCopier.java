/*
 * Copies PercentPair collections into unmodifiable lists, keeping the elements, building each
 * builder, or making a builder from each element. Every method returns the shared
 * DefaultSdkAutoConstructList instance for a null or auto-construct marker input. Otherwise it
 * fills a new ArrayList in iteration order and wraps it as unmodifiable.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PercentilesCopier {
  static List<PercentPair> copy(Collection<? extends PercentPair> percentilesParam) {
    List<PercentPair> list;
    // Only a real, non-marker collection is copied; an empty one still yields a new empty list, so
    // an explicit empty value is kept distinct from an unset one.
    if (percentilesParam != null && !(percentilesParam instanceof SdkAutoConstructList)) {
      List<PercentPair> modifiableList = new ArrayList<>(percentilesParam.size());
      percentilesParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PercentPair> copyFromBuilder(Collection<? extends PercentPair.Builder> percentilesParam) {
    List<PercentPair> list;
    if (percentilesParam != null && !(percentilesParam instanceof SdkAutoConstructList)) {
      List<PercentPair> modifiableList = new ArrayList<>(percentilesParam.size());
      percentilesParam.forEach(b -> {
        // A null builder stays null in place, so [p, null] gives [built p, null].
        PercentPair member = b == null ? null : b.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PercentPair.Builder> copyToBuilder(Collection<? extends PercentPair> percentilesParam) {
    List<PercentPair.Builder> list;
    if (percentilesParam != null && !(percentilesParam instanceof SdkAutoConstructList)) {
      List<PercentPair.Builder> modifiableList = new ArrayList<>(percentilesParam.size());
      percentilesParam.forEach(b -> {
        PercentPair.Builder member = b == null ? null : b.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
