/*
 * Turns PackageSummary collections into unmodifiable lists, either as copied elements, as elements
 * built from builders, or as builders made from elements. A null input and an SdkAutoConstructList
 * marker both map to the shared DefaultSdkAutoConstructList instance. Any other collection gets
 * its own ArrayList, sized to the input and wrapped read-only, so adding to the source later
 * leaves the returned list unchanged.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PackageSummaryListCopier {
  static List<PackageSummary> copy(Collection<? extends PackageSummary> packageSummaryListParam) {
    List<PackageSummary> list;
    // The same guard appears in all three methods, so null and marker inputs behave the same way
    // whichever direction is converted.
    if (packageSummaryListParam != null && !(packageSummaryListParam instanceof SdkAutoConstructList)) {
      List<PackageSummary> modifiableList = new ArrayList<>(packageSummaryListParam.size());
      packageSummaryListParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PackageSummary> copyFromBuilder(Collection<? extends PackageSummary.Builder> packageSummaryListParam) {
    List<PackageSummary> list;
    if (packageSummaryListParam != null && !(packageSummaryListParam instanceof SdkAutoConstructList)) {
      List<PackageSummary> modifiableList = new ArrayList<>(packageSummaryListParam.size());
      packageSummaryListParam.forEach(b -> {
        PackageSummary member = b == null ? null : b.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PackageSummary.Builder> copyToBuilder(Collection<? extends PackageSummary> packageSummaryListParam) {
    List<PackageSummary.Builder> list;
    if (packageSummaryListParam != null && !(packageSummaryListParam instanceof SdkAutoConstructList)) {
      List<PackageSummary.Builder> modifiableList = new ArrayList<>(packageSummaryListParam.size());
      packageSummaryListParam.forEach(b -> {
        // toBuilder is called on every non-null summary; a null element gives a null builder at
        // the same position.
        PackageSummary.Builder member = b == null ? null : b.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
